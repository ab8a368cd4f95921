/*
 * Implements the TSM operations by sending each one as a server request through an ApiService from
 * ServiceFactory, with the stored ActivityDelegate as request context. The four APDU-related
 * operations share TsmRechargeCallback, which turns the server's response code into calls on the
 * caller's TsmCallback: completion, a pre-order ID, a retry count, or the next APDU batch.
 * queryCardParams uses its own callback that packs order details into a small map.
 */
package com.obrinor.justgo.lib.api.tsm;

import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.api.callback.ResultCallback;
import com.obrinor.justgo.lib.entity.params.QueryOrderInfoParam;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.justgo.lib.entity.result.TsmRechargeResult;
import com.obrinor.justgo.nfc.callback.TsmCallback;
import com.obrinor.justgo.nfc.entity.ApduMode;
import com.obrinor.justgo.nfc.entity.ApduRequest;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.tsm.TsmService;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.util.HashMap;
import java.util.Map;

class TsmRequestHandler implements TsmService {

    /**
     * UI delegate passed as context to every request and used to show error messages; inner
     * classes reach it as TsmRequestHandler.this.callback because of the name clash.
     */
    private ActivityDelegate callback;

    public TsmRequestHandler(ActivityDelegate callback) {
        this.callback = callback;
    }

    @Override
    public void confirmRecharge(RechargeRequest params, TsmCallback<TsmApduResult> callback) {
        ApiService service = ServiceFactory.create(ApiService.class);
        // Each call builds a new ApiService and a new TsmRechargeCallback carrying the request's
        // city ID and card type; enrollCard, recharge and transmitApdu repeat this.
        service.queryRecharge(false, this.callback, params, new TsmRechargeCallback(callback, params.getCityID(), params.getCardType()));
    }

    @Override
    public void enrollCard(EnrollCardTsmRequest params, TsmCallback<TsmApduResult> callback) {
        ApiService service = ServiceFactory.create(ApiService.class);
        service.enrollCard(false, this.callback, params, new TsmRechargeCallback(callback, params.getCityID(), params.getCardType()));
    }


    @Override
    public void recharge(RechargeRequest params, final TsmCallback<TsmApduResult> callback) {
        ApiService service = ServiceFactory.create(ApiService.class);
        service.recharge(false, this.callback, params, new TsmRechargeCallback(callback, params.getCityID(), params.getCardType()));
    }

    @Override
    public void transmitApdu(ApduRequest params, TsmCallback<TsmApduResult> callback) {
        ApiService service = ServiceFactory.create(ApiService.class);
        service.executeApdu(false, this.callback, params, new TsmRechargeCallback(callback, params.getCityID(), params.getCardType()));
    }

    @Override
    public void queryCardParams(String rechargeOrderId, final TsmCallback<Map<String, String>> callback) {
        QueryOrderInfoParam param = new QueryOrderInfoParam();
        param.setOrderId(rechargeOrderId);
        ApiService service = ServiceFactory.create(ApiService.class);
        service.queryOrderInfo(false, this.callback, param, new ErrorCallback<OrderInfoResult>() {
            @Override
            public void onSuccess(OrderInfoResult result) {
                // The map uses key "1" for the record order ID and "2" for the write amount, and
                // is passed with true.
                HashMap<String, String> map = new HashMap<>();
                map.put("1", result.getRecordOrderId());
                map.put("2", result.getWriteAmount());
                if (callback != null) {
                    callback.onResult(map, true);
                }
            }

            @Override
            public void onError(int code, String message) {
                // The message is shown through the delegate before the TSM callback gets the int
                // code back as a string, e.g. 4 becomes "4".
                TsmRequestHandler.this.callback.showMessage(message);
                if (callback != null) {
                    callback.onFailure("" + code, message);
                }
            }

            @Override
            public void onFailure(String errorCode, Exception ex) {
                if (callback != null) {
                    // Failures report code "-1" with the error code in the message slot; the
                    // exception is dropped.
                    callback.onFailure("-1", errorCode);
                }
            }
        });
    }

    /**
     * Adapts TSM transaction responses to a TsmCallback; it keeps the city code and card type
     * given at construction.
     */
    private class TsmRechargeCallback extends ResultCallback<TsmRechargeResult> {

        private TsmCallback<TsmApduResult> callback;

        private String cityCode;

        private String cardType;

        public TsmRechargeCallback(TsmCallback<TsmApduResult> callback, String cityCode, String cardType) {
            this.callback = callback;
            this.cityCode = cityCode;
            this.cardType = cardType;
        }

        @Override
        public void onFailure(String errorCode, Exception ex) {
            if (callback != null) {
                // The error code is passed as both code and message; the exception is not
                // forwarded.
                callback.onFailure(errorCode, errorCode);
            }
        }

        @Override
        public void onError(int code, String message) {
            if (callback != null) {
                callback.onFailure("" + code, message);
            }
        }

        @Override
        public void onResult(TsmRechargeResult result, String code) {
            if (callback != null) {
                if (result != null) {
                    // 返回响应码与重试次数
                    if ("6666".equals(code)) {
                        callback.onResult(code, result.getRetryNum());
                    }
                    // 需先下预订单：带回响应码与订单号
                    else if ("5555".equals(code)) {
                        // Builds a fresh TsmApduResult holding only the code and the TSM order ID,
                        // passed with true.
                        TsmApduResult tsmApduResult = new TsmApduResult();
                        tsmApduResult.setResponseCode(code);
                        tsmApduResult.setOrderID(result.getTsmOrderId());
                        callback.onResult(tsmApduResult, true);
                    }
                    // 圈存完成
                    else if (code.matches("0000|9002|9003")) {
                        callback.onResult(null, true);
                    }
                    // 返回需继续发送的APDU指令
                    else if (code.matches("8888")) {
                        // 8888 passes false, unlike the other branches; if the server sent no APDU
                        // result, an empty one is made so the retry count and order ID can still
                        // be attached.
                        TsmApduResult tsmApduResult;
                        if (result.getTsmApduResult() == null) {
                            tsmApduResult = new TsmApduResult();
                        } else {
                            tsmApduResult = result.getTsmApduResult();
                            // 需要重新选应用时，将apdu替换为重选应用指令
                            if (tsmApduResult.getApduModelList() != null && !tsmApduResult.getApduModelList().isEmpty() &&
                                    ((ApduMode) tsmApduResult.getApduModelList().get(0)).getApdu().matches
                                            ("00A4040010A0000006320101053000300101443110|00A4040010A0000006320101053000300101403040|" +
                                                    "00A4040010A0000006320101053000300100083010|00A4040010A0000006320101053000300101463030|" +
                                                    "00A4040010A0000006320101053000300101473070")) {


                                ((ApduMode) tsmApduResult.getApduModelList().get(0)).setApdu("00A4040008A000000632010105");
                            }
                        }
                        tsmApduResult.setRetryNum(result.getRetryNum());
                        tsmApduResult.setOrderID(result.getTsmOrderId());
                        callback.onResult(tsmApduResult, false);
                    }
                } else {
                    // Without a result body only the completion codes succeed; 6666, 5555 and 8888
                    // become a failure with an empty message.
                    if (code.matches("0000|9002|9003")) {
                        callback.onResult(null, true);
                    } else {
                        callback.onFailure(code, "");
                    }

                }
            }
        }
    }
}
