/*
 * Shows the user's orders as a paged list. loadOrders builds a QueryOrderParam from month, pageNum
 * and pageSize, calls the order-list endpoint, and appends the returned rows to the orders list
 * that the adapter shares. Two flags, loadingMore and refreshing, tell the callbacks which kind of
 * request is in flight: refreshData sets loadingMore and moves to the next page, while
 * loadMoreData sets refreshing and goes back to page 1. completeLoading and endLoading clear the
 * flags after success or failure. Choosing a month, tapping retry, or getting result 2222 back
 * from the detail screen each reload from page 1 with the dialog shown.
 */
package com.obrinor.justgo.lib.ui.common.property.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.MyOrderAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseRefreshLayoutActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.MyOrder;
import com.obrinor.justgo.lib.entity.params.QueryOrderParam;
import com.obrinor.justgo.lib.entity.result.OrderResult;
import com.obrinor.justgo.lib.view.ExceptionLayout;
import com.obrinor.justgo.lib.widget.DateSelectorDialog;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的订单列表页
 */
public class MyOderActivity extends BaseRefreshLayoutActivity {

    private NoInternetLayout          noInternetLayout;
    private ExceptionLayout           exceptionLayout;
    private SimpleDateFormat          dateFormat;
    private RecyclerView              recyclerView;
    /**
     * The adapter receives this same list instance, so loadOrders clears and appends to it in
     * place and then notifies the adapter; replacing the list would detach it from the adapter.
     */
    protected List<MyOrder>           orders;
    private MyOrderAdapter            adapter;
    private String                    dateLabel;
    // 是否刷新中
    private boolean                   refreshing     = false;

    // 是否加载中
    private boolean                   loadingMore    = false;

    // 当前页，默认从1开始
    private int pageNum = 1;

    /**
     * Sent as a string, so each request asks for 20 rows per page.
     */
    private String                    pageSize       = "20";
    /**
     * Stays null until a month is picked in the toolbar dialog, and is then passed to the query
     * unchanged.
     */
    private String month;

    /**
     * Called from both error callbacks. Example: refreshData raised pageNum from 2 to 3 and the
     * request failed, so pageNum drops back to 2 and the next attempt asks for page 3 again.
     * Because of the else-if, when both flags are set only loadingMore is cleared.
     */
    private void endLoading() {
        if (loadingMore) {
            setRefreshEnabled(false);
            pageNum--;
            loadingMore = false;
        } else if (refreshing) {
            onLoadFinished(false);
            refreshing = false;
        }
    }

    /**
     * 设置下拉刷新
     */
    private void setupRefresh() {
        // Retry hides the no-network layout and reloads from page 1 with the request dialog shown.
        noInternetLayout.setOnRefreshListener(new View.OnClickListener() {
            // 重新加载数据
            @Override
            public void onClick(View v) {
                showContentView();
                noInternetLayout.setVisibility(View.GONE);
                pageNum = 1;
                loadOrders(true);
            }
        });
    }

