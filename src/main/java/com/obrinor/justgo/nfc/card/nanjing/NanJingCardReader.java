/*
 * Serves the Nanjing transit card through the NanJingCardOperator SDK rather than through an APDU
 * channel. init2 stores the intent carrying the NFC tag and initialises the SDK singleton.
 * queryCard and recharge2 first close the tag's IsoDep connection, then let the SDK read the card,
 * turning the result into a TsmCard or a plain callback. recharge2 reads the card first and only
 * asks the operator for the card number inside that read's success callback, passing it on to
 * recharge. Every method that touches the tag reads currentIntent, so init2 must run first.
 */
package com.obrinor.justgo.nfc.card.nanjing;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.zenritec.njcard.sdk.NanJingCardCallback;
import com.zenritec.njcard.sdk.NanJingCardOperator;
import com.zenritec.njcard.sdk.NumberBalanceInfo;
import com.zenritec.njcard.sdk.RecordInfo;
import com.zenritec.njcard.sdk.RecordsInfo;
import com.zenritec.njcard.sdk.enums.EnumDeviceType;
import com.obrinor.justgo.nfc.NfcCity;
import com.obrinor.justgo.nfc.entity.ApduMode;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;

import java.io.IOException;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.List;

public class NanJingCardReader implements NfcService {

    /**
     * The intent holding NfcAdapter.EXTRA_TAG; it is reused for every tag operation until init2
     * replaces it.
     */
    private Intent currentIntent;
    private Context appContext;

    @Override
    public void init2(Context host, Intent intent) throws UnknownServiceException {
        currentIntent = intent;
        appContext = host;
        // Passes the application context and the NFC device type. The operator is a process-wide
        // singleton, so each init2 call runs init on the shared instance again.
        NanJingCardOperator.getInstance().init(host.getApplicationContext(), "11111111", "11111111", "11111111", EnumDeviceType.DEVICE_TYPE_NFC);
    }

    @Override
    public boolean isBusy() {
        // Closes any open connection, then reconnects. A failed connect is only printed, so the
        // result is simply whether the reconnect succeeded; on success the connection is left
        // open.
        closeTag(currentIntent);
        IsoDep mifare = IsoDep.get((Tag) currentIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
        try {
            mifare.connect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        boolean connected = mifare.isConnected();
        Logger.info("++++++++++isConnected+++++++++" + connected);
        return connected;
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    @Override
    public boolean open() {
        return false;
    }

    @Override
    public TsmReturnApdu sendApdu(String apdu) {
        return null;
    }

    @Override
    public List<TsmReturnApdu> sendApdus(List<ApduMode> apdus) {
        return null;
    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }

    @Override
    public void queryCard(final Callback2<TsmCard> callback) {
        // The tag is closed before the SDK reads, so it is not already connected when the SDK
        // receives the intent.
        closeTag(currentIntent);
        NanJingCardOperator.getInstance().readCardInfo(currentIntent, new NanJingCardCallback() {
            @Override
            public void onSuccess(String s) {
                // After a successful read, the number, balance and records are fetched from the
                // operator singleton, not from the callback argument.
                NumberBalanceInfo cardNumberBalance = NanJingCardOperator.getInstance().getCardNumberBalance();
                RecordsInfo recordInfo = NanJingCardOperator.getInstance().getRecordInfo();
                TsmCard card = new TsmCard();
                card.setBusType(getBusType());
                card.setSetsmCode(getSmCode());
                // The city code is always Nanjing's from NfcCity; bus type and code come from the
                // overridable methods below.
                card.setCityCode(NfcCity.JS_NANJING.getCityCode());
                // Null results leave card number or balance unset instead of failing the query.
                if (cardNumberBalance != null) {
                    card.setCardNo(cardNumberBalance.getCardNumber());
                    card.setBalance(cardNumberBalance.getBalance());
                }
                if (recordInfo != null) {
                    ArrayList<CardRecord> cardRecords = new ArrayList<>();
                    List<RecordInfo> recordsInfos = recordInfo.getRecordsInfos();
                    for (RecordInfo recordsInfo : recordsInfos) {
                        CardRecord cardRecord = new CardRecord();
                        // Each SDK record maps value to amount, type to card type and time to date
                        // time.
                        cardRecord.setAmount(recordsInfo.getRecordsValue());
                        cardRecord.setCardType(recordsInfo.getRecordsType());
                        cardRecord.setDateTime(recordsInfo.getRecordsTime());
                        cardRecords.add(cardRecord);
                    }
                    card.setCardRecords(cardRecords);
                }
                if (callback != null) {
                    callback.onSuccess(card);
                }
            }

            @Override
            public void onFail(int i, Exception e) {
                if (callback != null) {
                    // The SDK error code and exception are dropped; the caller receives empty
                    // strings.
                    callback.onFailure("", "");
                }
            }
        });
    }

    protected String getBusType() {
        return "001002";
    }

    protected String getSmCode() {
        return "YT";
    }

    public void recharge2(final String payMoney, final String orderNo, final Callback2<?> callback) {
        closeTag(currentIntent);
        NanJingCardOperator.getInstance().readCardInfo(currentIntent, new NanJingCardCallback() {
            @Override
            public void onSuccess(String s) {
                // The tag is closed again between the read and the recharge, so the second SDK
                // call also starts without an open connection.
                closeTag(currentIntent);
                // The card number comes from the operator's state after the read above. payMoney
                // and orderNo are passed through unchanged alongside the fixed arguments.
                NanJingCardOperator.getInstance().recharge(currentIntent, payMoney, "01", "6012088002463497375", NanJingCardOperator.getInstance().getCardNumber(), orderNo, new NanJingCardCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if (callback != null) {
                            // Success carries no value.
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFail(int i, Exception e) {
                        Logger.error(e.getMessage());
                        if (callback != null) {
                            // A failure in either step reports the SDK code as a string and the
                            // exception message.
                            callback.onFailure(i + "", e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onFail(int i, Exception e) {
                Logger.error(e.getMessage());
                if (callback != null) {
                    callback.onFailure(i + "", e.getMessage());
                }
            }
        });
    }

    private void closeTag(Intent data) {
        // Close failures are only printed, so callers proceed as if the tag were closed.
        IsoDep mifare = IsoDep.get((Tag) data.getParcelableExtra(NfcAdapter.EXTRA_TAG));
        try {
            mifare.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
