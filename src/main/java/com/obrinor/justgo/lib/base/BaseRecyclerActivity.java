/*
 * Runs a paged list on a RecyclerView. onContentCreated builds a BaseQuickAdapter that forwards
 * rows to the abstract convert, installs the empty view and calls loadData once. Subclasses send
 * their request there with a ListResultCallback, which appends rows, decides whether more pages
 * remain and otherwise shows an empty view or end footer. pageNo is the shared paging state:
 * refreshData advances it, loadMoreData resets it to 1 and clears the rows, and failures step it
 * back.
 */
package com.obrinor.justgo.lib.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.BaseListResult;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.Collection;

/**
 * 基于RecyclerView的Activity
 * 
 */

public abstract class BaseRecyclerActivity<T> extends BaseScrollRefreshActivity {

	private BaseQuickAdapter.OnItemClickListener	itemClickListener;

	protected BaseQuickAdapter<T, BaseViewHolder>	adapter;

	protected RecyclerView		recyclerView;

	protected int				pageNo		= 1;

	protected int				pageSize	= 20;

	@Override
	protected Integer initBackButton() {
		return R.layout.layout_error;
	}

	protected abstract int getItemLayoutId();

	protected abstract void setupList();

	protected View createEmptyView() {
		return LayoutInflater.from(this).inflate(R.layout.layout_empty_seach, null, false);
	}

	/**
	 * Re-enables refresh and tells the scroll base the load finished. Every result path of
	 * ListResultCallback calls it first.
	 */
	protected void finishLoading() {
		setRefreshEnabled(true);
		onLoadFinished(true);
	}

	@Override
	protected void loadMoreData() {
		pageNo = 1;
		adapter.getData().clear();
		// Footers are removed before each load so the end footer from the last round does not
		// stack up.
		adapter.removeFooterViews();
		loadData();
	}

	protected abstract void loadData();

	@Override
	protected void refreshData() {
		pageNo++;
		adapter.removeFooterViews();
		loadData();
	}

	protected abstract void convert(BaseViewHolder helper, T item);

	/**
	 * pageNo is tested before the decrement: a page 1 failure shows the empty view, and a later
	 * one adds a footer. Stepping back means a failed page 3 leaves pageNo at 2, so the next
	 * refreshData asks for page 3 again.
	 */
	protected void showFailure(String message) {
		finishLoading();
		if (pageNo == 1) {
			showEmpty(message);
		} else {
			showNoMoreFooter(message);
		}
		--pageNo;
	}

	protected void showEmpty(String message) {
		adapter.removeFooterViews();
		View view = createEmptyView();
		if (message != null) {
			TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
			tvMessage.setText(message);
		}
		adapter.setEmptyView(view);
	}

	protected void showNoMoreFooter(String message) {

		View view = LayoutInflater.from(this).inflate(R.layout.layout_base_recycler_foot, null, false);
		if (message != null) {
			TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
			tvMessage.setText(message);
		}
		adapter.addFooterView(view);
	}

	public class ListResultCallback<P extends BaseListResult> extends ErrorCallback<P> {
		@Override
		public void onSuccess(P result) {
			finishLoading();
			if (result != null && result.getRows() != null && !result.getRows().isEmpty()) {
				// This is a ceiling division: 45 rows at 20 per page gives 45 / 20 + 1 = 3 pages,
				// and 40 rows gives exactly 2. Load-more stays on while pageNo is below that
				// count; on the last page it is switched off and the end footer added.
				int totalPage =
						result.getTotal() % pageSize > 0 ? result.getTotal() / pageSize + 1 : result.getTotal()
								/ pageSize;
				if (totalPage > pageNo) {
					setLoadMoreEnabled(true);
				} else {
					setLoadMoreEnabled(false);
					showNoMoreFooter("我也是有底线的");
				}
				adapter.addData((Collection<? extends T>) result.getRows());
			} else {
				if (pageNo == 1) {
					showEmpty("暂无明细");
				} else {
					showNoMoreFooter("我也是有底线的");
				}
			}
		}

		@Override
		public void onFailure(String error, Exception e) {
			showFailure(error);
		}

		@Override
		public void onError(int errCode, String errMessage) {
			showFailure(errMessage);
		}
	}

	@Override
	public int getPresenter() {
		return R.layout.activity_base_recycler;
	}

	@Override
	protected void onContentCreated(Bundle savedInstanceState, ViewGroup contentRoot, View contentView) {
		super.onContentCreated(savedInstanceState, contentRoot, contentView);
		// setupList runs before recyclerView and adapter are assigned, so on first creation an
		// override sees both as null.
		setupList();
		setOverScrollEnabled(true);
		setLoadMoreEnabled(false);
		recyclerView = (RecyclerView) findViewById(R.id.rlvBase);
		adapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId()) {
			@Override
			protected void convert(BaseViewHolder helper, T item) {
				BaseRecyclerActivity.this.convert(helper, item);
			}
		};
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(adapter, view, position);
				}
			}
		});

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// 空视图
		adapter.setEmptyView(createEmptyView());
		// 设置adapter
		recyclerView.setAdapter(adapter);

		loadData();
	}

	protected void setItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
		itemClickListener = listener;
	}
}
