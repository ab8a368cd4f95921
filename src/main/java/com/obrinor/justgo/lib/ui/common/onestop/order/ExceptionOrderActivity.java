/*
 * Lists abnormal orders by reusing the parent's order-list screen, changing only the adapter,
 * query, title and endpoint. The "flag_exception" extra, read when the content is created, selects
 * the title and the business type sent in each query. A successful apply from a list item closes
 * the screen.
 */
package com.obrinor.justgo.lib.ui.common.onestop.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.MyOrderAdapter;
import com.obrinor.justgo.lib.adapter.MyOrderAdapter2;
import com.obrinor.justgo.lib.entity.params.QueryOrderParam;
import com.obrinor.justgo.lib.ui.common.property.order.MyOderActivity;

/**
 * 异常订单
 */
public class ExceptionOrderActivity extends MyOderActivity {

    /**
     * Either "recharge_exception" or "open_card_exception"; any other value, or none, leaves the
     * title and business type as the parent sets them.
     */
    private String flagException;

    @Override
    protected MyOrderAdapter createAdapter() {
        return new MyOrderAdapter2(delegate, R.layout.item_exception_order, orders) {
            @Override
            protected void onApplySuccess() {
                finish();
            }
        };
    }

    @Override
    protected QueryOrderParam buildQueryParam() {
        QueryOrderParam param = super.buildQueryParam();
        if ("recharge_exception".equals(flagException)) {
            param.setOrderBizType("1");
        } else if ("open_card_exception".equals(flagException)) {
            param.setOrderBizType("2");
        }
        // The query type is set to 3 for every flag, overriding whatever the parent built.
        param.setQueryType("3");
        return param;
    }

    @Override
    protected void onContentCreated(Bundle savedInstanceState, ViewGroup parent, View contentView) {
        super.onContentCreated(savedInstanceState, parent, contentView);
        setBackVisible(false);
        flagException = getIntent().getStringExtra("flag_exception");
        if ("recharge_exception".equals(flagException)) {
            setTitle("充值订单");
        } else if ("open_card_exception".equals(flagException)) {
            setTitle("开卡订单");
        }
    }

    @Override
    protected String getOrderListUrl() {
        return "/v1/order/queryOrderList";
    }
}
