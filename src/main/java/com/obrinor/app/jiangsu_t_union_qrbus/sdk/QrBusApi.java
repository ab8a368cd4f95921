/*
 * Declares the bus-boarding QR SDK's public contract, which is asynchronous: scanning, querying
 * card info, verifying and issuing tickets all report through nested callback interfaces instead
 * of return values. Only unbindCard answers directly, with a boolean. Session callbacks can call
 * back into the caller through requestCodes, which hands over a ListCallback the caller completes
 * with transaction details.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk;

import com.obrinor.app.jiangsu_t_union_qrbus.sdk.model.AccountTransaction;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.model.AreaCardQuery;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.model.TransactionDetail;

import java.util.List;

/**
 * 扫码上车接口
 */
public interface QrBusApi {

    /**
     * Tag shared by SDK log calls, for example ValidQrCodeFinder's error logging.
     */
    public static final String LOG_TAG = "ObrinorQRBusAPI";

    /**
     * 请求多个扫描码会话的业务处理过程回调
     */
    interface ListCallback {
        /**
         * Called with the details the caller gathered after a requestCodes prompt.
         */
        public void onSuccess(List<TransactionDetail> details);
    }

    /**
     * 扫描会话回调
     */
    public interface QrSessionCallback {
        /**
         * 请求扫描多个码
         */
        void requestCodes(String cardNo, ListCallback callback);

        /**
         * 成功完成了一趟刷卡流程
         */
        void onResult(String cardNo, String cardcode);

        void onError(String errCode, String errMessage);
        
    }

    /**
     * 获取账户交易信息回调
     */
    public interface QrDetailCallback {

        /**
         * mapContent lets the caller transform a raw string and return the mapped form.
         */
        void onDetail(AccountTransaction.AccountTransType type, String paid);

        String mapContent(String origin);

        void onError(String err, String message);
    }



    /**
     * 处理从扫码客户端返回的数据
     * 
     */
    public void scanQrCode(AreaCardQuery cardInfo, QrSessionCallback callback);
    /**
     * 查询支付平台卡信息
     *
     */
    @Deprecated
    public void queryQrCodeInfo(AccountTransaction accountInfo, QrDetailCallback callback);

    /**
     * 反馈扫码流程结果
     */
    public void verifyTicket(String accountNo, String charging, BooleanCallback callback);

    /**
     * 获取扫码票
     */
    public void issueTicket(String accountNo, String charging, BytesCallback callback);

    /**
     * 解绑：清除该卡存储的扫码票
     */
    public boolean unbindCard(String accountNo, String charging);

    /**
     * 成功完成了一趟刷卡流程回调
     */
    interface BooleanCallback {
        /**
         * Carries only success or failure, with no error code or message.
         */
        public void onResult(boolean flag);
    }

    /**
     * 请求扫码流程回调
     */
    interface BytesCallback {
        /**
         * Exactly one of onSuccess or onError is expected per issueTicket call.
         */
        public void onSuccess(byte[] bytes);
        public void onError(String code, String message);
    }
}
