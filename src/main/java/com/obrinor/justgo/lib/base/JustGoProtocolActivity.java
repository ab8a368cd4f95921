/*
 * Shows an agreement page in the web view activity. When the toolbar back button is tapped, it
 * finishes with RESULT_CODE and an empty result intent.
 */
package com.obrinor.justgo.lib.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 协议页面，点击返回时回传结果码
 */

public class JustGoProtocolActivity extends JustGoWebViewActivity {

    public static final int RESULT_CODE = 0x2537;

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = new Bundle();
        extras.putString(JustGoWebViewActivity.TITLE_KEY, getIntent().getStringExtra(JustGoWebViewActivity.TITLE_KEY));
        extras.putString(JustGoWebViewActivity.URL_KEY, getIntent().getStringExtra(JustGoWebViewActivity.URL_KEY));
        // Writing title and url back with putExtras makes sure the intent has an extras bundle,
        // which the parent's initData reads without a null check.
        getIntent().putExtras(extras);
        super.initData(savedInstanceState);
        toolbar.setToolbarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
    }

}
