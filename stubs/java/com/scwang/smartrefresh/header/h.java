// Stand-in for a SmartRefreshLayout 1.x header (shrunk name h), written from this app's calls.
package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshPart;

public class h extends RefreshPart {
    public h(Context context) {
        super(context);
    }

    @Override
    protected String textFor(int state) {
        switch (state) {
            case RELEASE: return "释放立即刷新";
            case WORKING: return "正在刷新...";
            case FINISHED: return "刷新完成";
            default: return "下拉可以刷新";
        }
    }
}
