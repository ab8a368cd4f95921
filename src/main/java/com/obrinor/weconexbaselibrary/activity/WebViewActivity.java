/*
 * Shows a web page in a titled activity: getContentLayoutId creates the WebViewHelper and returns
 * its layout, then onInit reads the URL, title and zoom flag from the intent extras and asks the
 * helper to load the page.
 */
package com.obrinor.weconexbaselibrary.activity;

import android.os.Bundle;
import android.text.TextUtils;

import app.ui.base.TitleActivity;
import com.obrinor.weconexbaselibrary.page.WebViewHelper;

/**
 * 描述:网页显示的Activity,显示支持{@link WebViewHelper}方法
 */
public class WebViewActivity extends TitleActivity {

    /**
     * 显示的网址
     */
    public static final String KEY_URL = "url";
    /**
     * 显示标题
     */
    public static final String KEY_TITLE = "title";
    /**
     * 是否显示缩放控件
     */
    public static final String KEY_ZOOM_CONTROLS = "zoomControls";

    /**
     * 顶部标题
     */
    private String title;

    private WebViewHelper webViewDelegate;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        title = bundle.getString(KEY_TITLE);
        // A null or empty title extra falls back to a fixed placeholder, so setTitle always gets
        // text.
        if (TextUtils.isEmpty(title)) {
            title = "无标题";
        }
        String url = bundle.getString(KEY_URL);
        // Zoom controls are off unless the caller passes true under KEY_ZOOM_CONTROLS.
        boolean zoomControls = bundle.getBoolean(KEY_ZOOM_CONTROLS, false);

        // webViewDelegate is created in getContentLayoutId, which must have run before this
        // point.
        webViewDelegate.loadPage(this, url, zoomControls);
        setTitle(title);
    }

    @Override
    public Integer getContentLayoutId() {
        webViewDelegate = new WebViewHelper();
        return webViewDelegate.getLayoutId();
    }
}