    /**
     * 设置Toolbar属性
     */
    private void setupToolbar() {
        setTitle("我的订单");
        setToolbarRightButton(R.mipmap.my_icon_date, new View.OnClickListener() {
            // Kept as a field of the listener so the inner date callback can dismiss it; each tap
            // replaces it with a new dialog.
            private DateSelectorDialog dialog;

            @Override
            public void onClick(View v) {
                dialog = DateSelectorDialog.create(MyOderActivity.this);
                dialog.show();
                dialog.setOnDateSelectedListener(new DateSelectorDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        dialog.dismiss();
                        pageNum = 1;
                        month = date;//月份
                        loadOrders(true);
                    }
                });
            }
        });
    }

    /**
     * Unlike endLoading, this clears both flags on every call, including when neither was set.
     */
    private void completeLoading() {
        if (loadingMore) {
            setRefreshEnabled(true);
        } else if (refreshing) {
            onLoadFinished(true);
        }
        loadingMore = false;
        refreshing = false;
    }

    @Override
    protected Integer initBackButton() {
        return R.layout.layout_exception;
    }
    /**
     * 创建Adapter
     */
    protected MyOrderAdapter createAdapter() {
        // A tap opens the order detail with its mainOrderId; onActivityResult watches request code
        // 1111 for the result.
        return new MyOrderAdapter(R.layout.item_my_order2, orders) {
            @Override
            protected void onOrderClick(MyOrder order) {
                Intent intent = new Intent(MyOderActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_ORDER_DETAIL));
                intent.putExtra("mainOrderId",order.getMainOrderId());
                startActivityForResult(intent, 1111);
            }
        };
    }

    /**
     * 构造请求参数
     */
    protected QueryOrderParam buildQueryParam() {
        QueryOrderParam param = new QueryOrderParam();
        param.setMonth(month);
        // pageNum is sent as a string, starting at "1".
        param.setPageNum("" + pageNum);
        param.setPageSize(pageSize);
        return param;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 1111 with result 2222 resets to page 1 and reloads; any other result leaves
        // the list as it is.
        if (requestCode==1111){
            if (resultCode==2222){
                pageNum = 1;
                loadOrders(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first time the screen is shown.
        startRefresh();
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_my_oder;
    }
    /**
     * 加载数据
     */
    private void loadOrders(boolean isShowDlg) {
        // 非加载更多时，清空数据
        if (!loadingMore) {
            // A first-page load empties the list before the request is sent; a next-page load
            // keeps the rows already shown and appends to them.
            orders.clear();
            adapter.notifyDataChanged();
        }
        QueryOrderParam param = buildQueryParam();
        ServiceFactory.create(ApiService.class)
            .queryOrderList(isShowDlg, this, param, getOrderListUrl(), new ErrorCallback<OrderResult>() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    showToast(errorMsg);
                    endLoading();
                }

                @Override
                public void onFailure(String errorMsg, Exception e) {
                    showToast(errorMsg);
                    // A transport failure also shows the error view and the no-network layout,
                    // while onError only shows a toast.
                    showErrorView();
                    noInternetLayout.setVisibility(View.VISIBLE);
                    endLoading();
                }

                @Override
                public void onSuccess(OrderResult result) {
                    // Runs on every success, before the rows are checked.
                    adapter.loadMoreComplete();
                    if (result.getRows() == null || result.getRows().isEmpty()) {
                        // 刷新，但没有数据，显示默认布局
                        if (!loadingMore) {
                            showErrorView();
                            noInternetLayout.setVisibility(View.GONE);
                            exceptionLayout.setVisibility(View.VISIBLE);
                        }
                        // 加载更多，但是没有了数据
                        else {
                            // An empty next page undoes the increment (page 3 empty makes pageNum
                            // 2 again), stops further loading and adds an end-of-list footer.
                            // Loading is enabled again only by a later success that has rows.
                            pageNum--;
                            // 不再上拉
                            setLoadMoreEnabled(false);
                            // 添加footerView
                            adapter.addFooterView(LayoutInflater.from(getContext())
                                    .inflate(R.layout.layout_listview_underline, null));
                            showToast("没有更多数据");
                        }
                    } else {
                        setLoadMoreEnabled(true);
                        showContentView();
                        orders.addAll(result.getRows());
                        adapter.notifyDataChanged();
                    }
                    completeLoading();
                }
            });
    }

    /**
     * 加载更多数据
     */
    @Override
    public void refreshData() {
        // Keeps the current rows and asks for the following page, for example pageNum 1 becomes 2.
        loadingMore = true;
        pageNum++;
        loadOrders(false);
    }

    /**
     * 加载第一页数据
     */
    @Override
    public void loadMoreData() {
        // Starts over at page 1; because loadingMore is false here, loadOrders clears the list
        // first.
        refreshing = true;
        pageNum = 1;
        loadOrders(false);
    }

    @Override
    protected void onContentCreated(Bundle savedInstanceState, ViewGroup parent,
                                    View contentView) {
        // orders must exist before createAdapter runs, since the adapter is given that list.
        // setupRefresh needs noInternetLayout to be found first.
        setupToolbar();
        recyclerView = (RecyclerView) findViewById(R.id.my_order_listView);
        noInternetLayout = (NoInternetLayout) contentView.findViewById(R.id.layout_order_no_internet);
        exceptionLayout = (ExceptionLayout) contentView.findViewById(R.id.no_data_order);
        dateFormat = new SimpleDateFormat("yyyy年MM月");
        dateLabel = dateFormat.format(new Date());
        orders = new ArrayList<>();
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setupRefresh();
    }

    /**
     * 获取订单列表接口
     */
    protected String getOrderListUrl() {
        // A relative path handed to queryOrderList. Subclasses can override it, and also
        // createAdapter and buildQueryParam.
        return "/v1/order/queryOrderListByApp";
    }

}
