/*
 * Title screen whose layout holds a pull-to-refresh list; onInit connects the refresh layout's
 * pull-down and pull-up gestures to overridable callbacks, each submitted to the shared EXECUTOR.
 */
package app.ui.base;

import android.os.Bundle;

import com.taoweiye.framework.android.widget.pulltorefresh.PullToRefreshLayout;
import com.taoweiye.framework.android.widget.pulltorefresh.view.ListView;
import com.obrinor.weconexbaselibrary.R;

/**
 * 下拉刷新列表页
 */
public abstract class PullListActivity extends TitleActivity {
	
	protected ListView listView;
	protected PullToRefreshLayout refreshLayout;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// Both ids must exist in the layout from getLayoutResId(); if the refresh view is missing,
		// setting the listener throws NullPointerException.
		listView = (ListView) findViewById(R.id.twy_pullable_listview);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.twy_refresh_view);
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// The callbacks run on an executor thread, so overrides must not touch views
				// directly and should pass UI changes back through postRunnable.
				EXECUTOR.execute(new Runnable() {
					@Override
					public void run() {
						PullListActivity.this.onRefresh();
					}
				});
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				EXECUTOR.execute(new Runnable() {
					@Override
					public void run() {
						PullListActivity.this.onLoadMore();
					}
				});
			}
		});
	}
	
	/**
	 * 下拉刷新回调，在后台线程执行
	 */
	protected void onRefresh() {

	}
	
	/**
	 * 上拉加载更多回调，在后台线程执行
	 */
	protected void onLoadMore() {

	}
	
	/**
	 * 设置上拉加载更多功能是否启用
	 * 
	 * @param enable
	 */
	public void setPullUpEnabled(boolean enable) {
		listView.setCanPullUp(enable);
	}
	
	/**
	 * 设置下拉刷新是否启用
	 * 
	 * @param enable
	 */
	public void setPullDownEnabled(boolean enable) {
		listView.setCanPullDown(enable);
	}
	
	@Override
	final int getLayoutResId() {
		return R.layout.twy_abs_title_list_layout;
	}
}
