/*
 * Lists open-card gift coupons, page by page, inside a toolbar-less fragment. The server is asked
 * for coupon type 41, and each page is filtered again on the client to keep only type 41. A
 * present click shares the coupon's gift link through ContactShareHelper, and the fragment
 * forwards activity and permission results back to that helper. pageNum and loadMode are shared
 * between the request callbacks, onRefresh and onLoadMore. loadMode also decides how finishLoad
 * reports the outcome to the base fragment.
 */
package com.obrinor.justgo.lib.ui.common.property.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.CouponListAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseToolbarFragment;
import com.obrinor.justgo.lib.entity.params.CouponParam;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.ToastUtils;
import com.obrinor.justgo.lib.utils.share.ContactShareHelper;
import com.obrinor.justgo.lib.view.UnderLineListView;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import cwh.slide.SlideRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 开卡优惠券列表页面
 */
public class OpenCardCouponFragment extends BaseToolbarFragment {
    private NoInternetLayout noInternetLayout;
    private LinearLayout     emptyLayout;
    private TextView         detailsText;
    private UnderLineListView couponListView;
    private CouponListAdapter couponAdapter;
    private SlideRefreshLayout refreshLayout;

    private int pageNum  = 1;
    private int pageSize = 10;

    private int loadMode = 0;

    /**
     * Returns the empty-coupon layout resource.
     */
    @Override
    protected Integer getHeaderId() {
        return R.layout.fragment_my_coupon_empty;
    }

