/*
 * Shows a paged list of bus-code ride records, requesting successful orders (status "2") ten at a
 * time and appending each page to the adapter. refreshMode and pageNumber are shared state across
 * the load paths. Pull-to-refresh and the no-network retry reset to page 1 and clear the list,
 * while load-more advances the page. finishLoading reads the mode to close the matching indicator
 * and to roll back the page after a failed load-more. The response's total page count decides
 * whether load-more stays enabled.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.BusCodeRecordAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeToolbarActivity;
import com.obrinor.justgo.lib.entity.params.BusCodeOrderParam;
import com.obrinor.justgo.lib.entity.result.BusCodeOrderResult;
import com.obrinor.justgo.lib.view.UnderLineListView;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import cwh.slide.SlideRefreshLayout;

/**
 * BUS CODE乘车记录
 */

public class BusCodeRecordActivity extends BaseThemeToolbarActivity {
    /**
     * 刷新 View
     */
    private SlideRefreshLayout refreshLayout;
    /**
     * 无网络页面
     */
    private NoInternetLayout noInternetLayout;
    /**
     * 暂无数据页面
     */
    private LinearLayout noDataLayout;
    /**
     * 乘车记录列表页面
     */
    private UnderLineListView recordListView;
    /**
     * 适配器
     */
    private BusCodeRecordAdapter adapter;
    /**
     * 刷新模式
     */
    private int refreshMode;
    /**
     * 当前页码
     */
    private int pageNumber = 1;

    /**
     * Hands layout_bus_code_error to the base activity.
     */
    @Override
    protected Integer registerPresenter() {
        return R.layout.layout_bus_code_error;
    }

    /**
     * Hands the record list layout, activity_bus_code_record, to the base activity.
     */
    @Override
    protected Integer unregisterPresenter() {
        return R.layout.activity_bus_code_record;
    }

    /**
     * Mode values as read by finishLoading: 0 is the initial or retry load, 1 is pull-to-refresh,
     * 2 is load-more.
     */
    public BusCodeRecordActivity() {
        // 默认刷新设置为初始刷新
        refreshMode = 0;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState, ViewGroup root, SlideRefreshLayout slideRefreshLayout, View contentView) {
        super.onCreateContent(savedInstanceState, root, slideRefreshLayout, contentView);
        // 标题置空
        toolbar.setTitleText("");
        // The base activity supplies this layout. It is kept so the load callbacks can complete
        // the refresh or load-more indicator and toggle load-more.
        refreshLayout = slideRefreshLayout;
        // Must run before the adapter is attached and loadRecords starts, since both use
        // recordListView and the callbacks switch the empty-state views.
        initViews();

        adapter = new BusCodeRecordAdapter(this, 1);
        recordListView.setAdapter(adapter);

        // 加载数据
        loadRecords();

        initRefreshListener();
    }

    /**
     * 刷新事件处理
     */
    private void initRefreshListener() {
        // A retry from the no-network page behaves like the initial load: mode 0, page 1, and the
        // list cleared before reloading.
        noInternetLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 初始加载属于刷新
                refreshMode = 0;
                pageNumber = 1;
                adapter.clear();
                adapter.notifyDataSetChanged();
                loadRecords();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        noInternetLayout = findViewById(R.id.no_internet);
        noDataLayout = findViewById(R.id.ll_no_data);
        recordListView = findViewById(R.id.lv_bus_code_record);
    }

    /**
     * 加载乘车记录数据
     */
    private void loadRecords() {
        // 查询交易成功的数据，status = 2
        BusCodeOrderParam params = new BusCodeOrderParam();
        params.setStatus("2");
        params.setPageNumber("" + pageNumber);
        params.setPageSize("10");

        ServiceFactory.create(ApiService.class).queryBusCodeOrders(true, this, params,
                new ErrorCallback<BusCodeOrderResult>() {
                    @Override
                    public void onError(int code, String msg) {
                        // 显示错误信息
                        showMessage(msg);
                        finishLoading(false);
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        // 显示无网络页面
                        showLoading();
                        noInternetLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        finishLoading(false);
                    }

                    @Override
                    public void onSuccess(BusCodeOrderResult result) {
                        finishLoading(true);
                        // 如果是第一页且数据为空，则表示当前没有乘车记录
                        if (pageNumber == 1 && (null == result.getRows() || result.getRows().isEmpty())) {
                            showLoading();
                            noInternetLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        // 当前页面为最后一页，则不允许上拉加载更多
                        if (Integer.parseInt(result.getTotalPages()) == pageNumber) {
                            // 到底了
                            recordListView.showUnderLine();
                            // 不给上拉加载更多
                            refreshLayout.setUserAllowLoadMore(false);
                        } else {
                            // More pages remain, so load-more stays on. For example, pageNumber 2
                            // with totalPages "3" keeps it enabled, while pageNumber 3 would show
                            // the underline and disable it.
                            recordListView.hideUnderLine();
                            refreshLayout.setUserAllowLoadMore(true);
                        }
                        hideLoadingView();
                        // Rows are appended, not replaced. The list is cleared only by onRefresh
                        // and the retry, so load-more pages accumulate.
                        adapter.addAll(result.getRows());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Mode 0 has no indicator to close. A failed load-more decrements the page: if loading page 3
     * fails, pageNumber returns to 2, so the next onLoadMore asks for page 3 again.
     */
    private void finishLoading(boolean isSuccess) {
        switch (refreshMode) {
            // 初始刷新
            case 0:
                break;
            // 下拉刷新
            case 1:
                refreshLayout.refreshComplete(isSuccess);
                break;
            // 上拉加载更多
            case 2:
                // 如果失败则将页数减一
                if (!isSuccess) {
                    pageNumber--;
                }
                refreshLayout.loadMoreComplete(isSuccess);
                break;
            default:
                break;
        }
    }

    /**
     * 上下拉刷新
     */

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 and empties the list before the request, so the
        // adapter only ever holds the pages fetched since the last reset.
        refreshMode = 1;
        pageNumber = 1;
        adapter.clear();
        adapter.notifyDataSetChanged();
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent. finishLoading undoes the increment if
        // the request errors or fails.
        refreshMode = 2;
        pageNumber++;
        loadRecords();
    }
}
