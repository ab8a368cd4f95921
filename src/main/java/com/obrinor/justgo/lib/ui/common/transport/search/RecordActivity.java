/*
 * Lists a card's payment records, fetched from the server, in a RecyclerView with a footer note.
 * initData reads the card from the intent, finds views through initBackButton, builds an adapter
 * over the shared records list, then calls getContentLayoutId. That call queries by cardNo and
 * replaces the list when the answer is non-empty. RefundRecordActivity overrides both convert (row
 * binding) and getContentLayoutId (the query), while reusing records, adapter, footView and cardNo
 * from this class.
 */
package com.obrinor.justgo.lib.ui.common.transport.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.TsmRefundTrade;
import com.obrinor.justgo.lib.entity.params.QueryPayRecordsParam;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.entity.result.RecordListResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.ToastUtils;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.justgo.lib.widget.RecordStatusDialog;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 */

public class RecordActivity extends BaseNestedScrollActivity {
    /**
     * Created in initData. getContentLayoutId calls removeFooterViews on it, so it must exist
     * before any query runs.
     */
    BaseQuickAdapter adapter;
    RecyclerView recyclerView;
    /**
     * The key for the payment-record query, taken from cardBean in initData.
     */
    String cardNo;
    RecordStatusDialog progressDialog;

    protected CommonCardView cardView;
    private CardResult.CardBean cardBean;
    /**
     * The adapter holds this exact list, so the list is cleared and refilled in place. Assigning a
     * new list here would leave the adapter showing the old one.
     */
    List<TsmRefundTrade> records = new ArrayList<>();
    /**
     * Inflated with no parent and attached as an adapter footer only after a non-empty result.
     */
    protected View footView;
    protected TextView descView;
    protected LinearLayout researchDesLayout;
    private String cardBalance;

    /**
     * Looks up the views and inflates the footer. initData runs it first because every later step
     * touches cardView, footView or recyclerView.
     */
    private void initBackButton() {
        recyclerView = (RecyclerView) findViewById(R.id.rlvRecord);
        cardView = (CommonCardView) findViewById(R.id.cardView);
        footView = LayoutInflater.from(RecordActivity.this).inflate(R.layout.footview_record, null);
        descView = (TextView) footView.findViewById(R.id.tv_desc);
        researchDesLayout = (LinearLayout) footView.findViewById(R.id.rl_research_des);
    }


    /**
     * Removing the footer first stops repeated calls, such as retries from the empty view, from
     * stacking footers. On error or failure only a toast is shown, and the current rows stay.
     */
    protected void getContentLayoutId() {
        adapter.removeFooterViews();
        QueryPayRecordsParam queryPayRecordsParam = new QueryPayRecordsParam();
        queryPayRecordsParam.setCardNo(cardNo);
        ServiceFactory.create(ApiService.class).queryPayRecords(true, this,
                queryPayRecordsParam, new ErrorCallback<RecordListResult>() {

                    @Override
                    public void onError(int errCode, String errMsg) {
                        ToastUtils.showToast(RecordActivity.this, errMsg);
                    }

                    @Override
                    public void onFailure(String message, Exception cause) {
                        ToastUtils.showToast(RecordActivity.this, message);
                    }

                    @Override
                    public void onSuccess(RecordListResult result) {
                        // An empty list changes nothing, so the previous rows (or the empty view)
                        // remain, the card view is not updated and no footer is added.
                        if (!result.getList().isEmpty()) {
                            cardView.setCardBean(cardBean);
                            RecordActivity.this.records.clear();
                            RecordActivity.this.records.addAll(result.getList());
                            RecordActivity.this.adapter.notifyDataChanged();
                            List<TsmRefundTrade> l = RecordActivity.this.records;
                            // Added after the rows are refreshed so that it follows them. The next
                            // call removes it again.
                            RecordActivity.this.adapter.addFooterView(footView);

                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public int getPresenter() {
        return R.layout.activity_record;
    }

    /**
     * The intent must carry a cardBean, because getCardNo is called on it directly. A non-empty
     * cardBalance extra replaces the bean's balance and switches the card view to its
     * non-real-time display.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initBackButton();
        cardBean = (CardResult.CardBean) getIntent().getSerializableExtra("cardBean");
        cardBalance = getIntent().getStringExtra("cardBalance");
        cardNo = cardBean.getCardNo();
        if (!TextUtils.isEmpty(cardBalance)) {
            cardBean.setCardBalance(cardBalance);
            cardView.showNonRealTime();
        }
        setTitle("交易记录");
        adapter = new BaseQuickAdapter<TsmRefundTrade, BaseViewHolder>(R.layout.item_record, records) {
            @Override
            protected void convert(BaseViewHolder helper, TsmRefundTrade item) {
                // Delegates to the activity's convert, so subclasses can change row binding
                // without building a new adapter.
                RecordActivity.this.convert(helper, item);
            }
        };
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_seach, null);
        // Tapping the empty view runs the query again.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContentLayoutId();
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first query runs only after the adapter is attached and has its empty view.
        getContentLayoutId();
    }


    /**
     * Any trade type other than 消费 gets a '+' prefix, and 消费 gets '-'. Amounts and balances go
     * through DisplayUtils.formatMoney. Both status views are hidden on every bind, so reused row
     * views never keep a visible status.
     */
    protected void convert(BaseViewHolder helper, TsmRefundTrade item) {
        helper.setText(R.id.tvType, item.getTradeType());
        String type = item.getTradeType();
        String prefix = type.equals("消费") ? "-" : "+";
        helper.setText(R.id.tvJe, prefix + DisplayUtils.formatMoney(item.getAmount()));
        helper.setText(R.id.tvYe, "(余额￥" + DisplayUtils.formatMoney(item.getBalance()) + ")");
        helper.setText(R.id.tvTime, item.getTradeTime());
        TextView tvStatus = (TextView) helper.getView(R.id.tvStatus);
        tvStatus.setVisibility(View.GONE);
        tvStatus.setTag(item);
        TextView tvStatus2 = (TextView) helper.getView(R.id.tvStatus2);
        tvStatus2.setVisibility(View.GONE);
    }
}
