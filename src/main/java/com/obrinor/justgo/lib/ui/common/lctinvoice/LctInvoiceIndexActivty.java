/*
 * Entry screen for recharge invoices with two rows. One opens the order list and the other opens
 * the user's invoices, and both destination classes are looked up through ActivityRouter. initData
 * sets the title, finds the two rows and then binds their clicks, so the rows must be found before
 * binding.
 */
package com.obrinor.justgo.lib.ui.common.lctinvoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;

/**
 * 充值发票首页
 */

public class LctInvoiceIndexActivty extends BaseThemeActivity {

    /**
     * 开发票
     */
    private RelativeLayout getInvoiceLayout;

    /**
     * 查看我的发票
     */
    private RelativeLayout checkInvoiceLayout;

    /**
     * 初始化视图
     */
    private void initViews() {
        // 开发票
        getInvoiceLayout = (RelativeLayout) findViewById(R.id.rl_get_invoice);
        // 查看我的发票
        checkInvoiceLayout = (RelativeLayout) findViewById(R.id.rl_check_my_invoice);
    }

    /**
     * 绑定点击事件
     */
    private void bindClicks() {
        // 开发票
        getInvoiceLayout.setOnClickListener(new View.OnClickListener() {

            // Tapping this row opens the order list, where the orders to be invoiced are chosen.
            @Override
            public void onClick(View v) {
                // 订单列表
                startActivity(new Intent(getContext(),
                        ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_LCT_ORDERS_LIST)));
            }
        });
        // 查看我的发票
        checkInvoiceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The destination class is looked up from the router at click time.
                Intent intent = new Intent(getContext(),
                        ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_INVOICES));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 设置头部标题
        toolbar.setTitleText("充值发票");
        // 初始化视图
        initViews();
        // 绑定点击事件
        bindClicks();
    }

    @Override
    public int getPresenter() {
        // This layout id is handed to the base class, and it must contain both rows that initViews
        // looks up.
        return R.layout.activity_lct_invoice_index_activty;
    }

}