    /**
     * Returns the layout holding the coupon list, the empty layout and the no-internet layout.
     */
    @Override
    protected Integer getFooterId() {
        return R.layout.fragment_open_card_coupon;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Contact picks started from the helper's share dialog come back here and are handed to
        // the helper with the fragment's context.
        ContactShareHelper.getInstance().onActivityResult(getContext(), requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the fragment itself, so the helper can tell these results apart from
        // activity-level ones.
        ContactShareHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    private void finishLoad(boolean isSuccess) {
        // Mode 1 (refresh) reports through setEmptyEnabled. Mode 2 (load-more) reports through
        // setPullEnabled. Mode 0, the first load, does neither. Case 2 has no break, but it is the
        // last case, so nothing falls through.
        switch (loadMode) {
            case 1: {
                setEmptyEnabled(isSuccess);
                break;
            }
            case 2: {
                setPullEnabled(isSuccess);
            }
        }

    }

    private void initViews() {
        couponListView = (UnderLineListView) getContentContainer().findViewById(R.id.lv_open_card_coupon);
        // A present click shares the coupon's URL. A coupon that needs real-name verification
        // opens the open-card flow from this fragment instead.
        couponAdapter = new CouponListAdapter(getActivityHost()) {
            @Override
            protected void onPresentClick(CouponResult.CouponInfo couponInfo) {
                openGiftLink(couponInfo.getUrl());
            }

            @Override
            protected void onRealNameRequired() {
                DisplayUtils.startOpenCard(OpenCardCouponFragment.this, "");
            }
        };
        couponListView.setAdapter(couponAdapter);
        // A transparent 16dp spacer is added as a list header, so the first coupon sits below the
        // top edge.
        View headerView = new View(getContext());
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils
                .dp2px(getContext(), 16)));
        headerView.setBackgroundColor(Color.TRANSPARENT);
        couponListView.addHeaderView(headerView);
        noInternetLayout = (NoInternetLayout) getContentContainer().findViewById(R.id.nil_my_coupon);
        noInternetLayout.setOnRefreshListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry re-requests the current pageNum.
                hideLoadingView();
                loadCoupons();
            }
        });

        emptyLayout = (LinearLayout) getContentContainer().findViewById(R.id.ll_my_coupn_empty);
        detailsText = (TextView) getContentContainer().findViewById(R.id.tv_details);

        // The first request is sent here, so refreshLayout must already be set. onCreateContent
        // sets it before calling this method.
        loadCoupons();
    }

    private void loadCoupons() {
        CouponParam param = new CouponParam();
        param.setPageSize(pageSize + "");
        param.setPageNum(pageNum + "");
        // Asks the server for coupon type "41" with use type "2". The response is still filtered
        // in filterGiftCoupons.
        param.setCouponType("41");
        param.setCouponUseType("2");
        ServiceFactory.create(ApiService.class)
                .queryCoupons(true, getActivityHost(), param, new ErrorCallback<CouponResult>() {

                    @Override
                    public void onSuccess(CouponResult result) {
                        // The empty check uses the filtered list. A first page whose items are all
                        // of other types therefore shows the empty view even though the server
                        // returned data.
                        List<CouponResult.CouponInfo> filterList = filterGiftCoupons(result.getList());
                        if (pageNum == 1 && filterList.isEmpty()) {
                            showEmptyView();
                        } else {
                            couponAdapter.addAllAndNotify(filterList);
                        }
                        // A whetherBottom value of 1 marks the last page. The underline is then
                        // shown and load-more turned off. Any other value allows more pages.
                        if (result.getWhetherBottom() == 1) {
                            couponListView.showUnderLine();
                            refreshLayout.setUserAllowLoadMore(false);
                        } else {
                            couponListView.hideUnderLine();
                            refreshLayout.setUserAllowLoadMore(true);
                        }
                        finishLoad(true);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        getActivityHost().showToast(desc);
                        // Undoes the load-more increment, so the same page is asked for again next
                        // time. For example, pageNum 4 fails and drops to 3, and the next
                        // onLoadMore requests 4.
                        if (loadMode == 2) {
                            pageNum--;
                        }
                        finishLoad(false);

                    }

                    @Override
                    public void onFailure(String errorMsg, Exception e) {
                        // A failed request shows the no-internet view whatever page was loading.
                        showErrorView();
                        finishLoad(false);
                    }
                });
    }

    /**
     * Shows the empty layout and hides the no-internet layout. showErrorView is the same with the
     * two swapped.
     */
    private void showEmptyView() {
        showLoadingView();
        noInternetLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void showErrorView() {
        showLoadingView();
        noInternetLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Returns false, so no toolbar is shown for this fragment.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState, ViewGroup parent, SlideRefreshLayout refreshLayout, View contentView) {
        // Stored before initViews, because initViews sends the first request and its callback uses
        // refreshLayout.
        this.refreshLayout = refreshLayout;
        initViews();

    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request. onError undoes this on failure.
        loadMode = 2;
        pageNum++;
        loadCoupons();
    }

    /**
     * 只保留类型为41的优惠券
     */
    private List<CouponResult.CouponInfo> filterGiftCoupons(List<CouponResult.CouponInfo> couponInfos) {
        // Always returns a new list, never null. A null or empty input gives an empty list, and
        // the order is kept. For example, types [41, 21, 41] give a list of the two type-41
        // coupons. "41".equals also handles a null coupon type without throwing.
        List<CouponResult.CouponInfo> filterList = new ArrayList<>();
        if (couponInfos != null && !couponInfos.isEmpty()) {
            for (int i = 0; i < couponInfos.size(); i++) {
                if (!"41".equals(couponInfos.get(i).getCouponType())) {
                    continue;
                }
                filterList.add(couponInfos.get(i));
            }
        }
        return filterList;
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and clears the adapter before the request, so the refreshed page is
        // not appended to stale items.
        loadMode = 1;
        pageNum = 1;
        couponAdapter.clear();
        couponAdapter.notifyDataSetChanged();
        loadCoupons();
    }

    private void openGiftLink(String giftUrl) {
        // A null or empty URL shows a toast instead of the share dialog. Otherwise the dialog is
        // shown with this fragment, so results come back to the two overrides above.
        if (TextUtils.isEmpty(giftUrl)) {
            ToastUtils.showToast(getContext(), "赠卡链接为空");
        } else {
            ContactShareHelper.getInstance().showShareDialog(this, getActivity(), getContentContainer(), giftUrl);
        }

    }
}
