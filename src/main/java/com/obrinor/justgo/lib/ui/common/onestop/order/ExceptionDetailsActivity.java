/*
 * Displays the details of a complaint raised against an order and, for some complaint states, a
 * footer button that opens the related order. initData reads the order-id and flow-water extras,
 * builds the views and calls loadDetails. On success that request stores detailResult and calls
 * bindDetails, which fills the labels and point list and starts loadOrderInfo. That second request
 * stores orderInfo and decides whether the status button shows. The button's click handler reads
 * both results, so both requests must succeed, in this order, before the button can work.
 */
package com.obrinor.justgo.lib.ui.common.onestop.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.ApplyDetailAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.result.ComplaintStatus;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.QueryOrderInfoParam;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.OneStopManager;
import com.obrinor.onestopservice.entity.params.ExceptionOrderDetailsParam;
import com.obrinor.onestopservice.entity.result.ExceptionOrderDetailsResult;
import com.obrinor.onestopservice.entity.result.PointMsgBean;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.widget.InnerScrollListView;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExceptionDetailsActivity extends BaseNestedScrollActivity {
    private TextView tvApplyType, tvOrderNumber, tvOrderName, tvOrderTime, tvOrderAmount, tvOrderStatus;//申诉类型，订单编号，订单名称，订单时间，订单金额，订单状态

    /**
     * Built in code rather than in the layout and added as a footer view; it starts hidden and
     * only loadOrderInfo can reveal it.
     */
    private Button                     queryStatusButton;  //查看状态
    private InnerScrollListView        pointList;
    /**
     * Null until loadDetails succeeds; loadOrderInfo and the button click dereference it, so they
     * only run after that success.
     */
    private ExceptionOrderDetailsResult detailResult;
    private String                      orderId, waterFlow;
    /**
     * Stays null if the order-info request fails, and in that case the button stays hidden.
     */
    private OrderInfoResult             orderInfo;


    private Button createStatusButton() {
        Button button = new Button(this);
        button.setBackgroundResource(R.drawable.selector_common_button_roundblue);
        button.setTextSize(18F);
        button.setText("查看退款状态");
        button.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Horizontal margins of 10 dp are converted to pixels for the screen density; the vertical
        // margins are zero.
        params.setMargins(DisplayUtils.dp2px(this, 10.f), 0, DisplayUtils.dp2px(this, 10.f), 0);
        button.setLayoutParams(params);
        button.setVisibility(View.GONE);
        return button;
    }

    private void loadDetails() {
        ExceptionOrderDetailsParam param = new ExceptionOrderDetailsParam();
        // The order number takes priority; the flow-water value is sent only when the order id is
        // null or empty, and it is sent even if it is empty as well.
        if (!TextUtils.isEmpty(orderId)) {
            param.setOrderNo(orderId);
        } else {
            param.setFlowWater(waterFlow);
        }
        OneStopManager.getInstance().exceptionOrderDetails(delegate, param,
                new OneStopManager.OneStopCallback<ExceptionOrderDetailsResult>() {
                    @Override
                    public void onSuccess(ExceptionOrderDetailsResult exceptionOrderDetailsResult) {
                        detailResult = exceptionOrderDetailsResult;
                        bindDetails(detailResult);
                    }

                    @Override
                    public void onFailure(String errorMsg, Exception e) {
                        // Both failure paths only show a message and leave the views unbound; no
                        // retry is made.
                        showError(errorMsg);
                    }

                    @Override
                    public void onServerReturnError(String serverRetCode, String retErrCode) {
                        showError(retErrCode);
                    }
                });
    }

    private void loadOrderInfo() {
        QueryOrderInfoParam param = new QueryOrderInfoParam();
        // Uses the order number from the complaint result rather than the orderId extra, so this
        // also works when the screen was opened with flow water alone.
        param.setOrderId(detailResult.getData().getOrderNo());
        ApiService apiService = ServiceFactory.create(ApiService.class);
        apiService.queryOrderInfo(true, this, param, new ErrorCallback<OrderInfoResult>() {
            @Override
            public void onSuccess(OrderInfoResult orderInfoResult) {
                orderInfo = orderInfoResult;
                // The button is shown only for status codes 4, 5, 6 or 99; any other code,
                // including null, hides it.
                if ("4".equals(detailResult.getData().getStatus())|| "5".equals(detailResult.getData().getStatus())
                        || "6".equals(detailResult.getData().getStatus())|| "99".equals(detailResult.getData().getStatus())) {
                    queryStatusButton.setVisibility(View.VISIBLE);
                } else {
                    queryStatusButton.setVisibility(View.GONE);
                }
            }

            // Errors and failures are ignored, leaving orderInfo null and the button in its
            // earlier state, which is hidden on the first load.
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFailure(String s, Exception e) {

            }
        });
    }

    private void initViews() {
        tvApplyType = (TextView) findViewById(R.id.tv_apply_type);
        tvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        tvOrderName = (TextView) findViewById(R.id.tv_order_name);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvOrderAmount = (TextView) findViewById(R.id.tv_order_amount);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        queryStatusButton = createStatusButton();
        addFootView(queryStatusButton);
        pointList = (InnerScrollListView) findViewById(R.id.lv_point);
    }

    private void setListeners() {
        queryStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent orderDetail = new Intent(activity, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_ORDER_DETAIL));
                orderDetail.putExtra("mainOrderId", detailResult.getData().getOrderNo());
                // The order info travels as an Intent extra, so OrderInfoResult has to be storable
                // in an Intent.
                orderDetail.putExtra("order_detail", orderInfo);
                startActivity(orderDetail);
            }
        });
    }

    /**
     * Parses with the compact 14-digit pattern and reformats the date with separators. If parsing
     * throws, the input string is returned unchanged and the view shows the raw value.
     */
    private String formatTime(String time) {//time为yyyyMMddHHmmss格式，输出yyyy-MM-dd HH:mm:ss格式
        String currentFormat = "yyyyMMddHHmmss";
        String resultFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat from = new SimpleDateFormat(currentFormat);
        try {
            Date date = from.parse(time);
            SimpleDateFormat to = new SimpleDateFormat(resultFormat);
            time = to.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_exception_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("申诉详情");
        // Either extra may be absent; loadDetails chooses which one to send.
        orderId = getIntent().getStringExtra("exception_order_id");
        waterFlow = getIntent().getStringExtra("exception_water_flow");
        initViews();
        loadDetails();
        setListeners();
    }

    private void bindDetails(ExceptionOrderDetailsResult exceptionOrderDetailsResult) {
        // The order-info request starts before the labels are filled; its callback reads
        // detailResult, which is assigned before this method is called.
        loadOrderInfo();
        // Order types 1 and 2 both map to the recharge complaint type, with different order names;
        // type 3 maps to the card-opening type. Any other value leaves both labels as the layout
        // set them.
        if ("1".equals(exceptionOrderDetailsResult.getData().getOrderType())) {
            tvApplyType.setText("充值异常");
            tvOrderName.setText("手机卡充值");
        } else if ("2".equals(exceptionOrderDetailsResult.getData().getOrderType())) {
            tvApplyType.setText("充值异常");
            tvOrderName.setText("实体卡充值");
        } else if ("3".equals(exceptionOrderDetailsResult.getData().getOrderType())) {
            tvApplyType.setText("开卡异常");
            tvOrderName.setText("手机卡开卡");
        }
        tvOrderNumber.setText(exceptionOrderDetailsResult.getData().getOrderNo());
        tvOrderTime.setText(formatTime(exceptionOrderDetailsResult.getData().getOrderTime()));
        // The amount is formatted by DisplayUtils.formatMoney and prefixed with a yuan sign.
        tvOrderAmount.setText("￥" + DisplayUtils.formatMoney(exceptionOrderDetailsResult.getData().getOrderMoney()));

        // The text and the colour are both looked up in ComplaintStatus by the same status code,
        // so each code gets a matching label and colour resource.
        tvOrderStatus.setText(ComplaintStatus.getStatusByCode(exceptionOrderDetailsResult.getData().getStatus()));

        tvOrderStatus.setTextColor(getResources().getColor(ComplaintStatus.getColorByCode(exceptionOrderDetailsResult.getData().getStatus())));
        // A new adapter is created on every bind, so the list shows only the points from this
        // result.
        BaseListAdapter<PointMsgBean> adapter = new ApplyDetailAdapter(delegate);
        pointList.setAdapter(adapter);
        adapter.addAllAndNotify(exceptionOrderDetailsResult.getData().getPointmsg());

    }
}
