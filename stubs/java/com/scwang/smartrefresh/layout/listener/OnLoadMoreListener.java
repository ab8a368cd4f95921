// Stand-in for SmartRefreshLayout 1.x OnLoadMoreListener (shrunk name b_2), written from this app's calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /** onLoadMore */
    void b(RefreshLayout refreshLayout);
}
