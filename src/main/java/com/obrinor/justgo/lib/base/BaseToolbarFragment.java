/*
 * Fragment counterpart of BaseToolbarActivity. initWidget optionally builds the toolbar with the
 * fragment's context before calling onCreateContent, and the ActivityLauncher methods gate starts
 * on login and check the pay password. getStatusHost returns the delegate from getActivityHost
 * instead of the fragment itself.
 */
package com.obrinor.justgo.lib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.view.MyToolbar;
import com.obrinor.weconexbaselibrary.ui.fragment.BaseRefreshFragment;

import app.ui.base.ActivityDelegate;
import cwh.slide.SlideRefreshLayout;

/**
 * 带登陆功能的基础Fragment，继承自基础Fragment，主要是封装了安全的Intent启动方式，需要进行登陆检查之后再进入下一个页面
 */
public abstract class BaseToolbarFragment extends BaseRefreshFragment implements ActivityLauncher {

    /**
     * Null when isToolbarEnabled returns false, and also for toolbarLine.
     */
    protected MyToolbar toolbar;
    protected View      toolbarLine;

    /**
     * 是否需要Toolbar，默认使用Toolbar
     */
    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isToolbarTransparent() {
        return false;
    }

    @Override
    protected final void initWidget(Bundle savedInstanceState, ViewGroup backgroundView, SlideRefreshLayout contentView,
                                    View errorView) {
        if (isToolbarEnabled()) {
            // Uses getContext(), so this needs the fragment attached; inflated without a parent,
            // as in the activity version.
            toolbar = (MyToolbar) LayoutInflater.from(getContext()).inflate(R.layout.layout_mytoolbar, null);
            setRootView(toolbar);
            toolbarLine = findChildView(R.layout.layout_toobar_line);
            if (isToolbarTransparent()) {
                toolbar.setToolbarBackGround(android.R.color.transparent);
            }
        }
        onCreateContent(savedInstanceState, backgroundView, contentView, errorView);
    }

    /**
     * 可以认为是替代{@link #initWidget(Bundle, ViewGroup, SlideRefreshLayout, View)}的方法
     */
    protected abstract void onCreateContent(Bundle savedInstanceState, ViewGroup backgroundView,
                                            SlideRefreshLayout contentView, View errorView);


    @Override
    public ActivityDelegate getStatusHost() {
        return getActivityHost();
    }

    @Override
    public void startActivitySafely(Intent intent) {
        // getContext() feeds both the login check and the dialog, so the fragment must be attached
        // when this is called.
        if (UserLoginUtils.isLoggedIn(getContext())) {
            startActivity(intent);
        } else {
            DialogUtils.showLoginDialog(getContext());
        }
    }

    @Override
    public void startActivityForResultSafely(Intent intent, int requestCode) {
        if (UserLoginUtils.isLoggedIn(getContext())) {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(intent, requestCode);
        } else {
            DialogUtils.showLoginDialog(getContext());
        }
    }

    /**
     * 进入具体业务之前的判断，主要是依据当前登录用户的状态来判断一些业务进入之前需要的提示信息，如果不需要进行任何提示则直接返回true
     *
     * @return true 满足条件, false 不满足条件
     */
    @Override
    public boolean checkLogin(Context context) {
        // Same rule as BaseToolbarActivity.checkLogin: true only when a pay password is set;
        // otherwise the set-pay-password dialog is shown and false is returned.
        UserPref userPref = UserPref.getInstance(context);
        boolean hasPayPwd = userPref.hasPayPwd();
        if (!hasPayPwd) {
            DialogUtils.showSetPayPasswordDialog(context);
        }
        return hasPayPwd;
    }
}
