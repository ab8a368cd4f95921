/*
 * Lists the user's appeal and exception-order records, queried by the mobile number in UserPref,
 * in a RecyclerView with an underline footer. onContentCreated finds the views, creates the
 * backing list, builds the adapter and starts the first load. loadApplyList also handles load-more
 * and the no-internet retry. Results switch the screen between the list, an empty layout and a
 * no-internet layout. Tapping a row opens a detail screen chosen by the record's type.
 */
package com.obrinor.justgo.lib.ui.common.onestop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.ApplyRecordAdapter;
import com.obrinor.justgo.lib.base.BaseCoordinatorActivity;
import com.obrinor.justgo.lib.base.BaseRefreshLayoutActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.OneStopManager;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.onestopservice.entity.params.QueryApplyListParam;
import com.obrinor.onestopservice.entity.result.QueryApplyListResult;

import java.util.ArrayList;
import java.util.List;

public class MyApplyActivity extends BaseRefreshLayoutActivity {

    private RecyclerView           listView;
    private NoInternetLayout       noInternetLayout;
    private LinearLayout           emptyLayout;
    private ApplyRecordAdapter     adapter;
    /**
     * The adapter is built with this list, so it must exist before initAdapter runs.
     */
    private List<QueryApplyListResult.ApplyBean> applyList;

    /**
     * 加载申诉列表
     */
    private void loadApplyList() {
        QueryApplyListParam param = new QueryApplyListParam();
        param.setMobilePhone(UserPref.getInstance(this).getMobile());
        // Each callback calls onLoadFinished first, with true only on success. A server error just
        // shows its message as a toast and leaves the visible layouts unchanged.
        OneStopManager.getInstance().queryApplyList2(delegate, param, new OneStopManager.OneStopCallback<QueryApplyListResult>() {
            @Override
            public void onSuccess(QueryApplyListResult result) {
                onLoadFinished(true);
                // A null or zero-size list counts as empty and shows the error view with the empty
                // layout. A network failure shows the error view with the no-internet layout
                // instead.
                if (result.getData()==null || result.getData().size() == 0) {
                    // 没有数据
                    showErrorView();
                    emptyLayout.setVisibility(View.VISIBLE);
                    noInternetLayout.setVisibility(View.GONE);
                } else {
                    // 请求成功
                    adapter.setNewData(result.getData());
                }
            }

            @Override
            public void onFailure(String failureMsg, Exception e) {
                onLoadFinished(false);
                //  加载失败
                showErrorView();
                emptyLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onServerReturnError(String code, String msg) {
                onLoadFinished(false);
                // 其它服务器异常
                showToast(msg);
            }
        });
    }

    /**
     * 重新加载数据监听
     */
    private void setRefreshListener() {
        noInternetLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restores the content view and hides the no-internet layout before
                // reloading, so another failure brings it back through onFailure.
                showContentView();
                noInternetLayout.setVisibility(View.GONE);
                loadApplyList();
            }
        });
    }

    private void initViews() {
        listView = findViewById(R.id.my_order_listView);
        noInternetLayout = findViewById(R.id.layout_no_internet);
        emptyLayout = findViewById(R.id.ll_no_apply);
    }

    private void initAdapter() {
        adapter = new ApplyRecordAdapter(R.layout.item_my_application, applyList) {
            @Override
            protected void onItemClick(QueryApplyListResult.ApplyBean item) {
                Intent intent = null;
                // Type "1" opens the card-cancellation detail screen, and types "2" and "3" open
                // the exception-order detail screen. Any other type leaves intent null, so the tap
                // is ignored.
                if ("1".equals(item.getType())) {
                    // 销卡申诉
                    intent = new Intent(getContext(), ActivityRouter.getInstance()
                            .getActivityClass(ActivityType.ACT_DELETE_CARD_DETAILS));
                } else if ("3".equals(item.getType()) || "2".equals(item.getType())) {
                    // 充值异常订单和开卡异常订单
                    intent = new Intent(getContext(), ActivityRouter.getInstance()
                            .getActivityClass(ActivityType.ACT_EXCEPTION_ORDER_DETAIL));
                }
                if (intent == null) {
                    return;
                }
                // Both targets receive the order number under the same extra key,
                // exception_water_flow.
                intent.putExtra("exception_water_flow", item.getOrderNo());
                startForResult(intent);
            }
        };

        // The underline view is inflated without a parent and added as the adapter's footer, so it
        // appears after the last record.
        View viewUl = LayoutInflater.from(getContext()).inflate(R.layout.layout_listview_underline, null);

        adapter.addFooterView(viewUl);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
    }

    @Override
    protected Integer initBackButton() {
        return R.layout.error_my_delete_card;
    }


    @Override
    protected void onContentCreated(Bundle savedInstanceState, ViewGroup parent, View customContent) {
        setTitle("我的申诉");
        // initViews must precede initAdapter, which sets the adapter on listView. applyList must
        // also exist first, because it goes into the adapter's constructor.
        initViews();
        applyList = new ArrayList<>();
        initAdapter();
        loadApplyList();
        setRefreshListener();

    }

    /**
     * Pull-to-refresh is off and refreshData has no body. Reloads come through load-more or the
     * retry button.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Load-more sends the same query as the first load, with no paging parameter, and passes the
     * result to adapter.setNewData.
     */
    @Override
    public void loadMoreData() {
        loadApplyList();
    }

    @Override
    public void refreshData() {
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_my_delete_card_apply;
    }
}
