// Stand-in for SmartRefreshLayout 1.x ClassicsFooter (shrunk name a_2), written from this app's calls.
package com.scwang.smartrefresh.layout.d;

import android.content.Context;

import com.scwang.smartrefresh.layout.b.RefreshPart;
import com.scwang.smartrefresh.layout.c.c_2;

public class a_2 extends RefreshPart {
    private c_2 spinnerStyle = c_2.Translate;

    public a_2(Context context) {
        super(context);
    }

    @Override
    protected String textFor(int state) {
        switch (state) {
            case RELEASE: return "释放立即加载";
            case WORKING: return "正在加载...";
            case FINISHED: return "加载完成";
            default: return "上拉加载更多";
        }
    }

    /** setSpinnerStyle */
    public a_2 a(c_2 style) {
        spinnerStyle = style;
        return this;
    }

    public c_2 getSpinnerStyle() {
        return spinnerStyle;
    }

    /** setPrimaryColor */
    public a_2 a(int color) {
        setBackgroundColor(color);
        return this;
    }

    /** setAccentColor */
    public a_2 c(int color) {
        title.setTextColor(color);
        return this;
    }
}
