// Stand-in for SmartRefreshLayout 1.x ClassicsFooter, written from this app's calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshPart;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends RefreshPart {
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsFooter(Context context) {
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

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        // The style is only stored; in the library it decides how the footer moves during a drag.
        spinnerStyle = style;
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    public ClassicsFooter setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public ClassicsFooter setAccentColor(int color) {
        title.setTextColor(color);
        return this;
    }
}
