/*
 * Shows the user's invoices as a paged list that grows page by page, filtered by a date picked
 * from the toolbar. Each load builds a request from pageNumber, pageSize and queryTime. The
 * callback then ends whichever pull-down refresh or load-more loadMode names, and either appends
 * the rows or shows the no-data or offline layout. onRefresh, onLoadMore, the date picker and the
 * retry button each set pageNumber, loadMode or the adapter before calling loadInvoices, so these
 * fields must be right before every request. initViews must run before the first load, because
 * every callback touches the views it finds.
 */
package com.obrinor.justgo.lib.ui.common.lctinvoice;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.InvoiceAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeToolbarActivity;
import com.obrinor.justgo.lib.entity.params.CheckMyInvoiceParam;
import com.obrinor.justgo.lib.entity.result.CheckMyInvoiceResult;
import com.obrinor.justgo.lib.view.ExceptionLayout;
import com.obrinor.justgo.lib.view.UnderLineListView;
import com.obrinor.justgo.lib.widget.DateSelectorDialog;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import cwh.slide.SlideRefreshLayout;

/**
 * 查看我的发票页
 */

public class CheckMyInvoiceActivity extends BaseThemeToolbarActivity {

    /**
     * 刷新模式
     */
    private static final int refreshMode = 1;
    /**
     * 加载模式
     */
    private static final int loadMoreMode = 2;
    /**
     * 发票列表ListView
     */
    private UnderLineListView invoiceListView;

    /**
     * 发票列表适配器
     */
    private InvoiceAdapter invoiceAdapter;

    /**
     * 第几页，默认 1
     */
    private int pageNumber = 1;

    /**
     * 页长，默认 10
     */
    private int pageSize = 10;

    /**
     * 异常提示layout
     */
    private ExceptionLayout exceptionLayout;

    /**
     * 网络异常提示layout
     */
    private NoInternetLayout noInternetLayout;

    /**
     * 刷新加载模式，0-首次加载，refreshMode - 下拉刷新，loadMoreMode-上拉加载更多
     */
    private int loadMode;

    /**
     * 查询日期
     */
    private String queryTime = null;

    /**
     * 加载我的发票
     */
    private void loadInvoices() {
        // pageNumber and pageSize are sent as decimal strings. queryTime stays null until a date
        // is picked, so the first load carries no date.
        CheckMyInvoiceParam param = new CheckMyInvoiceParam();
        param.setPageNumber(pageNumber + "");
        param.setPageSize(pageSize + "");
        param.setQueryTime(queryTime);
        ServiceFactory.create(ApiService.class)
                .queryMyInvoices(true, this, param, new ErrorCallback<CheckMyInvoiceResult>() {

                    // On a business error the pending refresh or load-more is ended, a failed page
                    // is asked for again by the next load-more, and the message is shown. The
                    // empty and offline layouts keep whatever visibility they had.
                    @Override
                    public void onError(int code, String message) {
                        // 业务错误，提示错误信息
                        if (loadMode == loadMoreMode) {
                            pageNumber--;
                        }
                        setLoadingState(false);
                        showMessage(message);
                    }

                    // pageNumber is not stepped back here, so the retry button on the offline
                    // layout asks for the same page again.
                    @Override
                    public void onFailure(String message, Exception e) {
                        // 请求错误，显示网络异常页面
                        setLoadingState(false);
                        // The no-data layout is hidden so that only the offline layout shows for a
                        // failed request.
                        exceptionLayout.setVisibility(View.GONE);
                        noInternetLayout.setVisibility(View.VISIBLE);
                        showLoading();
                    }

                    @Override
                    public void onSuccess(CheckMyInvoiceResult result) {
                        // The pending gesture is ended as a success before the rows are checked,
                        // so an empty first page also completes the refresh normally.
                        setLoadingState(true);
                        // 如果是第一页且无任何数据，则显示无数据页面
                        if (pageNumber == 1 && (result.getRows() == null || result.getRows().isEmpty())) {
                            exceptionLayout.setVisibility(View.VISIBLE);
                            noInternetLayout.setVisibility(View.GONE);
                            showLoading();
                            return;
                        }
                        // The last page is found by string equality: page 2 matches only when
                        // totalPages is exactly "2". Otherwise load-more stays enabled.
                        if ((pageNumber + "").equals(result.getTotalPages())) {
                            // 已是最后一页
                            invoiceListView.showUnderLine();
                            // The second flag passed to setUserPermissions is false on the last
                            // page and true on every other page, which is what turns load-more off
                            // at the end.
                            delegate2.setUserPermissions(true, false);
                        } else {
                            invoiceListView.hideUnderLine();
                            delegate2.setUserPermissions(true, true);
                        }
                        // 添加到适配器并刷新界面
                        invoiceAdapter.addAllAndNotify(result.getRows());
                        // The loading view is hidden only after the rows are in the adapter.
                        hideLoadingView();
                    }
                });
    }

