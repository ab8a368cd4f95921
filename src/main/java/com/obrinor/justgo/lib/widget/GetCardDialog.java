/*
 * Shows a card-offer dialog whose texts and button callbacks are gathered through chained setters
 * before it is shown. The setters only store values. onCreate runs on the first show: it inflates
 * the layout, copies the stored strings into the views, and wires the close icon and the open
 * button. Values set after that first show are therefore not displayed. create() also turns off
 * cancelling by outside touch and by the back key, which leaves the close icon or the caller to
 * dismiss the dialog.
 */
package com.obrinor.justgo.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;

public class GetCardDialog extends Dialog {
    private TextView rechargePriceView;
    private String   timeLimit;
    private String   priceText;
    private TextView timeLimitView;
    private TextView priceView;
    private Button openButton;
    private ImageView closeView;
    private TextView titleView;
    private String rechargePrice;
    private String buttonText;
    private View.OnClickListener openListener;
    private View.OnClickListener closeListener;

    private GetCardDialog(@NonNull Context context) {
        super(context, R.style.style_no_title);
    }

    public GetCardDialog setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
        return this;
    }
    public GetCardDialog setPriceText(String priceText) {
        this.priceText = priceText;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_get_card);
        openButton = (Button) findViewById(R.id.to_open);
        closeView = (ImageView) findViewById(R.id.close_dialog);
        rechargePriceView = (TextView) findViewById(R.id.coupon_recharge_price);
        timeLimitView = (TextView) findViewById(R.id.coupon_time_limit);
        priceView = (TextView) findViewById(R.id.coupon_price);
        // The recharge price and the time limit are wrapped in fixed surrounding text, while
        // priceText and buttonText are shown exactly as given.
        rechargePriceView.setText("含"+rechargePrice+"元充值金额");
        priceView.setText(priceText);
        timeLimitView.setText("有效期至"+this.timeLimit);
        openButton.setText(buttonText);
        // Close dismisses first and then notifies closeListener with the clicked view.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (closeListener != null) closeListener.onClick(v);
            }
        });
        // Open only notifies openListener; the dialog itself stays showing.
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openListener != null) openListener.onClick(v);
            }
        });


        // 设置window属性
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 获取屏幕宽度
        int width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        // The dialog is 90% of the display width, e.g. a 1080 px display gives 972 px.
        lp.width = (int) (width * 0.9f);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 创建对话框
     * @param context 上下文类
     * @return 对话框对象
     */
    public static GetCardDialog create(Context context) {
        // Both flags go through the chained setters, which callers can call again to change them.
        return new GetCardDialog(context).setOutsideCancelable(false).setDismissOnBack(false);
    }

    /**
     * Wraps setCanceledOnTouchOutside and returns this for chaining.
     */
    public GetCardDialog setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public GetCardDialog setOpenListener(View.OnClickListener listener) {
        this.openListener = listener;
        return this;
    }

    public GetCardDialog setRechargePrice(String price) {
        this.rechargePrice = price;
        return this;
    }

    /**
     * Wraps setCancelable; false stops the back key from cancelling the dialog.
     */
    public GetCardDialog setDismissOnBack(boolean flag) {
        setCancelable(flag);
        return this;
    }
    public GetCardDialog setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
        return this;
    }

    public GetCardDialog setButtonText(String text) {
        this.buttonText = text;
        return this;
    }

}
