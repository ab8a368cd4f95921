/*
 * Title screen whose layout holds a pull-to-refresh scroll view; only pull-down refresh is
 * offered, and it starts disabled.
 */
package app.ui.base;

import android.os.Bundle;

import com.taoweiye.framework.android.widget.pulltorefresh.PullToRefreshLayout;
import com.taoweiye.framework.android.widget.pulltorefresh.view.ScrollView;
import com.obrinor.weconexbaselibrary.R;

/**
 * 滚动页面
 */
public abstract class PullScrollActivity extends TitleActivity {

	protected ScrollView scrollView;
	protected PullToRefreshLayout refreshLayout;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		scrollView = (ScrollView) findViewById(R.id.twy_pullable_scrollview);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.twy_refresh_view);
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// onRefresh runs on the shared EXECUTOR, so overrides must pass view changes back
				// through postRunnable.
				EXECUTOR.execute(new Runnable() {
					@Override
					public void run() {
						PullScrollActivity.this.onRefresh();
					}
				});
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

			}
		});
		// Pull-down starts off; subclasses turn it on by calling setPullDownEnabled(true) after
		// super.onInit.
		setPullDownEnabled(false);
	}

	/**
	 * 下拉刷新方法
	 */
	protected void onRefresh() {

	}

	/**
	 * 设置是否打开下拉刷新
	 * 
	 * @param enable
	 */
	public void setPullDownEnabled(boolean enable) {
		scrollView.setCanPullDown(enable);
		// Pull-up is cleared on every call, so load-more stays off whatever enable is.
		scrollView.setCanPullUp(false);
	}

	@Override
	final int getLayoutResId() {
		return R.layout.twy_abs_title_scroll_layout;
	}
}
