/*
 * Slide-activity base that adds an optional toolbar and implements ActivityLauncher.
 * onContentReady inflates MyToolbar and its underline when isToolbarEnabled allows, then calls the
 * subclass's onCreateContent, so toolbar and toolbarLine are set, or null when disabled, by the
 * time subclass code runs. The start methods open the target only for a logged-in user and
 * otherwise show the login dialog; checkLogin tests for a pay password.
 */
package com.obrinor.justgo.lib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.view.MyToolbar;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.weconexbaselibrary.activity.BaseSlideActivity;

import app.ui.base.ActivityDelegate;
import cwh.slide.SlideRefreshLayout;

/**
 * 抽象Activity，主要用于跳转前的登录判定
 */
public abstract class BaseToolbarActivity extends BaseSlideActivity implements ActivityLauncher {
    /**
     * Null when isToolbarEnabled returns false, and also for toolbarLine.
     */
    protected MyToolbar toolbar;
    protected View      toolbarLine;

    /**
     * 是否添加Toolbar，默认添加
     */
    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isToolbarTransparent() {
        return false;
    }

    /**
     * 初始化View，子类所有的UI相关初始化均放置到该方法中
     *
     * @param savedInstanceState 保存在Bundle中的键值对
     */
    protected abstract void onCreateContent(Bundle savedInstanceState, ViewGroup backgroundView, SlideRefreshLayout contentView,
                                            View errorView);

    @Override
    protected final void onContentReady(Bundle savedInstanceState, ViewGroup backgroundView, SlideRefreshLayout contentView,
                                        View errorView) {
        if (isToolbarEnabled()) {
            // Inflated without a parent, so root layout attributes in the XML are not applied at
            // inflation; setHeaderView then places it.
            toolbar = (MyToolbar) LayoutInflater.from(this).inflate(R.layout.layout_mytoolbar, null);
            setHeaderView(toolbar);
            toolbarLine = getBottomView(R.layout.layout_toobar_line);
            // A transparent toolbar only changes the background; the toolbar and its line are
            // still added.
            if (isToolbarTransparent()) {
                toolbar.setToolbarBackGround(android.R.color.transparent);
            }
        }
        onCreateContent(savedInstanceState, backgroundView, contentView, errorView);
    }

    @Override
    public void startActivitySafely(Intent intent) {
        // When not logged in, nothing is started and the login dialog is shown; the void return
        // gives the caller no signal.
        if (UserLoginUtils.isLoggedIn(this)) {
            startActivity(intent);
        } else {
            DialogUtils.showLoginDialog(this);
        }
    }

    @Override
    public void startActivityForResultSafely(Intent intent, int requestCode) {
        if (UserLoginUtils.isLoggedIn(this)) {
            startActivityForResult(intent, requestCode);
        } else {
            DialogUtils.showLoginDialog(this);
        }
    }

    @Override
    public boolean checkLogin(Context context) {
        UserPref userPref = UserPref.getInstance(context);
        boolean hasPayPwd = userPref.hasPayPwd();
        if (!hasPayPwd) {
            DialogUtils.showSetPayPasswordDialog(context);
        }
        return hasPayPwd;
    }

    @Override
    public ActivityDelegate getStatusHost() {
        return this;
    }
}
