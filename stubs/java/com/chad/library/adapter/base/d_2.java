// Stand-in for BaseRecyclerViewAdapterHelper BaseViewHolder under its shrunk name d_2, written from this app's calls.
package com.chad.library.adapter.base;

import android.view.View;

public class d_2 extends BaseViewHolder {
    public d_2(View view) {
        super(view);
    }
}
