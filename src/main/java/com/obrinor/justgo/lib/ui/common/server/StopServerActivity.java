/*
 * Shows the maintenance page in a web view activity and adds a right-side toolbar button labelled
 * 关闭 that finishes the activity. The back key goes through the same listener.
 */
package com.obrinor.justgo.lib.ui.common.server;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.obrinor.justgo.lib.base.JustGoWebViewActivity;
import com.obrinor.justgo.lib.navigation.routes.ServerStopNavigator;
import com.obrinor.weconexbaselibrary.module.Module;

/**
 * 系统维护页面
 */
public class StopServerActivity extends JustGoWebViewActivity {

    private View.OnClickListener rightClickListener;

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return ServerStopNavigator.class;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbar.showRightLayout();
        toolbar.setRightText("关闭");
        // Kept in a field so onKeyDown can reuse it. It is only set by initData, so it must exist
        // before the back key is handled.
        rightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopServerActivity.this.finish();
            }
        };
        toolbar.setRightRvOnClick(rightClickListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Calls the listener with a null view, which the listener does not read, then
                // still falls through to the default key handling.
                rightClickListener.onClick(null);
            }
            break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
