/*
 * Lists the unpaid orders passed in through the "arrears_orders" extra and lets the user go on to
 * pay them. initData binds the views first, then the orders, then the listener, because bindOrders
 * writes into the views. The pay button returns result code 11 and closes the screen.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.BusCodeRecordAdapter;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.entity.result.BusCodeOrderResult;
import com.obrinor.weconexbaselibrary.widget.InnerScrollListView;

/**
 * @Description: 展示当前车码欠款的所有订单
 */
public class UnpayOrderActivity extends BaseThemeActivity {

  private InnerScrollListView listView;
  private TextView countText;
  private Button payButton;

  /**
   * 绑定订单
   */
  private void bindOrders() {
    // The extra must be present, since its rows are read straight away with no null check.
    BusCodeOrderResult orderResult =
        (BusCodeOrderResult) getIntent().getSerializableExtra("arrears_orders");
    // Shows the row count, for example "共3笔" for three orders.
    countText.setText("共" + orderResult.getRows().size() + "笔");
    BusCodeRecordAdapter adapter = new BusCodeRecordAdapter(this, 0);
    listView.setAdapter(adapter);
    adapter.setData(orderResult.getRows());
    adapter.notifyDataSetChanged();
    // The button is hidden only when there is exactly one order and the first pay order of that
    // order has status "0". Every other case shows it. This reads element 0 of that order's
    // pay-order list.
    if (orderResult.getRows().size() == 1 &&
        "0".equals(
            ((BusCodeOrderResult.PayOrder) ((BusCodeOrderResult.Order) orderResult.getRows().get(0))
                .getPayOrderList().get(0)).getStatus())) {
      payButton.setVisibility(View.GONE);
    } else {
      payButton.setVisibility(View.VISIBLE);
    }
  }

  private void bindViews() {
    this.listView = findViewById(R.id.lv_arrears_orders);
    this.countText = findViewById(R.id.tv_orders_count);
    this.payButton = findViewById(R.id.btn_to_pay);
  }

  private void setListeners() {
    this.payButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The caller receives code 11 with no data intent.
        setResult(11);
        finish();
      }
    });
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // 设置Title
    toolbar.setTitleText("当前欠款订单");

    this.bindViews();
    this.bindOrders();
    this.setListeners();
  }

  @Override
  public int getPresenter() {
    return R.layout.activity_arrears_order;
  }
}
