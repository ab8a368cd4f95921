/*
 * Fetches and shows the exchange QR code for the coupon passed in as the "bean" extra. initData
 * shows the coupon name and at once requests the QR content by the coupon's code. On success,
 * showQrCode builds a bitmap with the app logo and posts it to the image view. Errors and failures
 * only toast the message and leave the image empty.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.params.ExchangeQRCodeParam;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.entity.result.ExchangeQRCodeResult;
import com.obrinor.justgo.lib.utils.qrcode.QrCodeUtils;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

public class CouponQrCodeActivity extends BaseActivity {
    ImageView qrImage;
    CouponResult.CouponInfo couponInfo;

    private void requestQrCode() {
        ExchangeQRCodeParam param = new ExchangeQRCodeParam();
        // couponInfo has to be assigned first, which is why initData reads the extra before it
        // calls requestQrCode.
        param.setCouponCode(couponInfo.getCouponCode());
        ServiceFactory.create(ApiService.class).exchangeQrCode(true, this, param, new ErrorCallback<ExchangeQRCodeResult>() {
            @Override
            public void onError(int errorCode, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onFailure(String message, Exception e) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onSuccess(ExchangeQRCodeResult result) {
                // Only a successful response reaches the image; the two error paths never call
                // showQrCode.
                showQrCode(result.getQrCode());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.setLeftIvSrc(R.mipmap.topbar_icon_backwhite);
        toolbar.setTitleText("兑换券");
        toolbar.setToolbarTitleTextColor(R.color.color_C6);
        qrImage = (ImageView) contentLayout.findViewById(R.id.ivQrCode);

        // The same precondition as the detail screen applies: without the "bean" extra, couponInfo
        // is null and the next lines throw.
        couponInfo = (CouponResult.CouponInfo) getIntent().getSerializableExtra("bean");
        TextView tvName = (TextView) contentLayout.findViewById(R.id.tvName);
        tvName.setText(couponInfo.getCouponName());
        requestQrCode();
    }

    public void showQrCode(final String info) {

        // The bitmap, with the logo decoded from resources, is built on whatever thread calls
        // showQrCode; only the view update below is posted.
        final Bitmap qrBitmap = QrCodeUtils.createQrCode(info, 700, 700, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        // The post goes through the activity's handler, so setImageBitmap runs on that handler's
        // thread rather than on the callback's thread.
        activity.getHandler().post(new Runnable() {
            public void run() {
                qrImage.setImageBitmap(qrBitmap);
            }
        });
    }

    @Override
    protected Integer getTopTitleColor() {
        return R.color.color_FF5F47;
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_coupon_qr_code;
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }
}
