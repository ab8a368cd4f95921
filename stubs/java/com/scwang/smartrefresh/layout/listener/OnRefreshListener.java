// Stand-in for SmartRefreshLayout 1.x OnRefreshListener (shrunk name d_2), written from this app's calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** onRefresh */
    void a(RefreshLayout refreshLayout);
}
