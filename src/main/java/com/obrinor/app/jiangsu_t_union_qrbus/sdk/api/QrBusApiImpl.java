/*
 * Implements the bus QR code API on top of the QrBusSdk singleton. scanQrCode checks the area and
 * card numbers, then asks the caller's callback to fetch code records. It turns each record into a
 * QrCodeTicket and stores them under that card and area. verifyTicket and issueTicket read that
 * store through ValidQrCodeFinder and TicketIssuer, and unbindCard clears it. Failures come back
 * through callbacks as code "-1" or "-2" with a message, not as exceptions.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk.api;

import android.text.TextUtils;
import android.util.Log;

import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusApi;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusSdk;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.ticket.QrCodeStore;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.ticket.QrCodeTicket;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.ticket.TicketIssuer;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.ticket.ValidQrCodeFinder;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.model.AccountTransaction;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.model.AreaCardQuery;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.model.TransactionDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class QrBusApiImpl implements QrBusApi {

    /**
     * Always QrBusSdk.INSTANCE; it is handed to ValidQrCodeFinder and TicketIssuer, while
     * QrCodeStore is built without it.
     */
    private QrBusSdk config;

    public QrBusApiImpl(ExecutorService logExecutor) {
        // The singleton must have an app id before construction, otherwise construction fails at
        // once.
        if (QrBusSdk.INSTANCE.getAppId() == null) {
            throw new IllegalArgumentException(
                    "ObrinorQRBusAPIConfig No initialization, See ObrinorQRBusAPIConfig#init");
        }
        this.config = QrBusSdk.INSTANCE;
    }

    @Override
    public void scanQrCode(AreaCardQuery cardQuery, final QrSessionCallback callback) {
        // A whitespace-only area number such as "  " is rejected here, but the card check below
        // only catches null or "", so a card number of "  " passes.
        if (cardQuery.getAreaNo() == null || cardQuery.getAreaNo().trim().length() == 0) {
            callback.onError("-1", "区域号必须填写");
            return;
        }
        if (TextUtils.isEmpty(cardQuery.getCardNo())) {
            callback.onError("-1", "卡号必须填写");
            return;
        }
        final AreaCardQuery query = cardQuery;
        // Storage happens only if the callback later calls onSuccess; this method has no path of
        // its own for a failed fetch.
        callback.requestCodes(query.getCardNo(), new ListCallback() {
            @Override
            public void onSuccess(List<TransactionDetail> detailList) {
                List<QrCodeTicket> tickets;
                try {
                    // A null list throws here and, like any failure in the loop or the save, ends
                    // in the "-2" error.
                    tickets = new ArrayList(detailList.size());
                    for (TransactionDetail result : detailList) {
                        QrCodeTicket ticket = new QrCodeTicket();
                        // Record fields map as value to expire time, name to key hex, remark to
                        // encrypted data and sequence to remaining count.
                        ticket.setExpireTime(result.getValue());
                        ticket.setKeyHex(result.getName());
                        ticket.setEncryptedData(result.getRemark());
                        ticket.setRemaining(result.getSequence());
                        tickets.add(ticket);
                    }
                    new QrCodeStore().saveCodes(query.getCardNo(), query.getAreaNo(), tickets);
                    // Reached only after saveCodes returns, so onResult means the tickets were
                    // stored.
                    callback.onResult(query.getCardNo(), query.getAreaNo());
                } catch (Exception e2) {
                    Log.e("ObrinorQRBusAPI", "更新密钥失败", e2);
                    callback.onError("-2", "更新成功，但存储失败");
                }
            }
        });
    }

    @Override
    public void verifyTicket(String cardNo, String areaNo, final BooleanCallback callback) {
        try {
            // Any exception is reported as false, so the caller cannot tell a failed check from
            // having no valid codes.
            callback.onResult(new ValidQrCodeFinder(this.config).hasValidCodes(cardNo, areaNo));
        } catch (Exception e) {
            Log.e("ObrinorQRBusAPI", "静态数据检查失败", e);
            callback.onResult(false);
        }
    }

    @Override
    public void issueTicket(String cardNo, String areaNo, final BytesCallback callback) {
        // Only the card number is checked; areaNo goes to the issuer as given.
        if (cardNo == null || cardNo.trim().length() == 0) {
            callback.onError("-1", "卡号必须填写");
            return;
        }
        try {
            TicketIssuer util = new TicketIssuer(this.config);
            byte[] data = util.issue(cardNo, areaNo);
            // A null result and an exception both give code "-1", and only the message tells them
            // apart.
            if (data != null) {
                callback.onSuccess(data);
            } else {
                callback.onError("-1", "无可用密钥");
            }
        } catch (Exception e) {
            Log.e("ObrinorQRBusAPI", "生成二维码数据失败", e);
            callback.onError("-1", "数据异常，请更新密钥");
        }
    }

    @Override
    @Deprecated
    public void queryQrCodeInfo(AccountTransaction request, QrDetailCallback callback) {
    }

    @Override
    public boolean unbindCard(String cardNo, String areaNo) {
        try {
            // True only when clearCodes returns without throwing; any exception is logged with
            // both numbers and yields false.
            new QrCodeStore().clearCodes(cardNo, areaNo);
            return true;
        } catch (Exception e) {
            Log.e("ObrinorQRBusAPI", "清除存储的乘车二维码数据失败[cardNo=" + cardNo + ", areaNo=" + areaNo
                            + "]",
                    e);
            return false;
        }
    }
}
