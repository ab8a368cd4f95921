/*
 * Base activity for screens that attach a presenter Module to the activity, route dialogs and
 * messages through an ActivityDelegate made by the FrameworkApplication, and style the window.
 * onCreate runs the setup in a fixed order: presenter registration, window features and
 * orientation, delegate creation, super.onCreate, then status bar coloring. onDestroy undoes the
 * registration. Subclasses adjust behaviour by overriding the protected hook methods, which are
 * read during onCreate, onResume and onPause. Background work goes through one static executor,
 * and the two request and result codes let a chain of child screens close back to a parent.
 */
package app.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obrinor.weconexbaselibrary.R;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;
import com.obrinor.weconexbaselibrary.input.StatusBarUtil;

import app.ui.base.ActivityDelegate;
import app.ui.base.framework.FrameworkApplication;
import app.ui.base.statusbar.StatusBarTint;
import app.ui.base.concurrent.ExecutorFactory;

import java.util.concurrent.ExecutorService;

public abstract class BaseActivity extends AppCompatActivity implements ActivityDelegate {

	/**
	 * result flag
	 */
	protected static final int RESULT_FINISH = 10001;

	/**
	 * request flag
	 */
	protected static final int REQUEST_CODE = 10002;

	/**
	 * 在任何UI线程执行异步任务
	 */
	protected static final ExecutorService EXECUTOR = ExecutorFactory.newExecutor();

	/**
	 * 代理Activity
	 */
	public ActivityDelegate delegate;

	/**
	 * 实际的Activity，可方便地当初Activity作为context来使用
	 */
	public BaseActivity activity;

    /**
     * Stays 0 unless usesStatusBarHeight() returns true, in which case onCreate stores the value
     * returned by StatusBarUtil.setDarkStatusBar.
     */
    private int statusBarHeight = 0;

	/**
	 * 获取当前Activity的presenter
	 *
	 * @return
	 */
	private Module getPresenter() {
		// Looks the presenter up in the ModuleRegistry singleton by the class from
		// getPresenterClass(); each call repeats the lookup, and registerPresenter and
		// unregisterPresenter each call it twice.
		return ModuleRegistry.getInstance().getModule(getPresenterClass());
	}

	/**
	 * 注册Presenter的观察者
	 */
	private void registerPresenter() {
		// A null lookup result skips registration, so a screen without a presenter goes through
		// onCreate unchanged.
		if (getPresenter() != null) {
			getPresenter().getConfig().register(this);
		}
	}

	/**
	 * 注销当前Activity的Presenter
	 */
	private void unregisterPresenter() {
		if (getPresenter() != null) {
			getPresenter().getConfig().unregister(this);
		}
	}

	/**
	 * 获取当前Activity的Presenter的Class类
	 *
	 * @return
	 */
	protected Class<? extends Module> getPresenterClass() {
		// Default for screens without a presenter; override to return the Module class whose
		// config should observe this activity.
		return null;
	}

	/**
	 * 当前Activity是否需要NFC页面追踪
	 *
	 * @return
	 */
	protected boolean isPageTrackingEnabled() {
		return true;
	}

	/**
	 * 设置标题栏背景颜色
	 *
	 * @return
	 */
	protected Integer getTopTitleColor() {
		return R.color.twy_top_title_color;
	}

	/**
	 * 是否在6.0+上开启透明状态栏
	 * 
	 * @return
	 */
	protected boolean isLightStatusBar() {
		return false;
	}

	/**
	 * 强制指定页面水平方向
	 */
	protected boolean isLandscape() {
		return false;
	}
	
	/**
	 * 强制指定页面垂直方向
	 */
	protected boolean isPortrait() {
		return true;
	}
	
	/**
	 * 是否需要获取状态栏高度
	 * 
	 * @return
	 */
	protected boolean usesStatusBarHeight() {
		return false;
	}
	
	/**
	 * Only meaningful after onCreate and only when usesStatusBarHeight() returns true; otherwise
	 * 0.
	 */
	protected int getStatusBarHeight() {
		return statusBarHeight;
	}
	
	/**
	 * 是否关闭Activity时，返回给父Activity数据
	 */
	protected boolean shouldReturnResult() {
		return false;
	}

