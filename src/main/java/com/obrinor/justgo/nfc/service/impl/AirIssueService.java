/*
 * Reads a transit card held in the device's secure element through SecureElementManager: queryCard
 * fetches the card number and balance, and queryRecords walks up to ten transaction records. Both
 * go through postDelayed2, which counts pending requests, opens a manager for the first one, runs
 * the card work on the main looper one second later and releases the manager once the count
 * returns to zero. init2 must set the context before any request, because open and the Handler
 * both use it. sendApdu, sendApdus, isBusy and stop return fixed values or do nothing.
 */
package com.obrinor.justgo.nfc.service.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.obrinor.justgo.nfc.entity.ApduMode;
import com.obrinor.justgo.nfc.entity.CardPOR;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;

import java.util.ArrayList;
import java.util.List;

/**
 * 空发
 *
 */

public class AirIssueService implements NfcService {

    private static final String TAG = "NfcAirIssueService";
    /**
     * Wait before each posted request runs: 1 * 1000L is one second.
     */
    private static final long DELAY_MS = 1 * 1000L;
    private Context           context; // 上下文
    private SecureElementManager seManager;
    /**
     * Incremented when a request is posted and decremented after it has run; the manager lives
     * from the first increment until the count falls back to zero.
     */
    private int pendingRequests; // requests sharing the current manager

    public void queryRecords(final Callback2<List<CardRecord>> callback) {
        postDelayed2(new Callback2<Void>() {
            @Override
            public void onSuccess(Void result) {
                List<CardRecord> list = new ArrayList<CardRecord>();
                List<String> apduList = new ArrayList<>();
                // Record numbers 1 to 9 go into the command as two decimal digits; 10 needs its
                // own branch because "%02d" would give "10", which as a hex command byte is 16, so
                // "0A" is written instead.
                for (int i = 1; i <= 10; i++) {
                    if (i <=9) {
                        apduList.clear();
                        // Each record read is preceded by the same applet select, because
                        // SecureElementManager handles a select by closing the old channel and
                        // opening a new one.
                        apduList.add("00A4040010A000000632010105226000004E414E54");
                        apduList.add("00B2" + String.format("%02d", i) + "C417");
                        CardPOR cardPor = executeApduList(apduList);
                        // A record whose read does not end in 9000 is skipped and the loop moves
                        // on to the next number.
                        if (cardPor.getLastApduSW().equals("9000")) {
                            String dateTime = cardPor.getLastData().substring(32, 46);
                            // Characters 32 to 45 of the response are read as a decimal date-time;
                            // a value of zero marks an empty record, so the scan stops and
                            // delivers the records gathered so far.
                            if (Long.parseLong(dateTime) == 0) {
                                callback.onSuccess(list);
                                return;
                            } else {
                                CardRecord cardRecord = new CardRecord();
                                cardRecord.setDateTime(dateTime);
                                String payTrns = cardPor.getLastData().substring(10, 18);
                                // Characters 10 to 17 hold the amount as eight hex digits; integer
                                // division by 100 drops the remainder, so "000004D2" = 1234 is
                                // stored as "12".
                                long amount = Long.valueOf(payTrns, 16);
                                long amountRecord = amount / 100;
                                cardRecord.setAmount(String.valueOf(amountRecord));
                                // Characters 18 and 19 are kept as the card type without
                                // conversion.
                                cardRecord.setCardType(cardPor.getLastData().substring(18, 20));
                                Logger.d("++++++++++++++++++  dateTime:" + cardRecord.getDateTime() + ",amount:" + cardRecord.getAmount()
                                        + ",cardType:" + cardRecord.getCardType());
                                list.add(cardRecord);
                            }
                        }
                    }else{
                        apduList.clear();
                        apduList.add("00A4040010A000000632010105226000004E414E54");
                        apduList.add("00B2" + "0A" + "C417");
                        CardPOR cardPor = executeApduList(apduList);
                        if (cardPor.getLastApduSW().equals("9000")) {
                            String dateTime = cardPor.getLastData().substring(32, 46);
                            if (Long.parseLong(dateTime) == 0) {
                                callback.onSuccess(list);
                                return;
                            } else {
                                CardRecord cardRecord = new CardRecord();
                                cardRecord.setDateTime(dateTime);
                                String payTrns = cardPor.getLastData().substring(10, 18);
                                long amount = Long.valueOf(payTrns, 16);
                                long amountRecord = amount / 100;
                                cardRecord.setAmount(String.valueOf(amountRecord));
                                cardRecord.setCardType(cardPor.getLastData().substring(18, 20));
                                Logger.d("++++++++++++++++++  dateTime:" + cardRecord.getDateTime() + ",amount:" + cardRecord.getAmount()
                                        + ",cardType:" + cardRecord.getCardType());
                                list.add(cardRecord);
                            }
                        }

                    }
                }
                // Reached when none of the ten records was empty: every readable record is
                // delivered.
                callback.onSuccess(list);
            }

            // postDelayed2 only ever calls onSuccess, so this handler is not reached from this
            // class.
            @Override
            public void onFailure(String code, String errorMsg) {

            }
        });

    }

