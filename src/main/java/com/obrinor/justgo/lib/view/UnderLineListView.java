/*
 * ListView that adds or removes one non-selectable footer on request. It tracks whether the footer
 * is attached, so repeated show or hide calls do nothing.
 */
package com.obrinor.justgo.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.obrinor.justgo.lib.R;

/**
 * 列表到底时在尾部显示"底线"提示
 */
public class UnderLineListView extends ListView {

    private View footerView;
    private boolean footerShown;

    public UnderLineListView(Context context) {
        super(context);
    }

    public UnderLineListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnderLineListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 替换默认的底线布局
     */
    public void setFooterView(View view) {
        // Keeps the current visibility across the swap: when shown, the old footer is removed and
        // the new one added.
        boolean shown = footerShown;
        hideUnderLine();
        footerView = view;
        if (shown) {
            showUnderLine();
        }
    }

    public void showUnderLine() {
        if (footerShown) {
            return;
        }
        if (footerView == null) {
            // Inflated lazily on first show, with this list as parent for layout params but not
            // attached.
            footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_listview_underline, this, false);
        }
        addFooterView(footerView, null, false);
        footerShown = true;
    }

    public void hideUnderLine() {
        if (footerShown) {
            removeFooterView(footerView);
            footerShown = false;
        }
    }
}
