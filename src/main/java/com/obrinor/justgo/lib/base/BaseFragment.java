/*
 * Provides the same frame for fragments. getLayoutId is final and returns activity_base. initView
 * binds the toolbar, the outer and content containers and the underline, inflates
 * getContentLayoutId into the content container, then hands off to initData. The launch and
 * payment-password checks behave as in the activity base but use getContext(). getStatusHost
 * returns the host from getActivityHost.
 */
package com.obrinor.justgo.lib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.justgo.lib.view.MyToolbar;

import app.ui.base.ActivityDelegate;

/**
 * BaseFragment
 */
public abstract class BaseFragment extends com.obrinor.weconexbaselibrary.ui.fragment.BaseFragment implements ActivityLauncher {

    protected MyToolbar toolbar;

    protected LinearLayout fragmentLayout;
    protected LinearLayout contentLayout;
    protected View         toolbarUnderline;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        toolbar = (MyToolbar) view.findViewById(R.id.base_toolbar);
        if (isToolbarVisible()) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        fragmentLayout = (LinearLayout) view.findViewById(R.id.ll_base_fragment);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_base_content);
        toolbarUnderline = view.findViewById(R.id.toolbar_underline);

        // The content view is inflated with no parent and then added, so it takes contentLayout's
        // default layout params.
        contentLayout.addView(LayoutInflater.from(getContext()).inflate(getContentLayoutId(), null));

        // initData comes after all views are bound and the content is inflated, so subclasses may
        // use them there.
        initData(view, savedInstanceState);
    }

    @Override
    public void startActivitySafely(Intent intent) {
        if (UserLoginUtils.isLoggedIn(getContext())) {
            startActivity(intent);
        } else {
            DialogUtils.showLoginDialog(getContext());
        }
    }

    @Override
    public void startActivityForResultSafely(Intent intent, int requestCode) {
        if (UserLoginUtils.isLoggedIn(getContext())) {
            startActivityForResult(intent, requestCode);
        } else {
            DialogUtils.showLoginDialog(getContext());
        }
    }

    @Override
    public boolean checkLogin(Context context) {
        boolean canPay = UserPref.getInstance(context).hasPayPwd();
        if (!canPay) {
            DialogUtils.showSetPayPasswordDialog(context);
        }
        return canPay;
    }

    @Override
    public ActivityDelegate getStatusHost() {
        return getActivityHost();
    }

    /**
     * Exposes the ll_base_fragment container bound in initView; it is null before initView runs.
     */
    protected LinearLayout getFragmentLayout() {
        return fragmentLayout;
    }

    /**
     * Initialize view
     */
    protected abstract void initData(View view, Bundle savedInstanceState);

    /**
     * Set content view id
     */
    protected abstract int getContentLayoutId();

    /**
     * Is toolbar may visible
     *
     * @return true if is visible,otherwise not visible
     */
    protected boolean isToolbarVisible() {
        return true;
    }

}
