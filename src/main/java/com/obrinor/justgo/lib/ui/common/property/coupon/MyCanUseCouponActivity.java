/*
 * Lists the coupons that can be applied to an order, page by page, and returns the one the user
 * picks. The order type, price and air-issue flag come from intent extras. pageNum and loadMode
 * are shared between the request callbacks and the refresh and load-more handlers. Refresh clears
 * the adapter and reloads page 1. Load-more increments the page. Each response appends to the
 * adapter and sets whether more pages can be loaded. Picking a coupon returns it under the
 * "CouponInfo" extra with result code 1234 and finishes the activity.
 */
package com.obrinor.justgo.lib.ui.common.property.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.CouponAdapter3;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeToolbarActivity;
import com.obrinor.justgo.lib.entity.params.MyCanUseCouponParam;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.view.UnderLineListView;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import cwh.slide.SlideRefreshLayout;

/**
 * 我的可用优惠券
 */
public class MyCanUseCouponActivity extends BaseThemeToolbarActivity {

    private NoInternetLayout noInternetLayout;
    private UnderLineListView couponListView;
    private LinearLayout emptyLayout;
    private CouponAdapter3 couponAdapter;
    private String orderType;
    private String orderPrice;
    private SlideRefreshLayout refreshLayout;
    /**
     * Paging state. pageNum is the 1-based page to request. loadMode is 0 for the first load, 1
     * for pull-to-refresh and 2 for load-more, and finishLoad uses it to pick which refresh
     * animation to stop.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int loadMode = 0;
    private boolean isAirIssue = false;

    /**
     * Returns the empty-coupon layout resource.
     */
    @Override
    protected Integer registerPresenter() {
        return R.layout.fragment_my_coupon_empty;
    }

    /**
     * Returns the list layout resource that holds the coupon list, the empty layout and the
     * no-internet layout.
     */
    @Override
    protected Integer unregisterPresenter() {
        return R.layout.activity_my_can_use_coupon;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState, ViewGroup contentContainer, SlideRefreshLayout refreshLayout, View contentView) {
        super.onCreateContent(savedInstanceState, contentContainer, refreshLayout, contentView);
        // refreshLayout is stored before loadCoupons runs, because the response callback calls it.
        this.refreshLayout = refreshLayout;
        initViews();
        orderType = getIntent().getStringExtra("key_order_type");
        isAirIssue = getIntent().getBooleanExtra("key_is_airissue", false);
        orderPrice = getIntent().getStringExtra("key_order_price");
        // A missing or empty price is sent as "0".
        if (TextUtils.isEmpty(orderPrice)) {
            orderPrice = "0";
        }
        couponAdapter = new CouponAdapter3(this, orderType, isAirIssue) {
            @Override
            protected void onExchangeClick(CouponResult.CouponInfo couponInfo) {
                Intent myRechargeCouponIntent = new Intent();
                myRechargeCouponIntent.putExtra("CouponInfo", couponInfo);
                // The chosen coupon goes back to the caller under the "CouponInfo" extra with
                // result code 1234, and the activity then closes.
                setResult(1234, myRechargeCouponIntent);
                finish();
            }
        };
        couponListView.setAdapter(couponAdapter);
        loadCoupons();
    }

    private void loadCoupons() {
        MyCanUseCouponParam param = new MyCanUseCouponParam();
        param.setOrderPrice(orderPrice);
        param.setOrderType(orderType);
        // Page number and page size are sent to the server as strings.
        param.setPageNum(pageNum + "");
        param.setPageSize(pageSize + "");

        ServiceFactory.create(ApiService.class)
                .queryCanUseCoupons(true, this, param, new ErrorCallback<CouponResult>() {

                    @Override
                    public void onSuccess(CouponResult result) {
                        finishLoad();
                        // Only an empty first page shows the empty view. An empty later page is
                        // appended as nothing and keeps the list.
                        if (pageNum == 1 && result.getList().isEmpty()) {
                            showEmptyView();
                        } else {
                            hideLoadingView();
                            couponAdapter.addAllAndNotify(result.getList());
                        }
                        // A whetherBottom value of 1 marks the last page. Load-more is then turned
                        // off and the underline shown. Any other value turns load-more back on.
                        if (result.getWhetherBottom() == 1) {
                            refreshLayout.setUserAllowLoadMore(false);
                            couponListView.showUnderLine();
                        } else {
                            refreshLayout.setUserAllowLoadMore(true);
                            couponListView.hideUnderLine();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Undoes the increment from a failed load-more, so the next attempt asks
                        // for the same page. For example, pageNum 3 fails and drops to 2, and the
                        // next onLoadMore requests 3 again.
                        if (loadMode == 2 && pageNum > 1) {
                            pageNum--;
                        }
                        showToast(desc);
                        finishLoad();

                    }

                    @Override
                    public void onFailure(String errorMsg, Exception e) {
                        // A failed request shows the no-internet view whatever page was being
                        // loaded.
                        showErrorView();
                        finishLoad();
                    }
                });
    }

    private void initViews() {
        toolbar.setTitleText("可用优惠券");
        emptyLayout = (LinearLayout) findViewById(R.id.ll_my_coupn_empty);
        noInternetLayout = (NoInternetLayout) findViewById(R.id.nil_my_coupon);
        couponListView = (UnderLineListView) findViewById(R.id.lv_my_can_use_coupon);
        noInternetLayout.setOnRefreshListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoading();
                loadCoupons();
            }
        });
    }
    private void finishLoad() {

        // loadMode 0, the first load, has no refresh animation to stop.
        switch (loadMode) {
            case 1:
                refreshLayout.refreshComplete(true);
                break;
            case 2:
                refreshLayout.loadMoreComplete(true);
                break;
        }
    }

    private void showEmptyView() {
        hideLoading();
        emptyLayout.setVisibility(View.VISIBLE);
        noInternetLayout.setVisibility(View.GONE);
    }

    private void showErrorView() {
        hideLoading();
        emptyLayout.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and empties the adapter before the request, so the response is not
        // appended to old items.
        loadMode = 1;
        pageNum = 1;
        couponAdapter.clear();
        couponAdapter.notifyDataSetChanged();
        loadCoupons();
    }

    @Override
    public void onLoadMore() {
        // pageNum is incremented before the request. onError undoes this if the load fails.
        loadMode = 2;
        pageNum++;
        loadCoupons();
    }
}
