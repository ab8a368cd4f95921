// Stand-in for BaseRecyclerViewAdapterHelper MultiItemEntity (shrunk name c_2), written from this app's calls.
package com.chad.library.adapter.base.g;

public interface c_2 {
    int getItemType();
}
