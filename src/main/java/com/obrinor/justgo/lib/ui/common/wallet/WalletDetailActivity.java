/*
 * Shows a paged list of wallet transactions. BaseRecyclerActivity calls loadData with its own
 * pageNo and pageSize, which are sent as strings to /order/queryPurseDetail. Results go to
 * ListResultCallback, and convert fills each row with a type label, a creation time and a signed
 * amount. Item clicks are registered with an empty handler.
 */
package com.obrinor.justgo.lib.ui.common.wallet;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseRecyclerActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.QueryPurseDetailParam;
import com.obrinor.justgo.lib.entity.result.BaseListResult;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.QueryPurseDetailResult;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.utils.DisplayUtils;

/**
 * 描述：账户明细
 */
public class WalletDetailActivity extends BaseRecyclerActivity<QueryPurseDetailResult> {
    /**
     * Opens the order detail screen through the router and passes the id as the "mainOrderId"
     * extra.
     */
    private void openOrderDetail(String orderID){
        Intent intent = new Intent(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_ORDER_DETAIL));
        intent.putExtra("mainOrderId", orderID);
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        QueryPurseDetailParam param = new QueryPurseDetailParam();
        // Both paging values are sent as strings built from the base class's counters.
        param.setPageSize(pageSize + "");
        param.setPageNumber(pageNo + "");
        ServiceFactory.create(ApiService.class).request(false ,this, "/order/queryPurseDetail", param, new ListResultCallback(), new TypeToken<BaseResult<BaseListResult<QueryPurseDetailResult>>>(){}.getType());

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_wallet_detail;
    }

    @Override
    protected void setupList() {
        setTitle("账户明细");
        setItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, QueryPurseDetailResult item) {
        // Matches the business type code against a fixed chain, so "r2" gives the physical card
        // refund label and "12" gives withdrawal. Any other code falls back to "其他". Calling
        // equals on the code means it must not be null.
        String typeStr = item.getOrderBizType().equals("1") ? "手机卡充值" :
                item.getOrderBizType().equals("2") ? "实体卡充值" :
                        item.getOrderBizType().equals("3") ? "手机卡开卡" :
                                item.getOrderBizType().equals("4") ? "开卡券购买" :
                                        item.getOrderBizType().equals("5") ? "账户充值" :
                                                item.getOrderBizType().equals("r1") ? "手机卡充值退款" :
                                                        item.getOrderBizType().equals("r2") ? "实体卡充值退款" :
                                                                item.getOrderBizType().equals("r3") ? "开卡退款" :
                                                                        item.getOrderBizType().equals("12") ? "提现" :
                                                                        "其他";
        helper.setText(R.id.tvType, typeStr);
        helper.setText(R.id.tvTime, item.getMainCreate());
        // The symbol from the server is put in front of the formatted amount, so the sign comes
        // from the data, not from the type code.
        helper.setText(R.id.tvMoney, item.getSymbol() + DisplayUtils.formatAmount(item.getAmount()));
    }
}