    @Override
    public boolean open() {
        // SecureElementManager.getInstance builds a new manager, and with it a new SEService
        // connection, on every call; true is returned without waiting for that connection.
        this.seManager = SecureElementManager.getInstance(context);
        return true;
    }

    @Override
    public void release() {

        // Nulling the field after shutdown lets postDelayed2 see that the next request must open a
        // new manager.
        if (null != this.seManager) {
            seManager.shutdown();
            this.seManager = null;
        }
    }

    private CardPOR executeApduList(List<String> apduList) {
        // Needs seManager to be set, so it is called only from inside the callbacks that
        // postDelayed2 runs.
        CardPOR cardPor = this.seManager.executeApdus(apduList);
        Logger.d(TAG, "--------LastData-------" + cardPor.getLastData());
        Logger.d(TAG, "--------LastApduSW-------" + cardPor.getLastApduSW());
        return cardPor;
    }

    /**
     * 需执行延迟的请求
     */
    private void postDelayed2(final Callback2<Void> callback) {
        // The callback runs on the main looper after DELAY_MS and release() follows right after
        // the last pending callback. All card work must therefore finish synchronously inside
        // onSuccess. init2 must have set context first.
        if (pendingRequests++ == 0 || this.seManager == null) {
            // The counter is incremented inside the test, so a second request posted before the
            // first has run shares the manager opened for the first.
            open();
        }
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(null);
                } finally {
                    // Decrementing in finally keeps the count right even when the callback throws,
                    // so the manager is still released after the last request.
                    if (--pendingRequests == 0) {
                        release();
                    }
                }
            }
        }, DELAY_MS);
    }

    @Override
    public void init2(Context context, Intent serviceIntent) {
        // The Intent is ignored; only the context is kept, for open and for reaching the main
        // looper.
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public TsmReturnApdu sendApdu(String apduString) {
        // No command is sent; null is returned for any input.
        return null;
    }

    @Override
    public List<TsmReturnApdu> sendApdus(List<ApduMode> apdus) {
        // Returns a new empty list; none of the given commands is sent.
        List<TsmReturnApdu> lst = new ArrayList<>();
        return lst;
    }

    @Override
    public void queryCard(final Callback2<TsmCard> callback) {
        postDelayed2(new Callback2<Void>() {
            @Override
            public void onSuccess(Void result) {

                TsmCard card = new TsmCard();
                List<String> apduList = new ArrayList<>();
                apduList.add("00A4040010A000000632010105226000004E414E54");
                apduList.add("00B0950000");
                CardPOR cardPor = executeApduList(apduList);
                if (cardPor.getLastApduSW().equals("9000")) {
                    // Characters 21 to 39 of the binary read, 19 characters, are taken as the card
                    // number.
                    card.setCardNo(cardPor.getLastData().substring(21, 40));
                } else {
                    // No card, or its applet does not select: the read fails.
                    callback.onFailure(cardPor.getLastApduSW(), "");
                    return;
                }
                List<String> apduList1 = new ArrayList<>();
                apduList1.add("00A4040010A000000632010105226000004E414E54");
                // After the applet is selected again, the response to this command carries the
                // balance in its first eight hex digits.
                apduList1.add("805C000204");
                CardPOR cardPor1 = executeApduList(apduList1);
                if (cardPor1.getLastApduSW().equals("9000")) {
                    // Eight hex digits are read as a signed 32-bit value. Example:
                    // "00002710" = 10000 gives "100".
                    int balance = (int) Long.parseLong(cardPor1.getLastData().substring(0, 8), 16);
                    card.setBalance(balance / 100 + "");
                } else {
                    callback.onFailure(cardPor1.getLastApduSW(), "");
                    return;
                }
                // Delivered only when both reads ended in 9000; each failure above returns before
                // this point with its status word as the code.
                callback.onSuccess(card);
            }

            // postDelayed2 only ever calls onSuccess, so this handler is not reached from this
            // class.
            @Override
            public void onFailure(String code, String errorMsg) {

            }
        });
    }

    @Override
    public boolean isBusy() {
        // Always reports idle; requests are not refused while others are pending.
        return false;
    }

    @Override
    public void stop() {

    }

}
