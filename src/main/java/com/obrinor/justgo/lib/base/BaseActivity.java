/*
 * Gives activities a shared frame. onCreate inflates activity_base or a transparent variant, sets
 * up the toolbar, inflates the layout id from getPresenter into ll_base_content, and finally calls
 * initData. Subclasses steer this through overridable flags for transparency, toolbar visibility,
 * secure window and fullscreen. The ActivityLauncher methods start activities only for a logged-in
 * user and show a login dialog otherwise.
 */
package com.obrinor.justgo.lib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.justgo.lib.view.MyToolbar;

import app.ui.base.ActivityDelegate;

/**
 * BaseActivity
 * 
 */

public abstract class BaseActivity extends app.ui.base.BaseActivity implements ActivityLauncher {

	protected LinearLayout	contentLayout;
	protected MyToolbar		toolbar;
	protected View			toolbarUnderline;

	@Override
	public void startActivitySafely(Intent intent) {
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
		// Returns whether a payment password is set and, when it is not, shows the dialog for
		// setting one.
		boolean canPay = UserPref.getInstance(context).hasPayPwd();
		if (!canPay) {
			DialogUtils.showSetPayPasswordDialog(context);
		}
		return canPay;
	}

	/**
	 * 是否使用透明布局
	 */
	protected boolean isTransparent() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 禁止截屏
		if (unregisterPresenter()) {
			getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
		}
		// 启动全屏显示
		if (registerPresenter()) {
			getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		}
		if (!isTransparent()) {
			setContentView(R.layout.activity_base);
		} else {
			setContentView(R.layout.activity_base_transparent);
		}
		toolbar = (MyToolbar) findViewById(R.id.base_toolbar);

		if (isToolbarVisible()) {
			toolbar.setVisibility(View.VISIBLE);
		} else {
			toolbar.setVisibility(View.GONE);
		}

		toolbarUnderline = findViewById(R.id.toolbar_underline);
		contentLayout = (LinearLayout) findViewById(R.id.ll_base_content);
		// Inflating against contentLayout with attachToRoot false lets the subclass layout's root
		// keep its layout_* attributes when it is added.
		contentLayout.addView(LayoutInflater.from(this).inflate(getPresenter(), contentLayout, false));
		if (isTransparent()) {
			toolbar.setToolbarBackGround(android.R.color.transparent);
		}
		toolbar.setLeftIvSrc(R.drawable.selector_toolbar_back);
		// initData runs last, so subclasses can rely on toolbar, toolbarUnderline and
		// contentLayout being bound.
		initData(savedInstanceState);
	}

	@Override
	public ActivityDelegate getStatusHost() {
		return this;
	}

	protected boolean registerPresenter() {
		return false;
	}

	protected boolean unregisterPresenter() {
		return false;
	}

	protected boolean isToolbarVisible() {
		return true;
	}

	protected abstract void initData(Bundle savedInstanceState);

	/**
	 * @return layoutResID
	 */
	public abstract int getPresenter();
}
