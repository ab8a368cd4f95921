/*
 * Checks that WeChat is installed and new enough for payment, then places the order through the
 * base-class call. From the result's WeiXinInfo it builds a PayReq and sends it through the WeChat
 * open SDK. The IWXAPI is created once per channel with the ShareConfig app id and is reused for
 * both the check and the request. Success is reported before WeChat is launched, so it marks order
 * creation only.
 */
package com.obrinor.justgo.lib.utils.pay.style;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.utils.payment.PaymentChannel;
import com.obrinor.justgo.lib.utils.payment.PaymentChannelBase;
import app.ui.base.ActivityDelegate;

/**
 * 微信支付渠道
 */
public class WeChatPayStyle extends PaymentChannelBase {

    private IWXAPI wxApi;

    public WeChatPayStyle(ActivityDelegate payContext, PayStyleResult.PayStyle payStyle) {
        super(payContext, payStyle);
        wxApi = WXAPIFactory.createWXAPI(payContext.getContext(), ShareConfig.getInstance().getWeiXinConfig().getAppId());
    }

    @Override
    public boolean isReady() {
        return false;
    }

    private boolean isWeChatReady() {
        // Both must hold: the app is installed, and its supported API level is at least the SDK's
        // PAY_SUPPORTED_SDK_INT.
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    @Override
    public void submitOrder(TsmPayOrderParam payOrderParam, final PaymentChannel.PaymentOrderCallback orderCallback) {
        if (isWeChatReady()) {
            super.placeOrder(payOrderParam, new ChannelOrderCallback() {
                @Override
                public void onSuccess(TsmOrderResult payOrderResult) {
                    if (orderCallback != null) {
                        orderCallback.onSuccess(payOrderResult);
                    }
                    if (payOrderResult.getWeiXinInfo() != null) {
                        launchWeChat(payOrderResult);
                    }
                }

                @Override
                public void onError(int errorCode, String statusMsg) {
                    orderCallback.onFailure(errorCode, statusMsg);
                }
            });
        } else {
            // Without WeChat, no order is placed and the callback is never called; only a message
            // is shown.
            payContext.showMessage("手机没有安装微信支付服务");
        }
    }

    /**
     * 使用微信SDK进行支付
     */
    private void launchWeChat(final TsmOrderResult payOrderResult) {
        TsmOrderResult.WeiXinInfo orderInfo = payOrderResult.getWeiXinInfo();
        PayReq request = new PayReq();
        // Order fields map one to one onto PayReq; for example, mch_id becomes partnerId and
        // wxsign becomes sign.
        request.appId = orderInfo.getAppid();
        request.partnerId = orderInfo.getMch_id();
        request.prepayId = orderInfo.getPrepay_id();
        request.packageValue = orderInfo.getPackageValue();
        request.nonceStr = orderInfo.getNonce_str();
        request.timeStamp = orderInfo.getTimestamp();
        request.sign = orderInfo.getWxsign();
        // Registers the app id carried by the order, not the ShareConfig one, right before the
        // request is sent.
        wxApi.registerApp(orderInfo.getAppid());
        wxApi.sendReq(request);
    }
}
