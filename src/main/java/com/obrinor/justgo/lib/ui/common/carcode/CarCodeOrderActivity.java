/*
 * Lists ride-code orders page by page on top of BaseRecyclerActivity. loadData requests the
 * inherited pageNo with a page size of 20 and passes the results to ListResultCallback. convert
 * then binds each QueryOrderResult to a row: a fixed name, the amount formatted and prefixed with
 * a minus sign, a success or failure label, and the trade time.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseCoordinatorActivity;
import com.obrinor.justgo.lib.base.BaseRecyclerActivity;
import com.obrinor.justgo.lib.entity.params.QueryOrderParam2;
import com.obrinor.justgo.lib.entity.result.QueryOrderResult;
import com.obrinor.justgo.lib.utils.DateUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;

public class CarCodeOrderActivity extends BaseRecyclerActivity<QueryOrderResult> {
    @Override
    protected void loadData() {
        QueryOrderParam2 param = new QueryOrderParam2();
        // The page number and page size are sent as strings; pageNo is kept by the base class.
        param.setPageNumber(pageNo + "");
        param.setPageSize(20 + "");
        ServiceFactory.create(ApiService.class).queryOrders(true, this, param, new ListResultCallback());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_card_record_jst;
    }

    @Override
    protected void setupList() {
        setTitle("乘车码订单");
    }

    @Override
    protected Integer getTopTitleColor() {
        return R.color.color_B6;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QueryOrderResult item) {
        helper.setText(R.id.tvName, "二维码乘车");
        helper.setText(R.id.tvMoney, "-" + DisplayUtils.formatAmount(item.getTradeAmt()));
        String data = item.getTradeTime();
        // Only orderType "1" shows as a successful trade; every other value shows as failed.
        if (item.getOrderType().equals("1")) {
            helper.setText(R.id.tvStatus, "交易成功");
        } else {
            helper.setText(R.id.tvStatus, "交易失败");
        }

        // The time is only formatted when the string has at least 12 characters; if it is null or
        // shorter, the time view keeps whatever text it already had.
        if (data != null && data.length() >= 12) {
            helper.setText(R.id.tvTime, DateUtils.formatDate(item.getTradeTime(), "yyyy-MM-dd HH:mm"));
        }
    }
}
