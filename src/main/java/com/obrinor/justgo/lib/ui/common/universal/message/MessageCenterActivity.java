/*
 * Shows system notices as a paged list with pull-to-refresh and load-more, and opens a detail
 * screen when a row is tapped. onContentCreated wires the views and the adapter. onResume,
 * loadMoreData, refreshData and the retry button each set pageIndex and the refreshing or
 * loadingMore flag, then call loadMessages. loadMessages requests one page and then appends it,
 * shows an empty or no-network view, or rolls pageIndex back. The two flags and pageIndex are
 * state shared with the request callbacks, which read them to decide which indicator to end and
 * how.
 */
package com.obrinor.justgo.lib.ui.common.universal.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.MessageAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseRefreshLayoutActivity;
import com.obrinor.justgo.lib.entity.MessageInfo;
import com.obrinor.justgo.lib.entity.result.SystemNoticeListResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.view.ExceptionLayout;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseRefreshLayoutActivity {

    private RecyclerView messageListView;
    private NoInternetLayout noInternetLayout;
    private ExceptionLayout exceptionLayout;
    /**
     * Set while a page-1 reload started by loadMoreData is in flight; cleared by
     * finishLoadingIndicators or stopLoadingIndicators.
     */
    private boolean refreshing = false;
    /**
     * Set while refreshData fetches the next page; it tells loadMessages to keep the current rows
     * and append.
     */
    private boolean loadingMore = false;
    private List<MessageInfo> messageList;
    private MessageAdapter messageAdapter;
    /**
     * Page number sent to the server, starting at 1; it is moved back by one whenever a next-page
     * fetch fails or comes back empty.
     */
    private int pageIndex = 1;
    private View footerView;
    private String loginAccount;

    /**
     * Ends a failed load, and for a next-page fetch it also undoes the increment. For example,
     * refreshData moves pageIndex from 2 to 3 and the call fails, so pageIndex returns to 2 and
     * the next attempt asks for page 3 again.
     */
    private void stopLoadingIndicators() {
        if (loadingMore) {
            onLoadFinished(false);
            pageIndex--;
            loadingMore = false;
        } else if (refreshing) {
            onLoadFinished(false);
            refreshing = false;
        }
    }

    private void loadMessages() {
        // The end-of-list footer is dropped before every request, so it only comes back when a
        // next-page fetch returns nothing.
        messageAdapter.removeFooterViews();
        // A first-page load replaces the list, so the old rows are cleared before the request goes
        // out; a next-page load keeps them.
        if (!loadingMore) {
            messageList.clear();
            messageAdapter.notifyDataSetChanged();
        }
        ServiceFactory.create(ApiService.class).getSystemNoticeList(true, delegate, pageIndex + "", new ErrorCallback<SystemNoticeListResult>() {

            @Override
            public void onError(int code, String message) {
                showToast(message);
                stopLoadingIndicators();
            }

            @Override
            public void onFailure(String message, Exception e) {
                showToast(message);
                // A transport failure swaps in the error view with the no-network layout visible;
                // that layout's retry button is wired in setupRefresh.
                showErrorView();

                noInternetLayout.setVisibility(View.VISIBLE);
                stopLoadingIndicators();
            }

            @Override
            public void onSuccess(SystemNoticeListResult result) {
                if (result.getSystemNoticeList().isEmpty() || result.getSystemNoticeList().size() == 0) {
                    // An empty first page means there are no notices at all, so the empty-state
                    // layout is shown.
                    if (!loadingMore) {
                        showErrorView();
                        exceptionLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty next page means the end was reached. The page number is rolled
                        // back, the footer marks the end, and load-more stays off until a
                        // non-empty page turns it back on.
                        pageIndex--;
                        messageAdapter.addFooterView(footerView);
                        setLoadMoreEnabled(false);
                        showToast( "没有更多数据");
                    }
                } else {
                    setLoadMoreEnabled(true);
                    showContentView();
                    messageList.addAll(result.getSystemNoticeList());
                    messageAdapter.notifyDataSetChanged();
                }
                // Ends whichever indicator was running as a success and clears both flags.
                finishLoadingIndicators();
            }
        });

    }

    private void setupRefresh() {
        // Retrying after a network failure restores the content view and reloads from page 1 with
        // neither flag set, so the old rows are cleared first.
        noInternetLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContentView();
                noInternetLayout.setVisibility(View.GONE);
                pageIndex = 1;
                loadMessages();
            }
        });
    }

    private void finishLoadingIndicators() {
        if (loadingMore || refreshing) {
            onLoadFinished(true);
        }
        loadingMore = false;
        refreshing = false;
    }

    @Override
    protected Integer initBackButton() {
        return R.layout.layout_exception;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is reloaded every time the screen comes back to the foreground, for example on
        // returning from a notice's detail screen.
        pageIndex = 1;
        loadMessages();
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_message_center;
    }

    @Override
    public void loadMoreData() {
        // Restarts from page 1 in refresh mode, which clears the current rows.
        refreshing = true;
        pageIndex = 1;
        loadMessages();
    }

    @Override
    public void refreshData() {
        // Fetches the page after the current one and appends it to the list.
        loadingMore = true;
        pageIndex++;
        loadMessages();
    }

    @Override
    protected void onContentCreated(Bundle bundle, ViewGroup viewGroup, View view) {
        setTitle("我的消息");
        messageListView = (RecyclerView) findViewById(R.id.my_message_listView);
        noInternetLayout = (NoInternetLayout) view.findViewById(R.id.layout_order_no_internet);
        exceptionLayout = (ExceptionLayout) view.findViewById(R.id.no_data_message);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_listview_underline, null);
        loginAccount = UserPref.getInstance(getContext()).getMobile();
        messageList = new ArrayList<MessageInfo>();
        // Tapping a row opens the detail screen with the notice under the "MessageInfo" extra, the
        // same key MessageDetailsActivity reads back.
        messageAdapter = new MessageAdapter(R.layout.item_my_message, messageList) {
            @Override
            protected void onMessageClick(MessageInfo messageInfo) {
                super.onMessageClick(messageInfo);
                Intent intent = new Intent(MessageCenterActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MESSAGE_DETAIL));
                intent.putExtra("MessageInfo", messageInfo);
                startActivity(intent);
            }
        };
        messageListView.setLayoutManager(new LinearLayoutManager(this));
        messageListView.setAdapter(messageAdapter);
        setupRefresh();
    }


}
