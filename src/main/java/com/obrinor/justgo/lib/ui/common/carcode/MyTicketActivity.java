/*
 * Shows the user's tickets from getTicketList in a list inside the SlideRefreshLayout supplied by
 * the base activity. mLoadModel and mPageNum are shared between the triggers and the response
 * callbacks. onRefresh and the no-internet retry reset the page to 0 and clear the adapter, while
 * onLoadMore advances the page. finishRefresh reads mLoadModel to close the matching indicator,
 * and it rolls the page back when a load-more fails. A successful response either shows the empty
 * layout or appends rows and decides whether more pages may load; a failed one shows the
 * no-internet layout.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.TicketAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeToolbarActivity;
import com.obrinor.justgo.lib.entity.params.TicketListParam;
import com.obrinor.justgo.lib.entity.result.TicketListResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.view.UnderLineListView;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import cwh.slide.SlideRefreshLayout;

/**
 * @描述 我的车票
 */
public class MyTicketActivity extends BaseThemeToolbarActivity {

  /**
   * Taken from innerScrollView in onCreateContent, and used by the callbacks to allow or block
   * load-more.
   */
  private SlideRefreshLayout mRefreshLayout;
  private NoInternetLayout mNoInternetLayout;
  private LinearLayout mEmptyLayout;
  private UnderLineListView mListView;
  private TicketAdapter mAdapter;

  /**
   * 加载模式1：刷新 2：加载更多
   */
  private int mLoadModel = 0;
  /**
   * 每页展示10条 http请求页码
   */
  private int mPageNum = 0;

  /**
   * Requests page mPageNum, counted from 0, with a fixed size of 10 and use status "1".
   */
  private void loadTickets() {
    TicketListParam ticketListParam = new TicketListParam();
    ticketListParam.setPageIndex(mPageNum + "");
    ticketListParam.setPageSize("10");
    ticketListParam.setUseStatus("1");
    ServiceFactory.create(ApiService.class).getTicketList(true, this, ticketListParam,
        new ErrorCallback<TicketListResult>() {
          @Override
          public void onError(int code, String msg) {
            // A server error only shows the message and closes the current indicator as failed;
            // the layouts stay as they are.
            showMessage(msg);
            finishRefresh(false);
          }

          @Override
          public void onFailure(String err, Exception e) {
            finishRefresh(false);
            // A transport failure swaps the content for the no-internet layout and hides the empty
            // layout.
            showLoading();
            mNoInternetLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
          }

          @Override
          public void onSuccess(TicketListResult result) {
            finishRefresh(true);
            // An empty or null list counts as "no tickets" only on page 0; on later pages it
            // appends nothing.
            if (mPageNum == 0 && (result.getMemberCouponsInfoList() == null
                || result.getMemberCouponsInfoList().isEmpty())) {
              showLoading();
              mNoInternetLayout.setVisibility(View.GONE);
              mEmptyLayout.setVisibility(View.VISIBLE);
            } else {
              // The page count string is compared with the current index. For example, a pages
              // value of "3" with mPageNum 3 shows the underline and blocks further load-more; any
              // other pair keeps load-more on.
              if (result.getPages().equals("" + mPageNum)) {// 数据加载完毕，显示“没有更多了”
                mListView.showUnderLine();
                mRefreshLayout.setUserAllowLoadMore(false);
              } else {
                mListView.hideUnderLine();
                mRefreshLayout.setUserAllowLoadMore(true);
              }
              hideLoadingView();
              // Rows are appended, so a refresh depends on the adapter having been cleared before
              // the request.
              mAdapter.addAll(result.getMemberCouponsInfoList());
              mAdapter.notifyDataSetChanged();
            }
          }
        });
  }

  /**
   * 创建list列表的底部布局
   */
  private View createFooterView() {
    // A full-width, 50dp tall, centred footer label that bindViews hands to the list.
    TextView textView = new TextView(MyTicketActivity.this);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 50.0F));
    textView.setLayoutParams(params);
    textView.setGravity(Gravity.CENTER);
    textView.setText("没有更多了");
    textView.setTextColor(getResources().getColor(R.color.color_B4));
    return textView;
  }

  private void bindViews() {
    mNoInternetLayout = findViewById(R.id.no_internet);
    mEmptyLayout = findViewById(R.id.ll_no_data);
    mListView = findViewById(R.id.lv_my_ticket);
    mListView.setFooterView(createFooterView());
  }

  private void setupListeners() {
    mNoInternetLayout.setOnRefreshListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Mode 0 makes finishRefresh leave both indicators alone. The list reloads from page 0.
        mLoadModel = 0;
        mPageNum = 0;
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        loadTickets();
      }
    });
  }

  @Override
  protected boolean isToolbarTransparent() {
    return true;
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  protected Integer registerPresenter() {
    return R.layout.layout_my_ticket_error;
  }

  @Override
  protected Integer unregisterPresenter() {
    return R.layout.activity_my_ticket;
  }

  private void finishRefresh(boolean isSuccess) {
    // Mode 0, used by the first load and the retry, closes no indicator. Mode 1 ends a
    // pull-to-refresh and mode 2 ends a load-more.
    switch (mLoadModel) {
      case 0:
        break;
      case 1:
        mRefreshLayout.refreshComplete(isSuccess);
        break;
      case 2:
        //加载失败，页码-1
        if (!isSuccess) {
          // For example, a failed load of page 2 sets mPageNum back to 1, so the next onLoadMore
          // asks for page 2 again.
          --mPageNum;
        }
        mRefreshLayout.loadMoreComplete(isSuccess);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreateContent(Bundle savedInstanceState, ViewGroup contentParent,
      SlideRefreshLayout innerScrollView, View contentView) {
    super.onCreateContent(savedInstanceState, contentParent, innerScrollView, contentView);
    // 设置Title
    toolbar.setTitleText("我的车票");
    // The refresh layout, views and adapter must all exist before loadTickets, because the success
    // callback touches each of them.
    mRefreshLayout = innerScrollView;
    bindViews();
    mAdapter = new TicketAdapter(this);
    mListView.setAdapter(mAdapter);
    loadTickets();
    setupListeners();
  }

  @Override
  public void onRefresh() {
    //刷新
    mLoadModel = 1;
    // Clearing before the request lets the appended response rebuild the list from page 0.
    mPageNum = 0;
    mAdapter.clear();
    mAdapter.notifyDataSetChanged();
    loadTickets();
  }

  @Override
  public void onLoadMore() {
    //加载更多
    mLoadModel = 2;
    // The page advances before the request; finishRefresh undoes this on either error path.
    mPageNum += 1;
    loadTickets();
  }
}
