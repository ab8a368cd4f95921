// Stand-in for BaseRecyclerViewAdapterHelper MultiItemEntity, written from this app's calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
