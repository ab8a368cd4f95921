package com.obrinor.justgo.lib.base;

import android.view.View;

/**
 * BaseActivity whose toolbar carries a title and an optional text button on the right.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    protected void setToolbarTitle(String title) {
        toolbar.setTitleText(title);
    }

    protected void setRightButton(String text, View.OnClickListener listener) {
        toolbar.setRightText(text);
        toolbar.setRightRvOnClick(listener);
        toolbar.showRightLayout();
    }
}
