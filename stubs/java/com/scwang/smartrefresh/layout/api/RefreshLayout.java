// Stand-in for SmartRefreshLayout 1.x RefreshLayout, written from this app's calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
