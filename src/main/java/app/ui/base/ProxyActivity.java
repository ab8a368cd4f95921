/*
 * Lighter base activity that forwards the ActivityDelegate dialog, message, handler and context
 * methods to a delegate created by the FrameworkApplication. It has no presenter registration,
 * result chaining, NFC handling or executor. onCreate drops the title bar, locks portrait by
 * default, creates the delegate before super.onCreate and then tints the status bar.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.obrinor.weconexbaselibrary.R;

import app.ui.base.ActivityDelegate;
import app.ui.base.framework.FrameworkApplication;
import app.ui.base.statusbar.StatusBarTint;

@SuppressLint("NewApi")
public abstract class ProxyActivity extends AppCompatActivity implements ActivityDelegate {
	
	/**
	 * Set in onCreate from the delegate's context; the cast there throws ClassCastException unless
	 * that context is a ProxyActivity.
	 */
	protected ProxyActivity activity;
	
	/**
	 * Null until onCreate, so every forwarding method below throws NullPointerException if called
	 * earlier.
	 */
	protected ActivityDelegate delegate;
	
	@Override
	public Context getContext() {
		return delegate.getContext();
	}

	@Override
	public void dismissWaiting() {
		delegate.dismissWaiting();
	}
	
	@Override
	public Handler getHandler() {
		return delegate.getHandler();
	}
	
	/**
	 * When false, no orientation is requested and the system default applies.
	 */
	protected boolean isPortraitOnly() {
		return true;
	};
	
	protected Integer getTopTitleColor() {
		return R.color.twy_top_title_color;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// 1.去除标题
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 2.设置屏幕竖屏
		if (isPortraitOnly()) {
			super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		if (!(super.getApplication() instanceof FrameworkApplication)) {
			throw new IllegalArgumentException("The Application must extends FrameworkApplication");
		}
		
		delegate = ((FrameworkApplication) getApplication()).createDelegate(this);
		super.onCreate(savedInstanceState);
		activity = (ProxyActivity) delegate.getContext();
		
		// 3.设置状态栏背景颜色
		if (getTopTitleColor() != null) {
			// Unlike BaseActivity, every version uses StatusBarTint, with the translucent flag set
			// on API 19 and up; a null getTopTitleColor() skips both steps.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				setTranslucentStatus(true);
			}
			StatusBarTint tintManager = new StatusBarTint(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(getTopTitleColor());
		}
	}

	@Override
	public void showMessage(String msg) {
		delegate.showMessage(msg);
	}

	@Override
	public void showWaiting(String msg) {
		delegate.showWaiting(msg);
	}
	
	@Override
	public void showWaiting(String waitMsg, DialogInterface.OnCancelListener onCancelListener, Runnable runnable) {
		delegate.showWaiting(waitMsg, onCancelListener, runnable);
	}

	@Override
	public void showWaiting(String waitMsg, int msWait) {
		delegate.showWaiting(waitMsg, msWait);
	}
	
	/**
	 * 开启透明状态栏代码
	 *
	 * @param on
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		// Changes only the translucent-status bit in the window flags and reapplies the
		// attributes.
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
}
