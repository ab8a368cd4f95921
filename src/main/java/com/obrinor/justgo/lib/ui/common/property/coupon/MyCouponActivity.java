/*
 * Shows the user's coupons of types 21 and 41 in a RecyclerView, page by page. couponList is the
 * list given to the adapter. Each response appends to it, and the adapter is then notified. The
 * base class's refreshData requests the next page with loadMode 2. Its loadMoreData clears the
 * list and starts again from page 1 with loadMode 1. finishLoad uses loadMode to report the
 * outcome to the base class. On the last page an underline footer is added once and paging is
 * turned off.
 */
package com.obrinor.justgo.lib.ui.common.property.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.CouponAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseRefreshLayoutActivity;
import com.obrinor.justgo.lib.entity.params.CouponParam;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseRefreshLayoutActivity {

    private RecyclerView couponRecyclerView;
    private NoInternetLayout noInternetLayout;
    private LinearLayout emptyLayout;
    private CouponAdapter couponAdapter;
    private List<CouponResult.CouponInfo> couponList;
    private int pageSize = 10;
    private int pageNum = 1;
    private int loadMode = 0;

    /**
     * Views are looked up in getContentView(), so this runs from onContentCreated after the
     * content view exists.
     */
    private void initViews() {
        couponRecyclerView = (RecyclerView) getContentView().findViewById(R.id.lv_my_recharge_coupon);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        noInternetLayout = (NoInternetLayout) getContentView().findViewById(R.id.nil_my_coupon);
        noInternetLayout.setOnRefreshListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry from the no-internet view shows the content again and re-requests the
                // current pageNum.
                showContentView();
                loadCoupons(true);
            }
        });

        emptyLayout = (LinearLayout) getContentView().findViewById(R.id.ll_my_coupn_empty);
    }

    /**
     * Uses the base error state as the container, then shows the empty layout instead of the
     * no-internet layout.
     */
    private void showEmptyView() {
        showErrorView();
        noInternetLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same container as the empty view, but with the no-internet layout visible.
     */
    private void showErrorView2() {
        showErrorView();
        noInternetLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 获取优惠券列表
     */
    private void loadCoupons(boolean isRefresh) {
        CouponParam param = new CouponParam();
        param.setPageSize(pageSize + "");
        param.setPageNum(pageNum + "");
        // Both coupon types are sent in one comma-joined string, "21,41".
        param.setCouponTypes("21".concat(",").concat("41"));
        param.setCouponUseType("0");

        // isRefresh is passed through as the first argument of queryCoupons. It is true for the
        // first load and for retry, and false for paging.
        ServiceFactory.create(ApiService.class)
                .queryCoupons(isRefresh, delegate,
                        param, /* 请求参数实体 */
                        new ErrorCallback<CouponResult>() { /* 请求响应回调 */

                            @Override
                            public void onSuccess(CouponResult result) {
                                List<CouponResult.CouponInfo> list = result.getList();
                                // Only an empty first page shows the empty view. Non-empty pages
                                // are appended to couponList before the adapter is notified.
                                if (pageNum == 1 && list.isEmpty()) {
                                    showEmptyView();
                                } else {
                                    couponList.addAll(list);
                                    couponAdapter.notifyDataChanged();
                                }
                                if (result.getWhetherBottom() == 1) {
                                    // The footer count check stops a second underline footer from
                                    // being added when the last page loads again.
                                    if (couponAdapter.getFooterLayoutCount() <= 0) {
                                        couponAdapter.addFooterView(LayoutInflater.from(MyCouponActivity.this.getContext()).inflate(R.layout
                                                .layout_listview_underline,null));
                                    }
                                    setLoadMoreEnabled(false);
                                } else {
                                    // Not the last page, so any footer is removed and paging is
                                    // turned back on.
                                    couponAdapter.removeFooterViews();
                                    setLoadMoreEnabled(true);
                                }
                                finishLoad(true);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                delegate.showToast(desc);
                                // A failed next-page request undoes its increment. For example,
                                // page 2 fails, pageNum goes back to 1, and the next refreshData
                                // asks for 2 again.
                                if (loadMode == 2) {
                                    pageNum--;
                                }
                                finishLoad(false);
                            }

                            @Override
                            public void onFailure(String errorMsg, Exception e) {
                                showErrorView2();
                                finishLoad(false);
                            }
                        });
    }

    /**
     * Returns the empty-coupon layout resource.
     */
    @Override
    protected Integer initBackButton() {
        return R.layout.fragment_my_coupon_empty;
    }

    private void finishLoad(boolean isSuccess) {

        // Mode 1 (reload from page 1) reports to onLoadFinished. Mode 2 (next page) passes the
        // result to setRefreshEnabled. Mode 0, the first load, reports nothing.
        switch (loadMode) {
            case 1: {
                onLoadFinished(isSuccess);
                break;
            }
            case 2: {
                setRefreshEnabled(isSuccess);
                break;
            }
        }
    }

    /**
     * Returns the layout resource holding the coupon RecyclerView.
     */
    @Override
    public int getPresenter() {
        return R.layout.fragment_my_recharge_coupon;
    }

    /**
     * Despite the name, this loads the next page and adds it to the list.
     */
    @Override
    protected void refreshData() {
        loadMode = 2;
        pageNum++;
        loadCoupons(false);
    }

    @Override
    protected void onContentCreated(Bundle savedInstanceState, ViewGroup parent, View contentView) {
        setTitle("我的优惠券");
        initViews();
        // The list is created before the adapter that receives it. Later responses and
        // loadMoreData change this list and then call notifyDataChanged.
        couponList = new ArrayList<>();
        couponAdapter = new CouponAdapter(R.layout.item_my_recharge_coupon, couponList) {

            @Override
            protected void onExchangeClick(CouponResult.CouponInfo couponInfo) {
                // Activity type "40002" goes to the open-card flow and any other type to recharge.
                // getActivityType() must be non-null here, or equals throws NullPointerException.
                if (couponInfo.getActivityType().equals("40002")) {
                    DisplayUtils.startOpenCard(MyCouponActivity.this, "");
                } else {
                    DisplayUtils.startRecharge(MyCouponActivity.this.getContext());
                }
            }

            // Only calls the adapter's own behaviour.
            @Override
            protected void onPresentClick(CouponResult.CouponInfo couponInfo) {
                super.onPresentClick(couponInfo);
            }
        };
        couponRecyclerView.setAdapter(couponAdapter);
        loadCoupons(true);

    }

    /**
     * Despite the name, this clears the list and reloads from page 1.
     */
    @Override
    protected void loadMoreData() {
        loadMode = 1;
        pageNum = 1;
        couponList.clear();
        couponAdapter.notifyDataChanged();
        loadCoupons(false);
    }
}
