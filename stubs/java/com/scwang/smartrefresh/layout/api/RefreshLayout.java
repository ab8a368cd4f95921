// Stand-in for SmartRefreshLayout 1.x RefreshLayout (shrunk name l), written from this app's calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** setPrimaryColorsId */
    RefreshLayout a(int... colorIds);
}