    /**
     * These two hooks hand layout resource ids to the base class, the error layout from one and
     * the content layout from the other.
     */
    @Override
    protected Integer registerPresenter() {
        return R.layout.layout_my_invoice_error;
    }

    @Override
    protected Integer unregisterPresenter() {
        return R.layout.activity_check_my_invoice;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState, ViewGroup state_container,
                                   SlideRefreshLayout slideRefreshLayout, View contentView) {
        // Views are found before the first load because its callbacks use them. loadMode is still
        // 0 here, so that load ends no refresh or load-more.
        super.onCreateContent(savedInstanceState, state_container, slideRefreshLayout, contentView);
        // 初始化视图
        initViews();
        // 加载数据
        loadInvoices();
        // 绑定点击事件
        bindListeners();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        toolbar.setTitleText("查看我的发票");
        // This date icon is the toolbar button whose click opens the date picker in bindListeners.
        toolbar.setRightImageResource(R.mipmap.my_icon_date);
        // 获取异常界面
        exceptionLayout = (ExceptionLayout) findViewById(R.id.no_data);
        // 获取网络异常界面
        noInternetLayout = (NoInternetLayout) findViewById(R.id.no_internet);
        // 获取列表视图控件
        invoiceListView = (UnderLineListView) findViewById(R.id.lv_my_invoices);
        // 创建发票列表适配器
        invoiceAdapter = new InvoiceAdapter(this);
        // 绑定发票列表适配器
        invoiceListView.setAdapter(invoiceAdapter);
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        // 点击右侧日期按钮
        toolbar.setRightRvOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new dialog is created and shown on each click.
                DateSelectorDialog dialog = DateSelectorDialog.create(getContext());
                dialog.show();
                dialog.setOnDateSelectedListener(new DateSelectorDialog.OnDateSelectedListener() {

                    @Override
                    public void onDateSelected(String currentTime) {
                        dialog.dismiss();
                        // loadMode is left as it was, so this load reports completion to whichever
                        // gesture, refresh or load-more, was used last.
                        queryTime = currentTime;
                        // 新的查询从第一页开始
                        pageNumber = 1;
                        // The adapter is emptied first, because onSuccess appends rows. Without
                        // this, the new date's rows would follow the old ones.
                        invoiceAdapter.clear();
                        invoiceAdapter.notifyDataSetChanged();
                        loadInvoices();
                    }
                });
            }

        });
        // 异常页面点击重新加载
        noInternetLayout.setOnRefreshListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mode 0 makes setLoadingState do nothing, since no gesture is pending. pageNumber
                // is kept, so the failed page is requested again.
                loadMode = 0;
                loadInvoices();
            }

        });
    }

    /**
     * Both toolbar flags are returned as true to the base class.
     */
    @Override
    protected boolean isToolbarTransparent() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * 根据当前刷新加载模式结束刷新或加载
     *
     * @param isSuccess 是否成功
     */
    private void setLoadingState(boolean isSuccess) {
        // Mode 0, used for the first load and for the retry, matches neither case and ends
        // nothing.
        switch (loadMode) {
            case refreshMode:
                delegate2.refreshComplete(isSuccess);
                break;
            case loadMoreMode:
                delegate2.loadMoreComplete(isSuccess);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 and empties the adapter, since results are appended. Five
        // loaded pages collapse back to the first 10 rows.
        pageNumber = 1;
        invoiceAdapter.clear();
        invoiceAdapter.notifyDataSetChanged();
        loadMode = refreshMode;
        loadInvoices();
    }

    @Override
    public void onLoadMore() {
        // Ask for the next page. A business error steps pageNumber back, and the retry after a
        // failed request asks for this page again.
        pageNumber++;
        // The mode is set before the request so that its callback ends the load-more and not a
        // refresh.
        loadMode = loadMoreMode;
        loadInvoices();
    }

}
