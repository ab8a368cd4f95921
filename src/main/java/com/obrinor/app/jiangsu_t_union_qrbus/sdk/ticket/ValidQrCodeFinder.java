/*
 * Filters a card's stored tickets down to the ones still usable: those with uses left and an
 * expiry date more than one second in the future. Loading or parsing errors are logged and never
 * thrown.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk.ticket;

import android.util.Log;

import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusApi;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusSdk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 刷卡时查找有效的码
 */
public final class ValidQrCodeFinder {

    QrBusSdk sdk;

    private QrCodeStore store;

    private SimpleDateFormat dateFormat;

    public ValidQrCodeFinder(QrBusSdk sdk) {
        this.store = new QrCodeStore();
        // Parses date-only text with the default time zone, so each expiry means the start of that
        // local day.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.sdk = sdk;
    }

    /**
     * 获取有效的多个码列表
     */
    public List<QrCodeTicket> listValidCodes(String accountNo, String charging) {
        // The result is never null. When an exception occurs, the method returns whatever it had
        // collected before the failure.
        List<QrCodeTicket> validTickets = new ArrayList<>();
        QrCodeTicket dateTicket;
        Date nowTime;
        long timeDiff;
        final long offset = 1000;
        try {
            List<QrCodeTicket> list = store.loadCodes(accountNo, charging);
            if (list != null) {
                Iterator<QrCodeTicket> iter = list.iterator();
                while (iter.hasNext()) {
                    dateTicket = iter.next();
                    if (dateTicket.getRemaining() > 0) {
                        // A null or badly formed date throws, and the remaining tickets are not
                        // examined.
                        nowTime = dateFormat.parse(dateTicket.getExpireTime());
                        timeDiff = nowTime.getTime() - System.currentTimeMillis();
                        // A ticket counts as expired from one second before the local midnight
                        // that begins its expiry date.
                        if (timeDiff > offset) {
                            validTickets.add(dateTicket);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(QrBusApi.LOG_TAG, "", e);
        }
        return validTickets;
    }

    /**
     * 查找是否有有效的码
     */
    public boolean hasValidCodes(String accountNo, String charging) {
        // Returns true when at least one ticket passes the filter. A load error that stops the
        // scan early counts the same as having no tickets.
        List<QrCodeTicket> codes = listValidCodes(accountNo, charging);
        return (codes != null && codes.size() > 0);
    }
}
