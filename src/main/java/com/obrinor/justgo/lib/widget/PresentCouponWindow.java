/*
 * Shows a full-size popup with two share choices for a coupon and a cancel button. create()
 * inflates the layout, and the constructor looks up the three views. The window attaches no click
 * handling of its own, so each action, cancel included, runs whatever listener the caller passes
 * in.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;

public class PresentCouponWindow extends PopupWindow{

    private TextView byContactView;

    private TextView byWeixinView;

    private Button cancelButton;

    private PresentCouponWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        byContactView = (TextView) contentView.findViewById(R.id.tv_present_by_contact);
        byWeixinView = (TextView) contentView.findViewById(R.id.tv_present_by_weixin);
        cancelButton = (Button) contentView.findViewById(R.id.btn_present_cancel);

        setAnimationStyle(R.style.common_popupwindow_anim_style);
    }

    /**
     * 创建弹出层
     *
     * @param context 上下文类
     * @return 弹出层
     */
    public static PresentCouponWindow create(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_present_coupon, null);
        // MATCH_PARENT both ways makes the popup fill the window it is shown over.
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        return new PresentCouponWindow(contentView, width, height);
    }

    /**
     * 设置通过通讯录的点击监听
     *
     * @param listener 点击监听
     */
    public void setContactListener(View.OnClickListener listener) {
        // A null listener is ignored, so it cannot clear a listener set earlier; the same holds
        // for the other two setters.
        if (listener != null) byContactView.setOnClickListener(listener);
    }

    /**
     * 设置通过微信好友的点击监听
     *
     * @param listener 点击监听
     */
    public void setWeixinListener(View.OnClickListener listener) {
        if (listener != null) byWeixinView.setOnClickListener(listener);
    }

    /**
     * 设置取消按钮的点击监听
     *
     * @param listener 点击监听
     */
    public void setCancelListener(View.OnClickListener listener) {
        // Without a listener here, the cancel button does nothing, because the popup does not
        // dismiss itself.
        if (listener != null) cancelButton.setOnClickListener(listener);
    }
}