	// 开启透明状态栏代码
	@TargetApi(19)
	protected void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Sets or clears only the translucent-status bit and leaves other window flags alone, then
		// reapplies the attributes so the change takes effect.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * 根据id获取控件
	 * 
	 * @param id
	 * @param <T>
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}
	
	/**
	 * 设置Content的背景色
	 * @param color
	 */
	protected void setContentBackground(int color) {
		getContentView().setBackgroundColor(color);
	}
	
	/**
	 * 使用startActivityForResult进行跳转页面
	 * @param intent
	 */
	public void startForResult(Intent intent) {
		startActivityForResult(intent, REQUEST_CODE);
	}
	
	/**
	 * 以RESULT_FINISH作为结果关闭当前Activity
	 */
	protected void finishWithResult() {
		setResult(RESULT_FINISH);
		finish();
	}
	
	protected View getContentView() {
		// First child of the framework content frame, that is, the root view given to
		// setContentView; it is null before content is set, so setContentBackground then throws.
		return ((ViewGroup) super.findViewById(android.R.id.content)).getChildAt(0);
	}
	
	/**
	 * 实现了从子页面返回数据功能, 设置子页面的shouldReturnResult为true，并且在响应函数中调用finishWithResult()即可实现返回父页面数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match, so other requests and results are ignored here. Example: A starts
		// B and B starts C, each with startForResult; C calls finishWithResult, and B sees
		// RESULT_FINISH with REQUEST_CODE. If B's shouldReturnResult() is true, B finishes with
		// RESULT_FINISH too, so A closes in turn; if false, B just finishes and A stays.
		if (resultCode == RESULT_FINISH && requestCode == REQUEST_CODE) {
			if(shouldReturnResult()) {
				finishWithResult();
			} else {
				finish();
			}
		}
	}
	
	/**
	 * 创建Activity,注册观察者
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so the presenter observes this activity from the start of
		// creation.
		registerPresenter();

        // 1.去除标题
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 2.按需获取状态栏高度
        if (usesStatusBarHeight())
            statusBarHeight = StatusBarUtil.setDarkStatusBar(this);

		// Landscape wins when both hooks return true; with both false no orientation is requested.
		if (isLandscape())
			super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if (isPortrait())
			super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Fails fast because only a FrameworkApplication can create the delegate; the check runs
		// before super.onCreate.
		if (!(super.getApplication() instanceof FrameworkApplication)) {
			throw new IllegalArgumentException("The Application must extends FrameworkApplication");
		}
		
		// The delegate is assigned here, before super.onCreate; the forwarding methods below throw
		// NullPointerException if called before this point.
		delegate = ((FrameworkApplication) getApplication()).createDelegate(this);
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException if the delegate's context is not a BaseActivity.
		activity = (BaseActivity) delegate.getContext();

		// 3.设置状态栏背景颜色
		if (getTopTitleColor() != null) {
			// On API 23 and up the status bar color is set directly, made translucent first when
			// isLightStatusBar() is true. Older versions set the translucent flag on API 19 and up
			// and paint the bar through StatusBarTint with the color resource. A null
			// getTopTitleColor() leaves the status bar untouched.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (isLightStatusBar()) {
					setTranslucentStatus(true);
				}
				getWindow().setStatusBarColor(getResources().getColor(getTopTitleColor()));
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					setTranslucentStatus(true);
				}
				StatusBarTint tintManager = new StatusBarTint(this);
				tintManager.setStatusBarTintEnabled(true);
				tintManager.setStatusBarTintResource(getTopTitleColor());
			}
		}
	}
	
	/**
	 * 销毁Activity，注销观察者
	 */
	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, mirroring registration before super.onCreate; the
		// waiting dialog is dismissed through the delegate afterwards.
		unregisterPresenter();
		super.onDestroy();
		dismissWaiting();
	}

	/**
	 * 暂停Activity，关闭NFC追踪
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Mirrors the enable in onResume; isPageTrackingEnabled() must give the same answer at
		// both points so each enable has a matching disable.
		if (isPageTrackingEnabled()) {
			NfcHelper.getInstance().disableForegroundDispatch(this);
		}
	}

	/**
	 * 当前Activity显示之前，打开NFC追踪
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (isPageTrackingEnabled()) {
			NfcHelper.getInstance().enableForegroundDispatch(this);
		}
	}

	@Override
	public Handler getHandler() {
		// This and the following overrides forward to the delegate created in onCreate.
		return delegate.getHandler();
	}
	
	@Override
	public void dismissWaiting() {
		delegate.dismissWaiting();
	}
	
	@Override
	public void showWaiting(String msg) {
		delegate.showWaiting(msg);
	}

	public void postRunnable(Runnable runnable) {
		// Posts to the delegate's Handler, so tasks running on EXECUTOR can pass work to that
		// handler's thread.
		getHandler().post(runnable);
	}

	@Override
	public Context getContext() {
		return delegate.getContext();
	}
	
	@Override
	public void showMessage(String msg) {
		delegate.showMessage(msg);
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
	 * 在后台线程中进行任务请求
	 *
	 * @param msg
	 * @param task
	 */
	protected void runInBackground(final String msg, final Runnable task) {
		runInBackgroundCancelable(msg, task, null);
	}

	/**
	 * 在后台线程中进行任务请求
	 *
	 * @param msg
	 * @param task
	 * @param onCancelListener
	 */
	protected void runInBackgroundCancelable(final String msg, final Runnable task, final DialogInterface.OnCancelListener onCancelListener) {
		// The delegate receives a runnable that submits task to the shared EXECUTOR. Nothing in
		// this method dismisses the dialog once the task ends, so the task must do that, for
		// example through postRunnable and dismissWaiting.
		showWaiting(msg, onCancelListener, new Runnable() {
			@Override
			public void run() {
				EXECUTOR.execute(task);
			}
		});
	}
}
