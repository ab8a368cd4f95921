/*
 * Reads a transit card over an APDU channel: sendApdu turns hex commands into bytes, sends them
 * and splits each reply into response data and a four-hex-digit status word, which every read step
 * checks against "9000". queryCard selects the subclass's application, reads card number, dates,
 * status and balance, then passes control through RecordsCallback to readRecords, then
 * readConsumption, then CityCodeCallback and resolveCityCode. Only after that chain does it report
 * the filled TsmCard. Every step runs synchronously on the caller's thread over the one shared
 * channel, so a failure at any step ends the chain through notifyError.
 */
package com.obrinor.justgo.nfc.card.city;

import android.content.Context;
import android.content.Intent;
import android.nfc.TagLostException;

import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.channel.ApduChannel;
import com.obrinor.justgo.nfc.entity.ApduMode;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;
import com.obrinor.justgo.nfc.util.ApduErrors;
import com.obrinor.justgo.nfc.util.ApduHexUtils;
import com.obrinor.weconexbaselibrary.input.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

abstract class BaseTsmReader implements NfcService {

    /**
     * Uses the concrete subclass's simple name, so log lines show which reader produced them.
     */
    protected final String tag = getClass().getSimpleName();
    private Context context;
    private ApduChannel channel;

    /**
     * Turns a failed step into callback.onFailure; a null response, which sendApdu returns when no
     * channel is set, is reported with code "0000".
     */
    private void notifyError(Callback2 callback, TsmReturnApdu response) {
        if (callback != null) {
            if (response != null) {
                callback.onFailure(response.getStatus(), response.getResponseData());
            } else {
                callback.onFailure("0000", "TSM操作错误");
            }
        }
    }

    protected abstract String getSelectApdu();
    protected abstract String getBusType();
    protected abstract String getSetsmCode();

    @Override
    public void stop() {
        if (channel != null) {
            channel.release();
        }
    }

    /**
     * Returns true whenever a channel is set, even if openChannel throws, since the exception is
     * only printed.
     */
    @Override
    public boolean open() {
        if (channel == null) {
            return false;
        }
        if (!channel.isConnected()) {
            try {
                channel.openChannel();
                Logger.info(tag, "-------channel---------: connect");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void release() {
        if (channel != null && channel.isConnected()) {
            channel.closeChannel();
            Logger.info(tag, "-------channel---------: close");
        }
    }

    /**
     * Returns null only when no channel is set. A lost tag and any other exception become
     * ApduErrors results instead.
     */
    @Override
    public TsmReturnApdu sendApdu(String commandStr) {
        if (channel == null) {
            return null;
        }
        try {
            if (!open()) {
                return null;
            }
            Logger.info(tag, "Send: " + commandStr);
            long beginTime = System.currentTimeMillis();
            byte[] resp = channel.transmit(ApduHexUtils.HexCodec.toBytes(commandStr));
            long endTime = System.currentTimeMillis();
            Logger.debug(tag, "单步APDU运行时间：" + (endTime - beginTime) + "ms");
            Logger.info(tag, "Recv: " + ApduHexUtils.HexCodec.toHex(resp));
            String apduString = ApduHexUtils.HexCodec.toHex(resp);
            TsmReturnApdu returnApdu = new TsmReturnApdu();
            // The last four hex digits (two bytes) are the status word; for reply bytes 12 34 90
            // 00 the data is "1234" and the status "9000". A reply under two bytes makes substring
            // throw, which the generic catch below reports.
            returnApdu.setResponseData(apduString.substring(0, apduString.length() - 4));
            returnApdu.setStatus(apduString.substring(apduString.length() - 4));
            return returnApdu;
        } catch (TagLostException e) {
            e.printStackTrace();
            return ApduErrors.tagLostError();
        } catch (Exception e) {
            e.printStackTrace();
            return ApduErrors.genericError();
        }
    }

    /**
     * A connected channel counts as busy.
     */
    @Override
    public boolean isBusy() {
        return channel != null && channel.isConnected();
    }

    /**
     * Selects DDF1, then ADF3, then reads one record; any non-9000 step is reported and no further
     * commands are sent.
     */
    final void readConsumption(final Callback2<TsmCard> callback) {
        //选择DDF1
        final TsmReturnApdu noeResp = sendApdu("00A4000002DDF1");
        if (noeResp != null && noeResp.getStatus().equals("9000")) {
            //选择ADF3
            final TsmReturnApdu dealRecord = sendApdu("00A4000002ADF3");
            if (dealRecord != null && dealRecord.getStatus().equals("9000")) {
                //读记录
                final TsmReturnApdu twoRespNum = sendApdu("00B2014400");
                if (twoRespNum != null && twoRespNum.getStatus().equals("9000")) {
                    //获取消费次数
                    String consumptionTimes = twoRespNum.getResponseData().substring(10, 12);
                    //地铁消费次数
                    String consumptionMetroTimes = twoRespNum.getResponseData().substring(12, 14);
                    //总消费次数
                    String consumptionAllTimes = twoRespNum.getResponseData().substring(14, 16);

                    TsmCard cardInfo = new TsmCard();
                    cardInfo.setConsumptionBusTime(Integer.parseInt(consumptionTimes, 16) + "");
                    cardInfo.setConsumptionMetroTime(Integer.parseInt(consumptionMetroTimes, 16) + "");
                    cardInfo.setConsumptionTotalTimes(Integer.parseInt(consumptionAllTimes, 16) + "");
                    callback.onSuccess(cardInfo);
                } else {
                    notifyError(callback, twoRespNum);
                }
            } else {
                notifyError(callback, dealRecord);
            }
        } else {
            notifyError(callback, noeResp);
        }
    }

    //解析cityCode，默认广州
    final String resolveCityCode() {
        String cityCode = CityCode.GUANGZHOU.getCityCode();
        final TsmReturnApdu trans = sendApdu("00A40400085041592E41505059");
        if (trans != null && trans.getStatus().equals("9000")) {
            final TsmReturnApdu areaCodeResp = sendApdu("00B0953101");
            if (areaCodeResp != null && areaCodeResp.getStatus().equals("9000")) {
                //获取区域代码
                String areaCode = areaCodeResp.getResponseData();
                cityCode = CityCode.findCityCodeByAreaCode(areaCode);
            }
        }
        return cityCode;
    }

    public void setChannel(ApduChannel channel) {
        this.channel = channel;
    }

    @Override
    public void init2(Context cxt, Intent tech) {
        this.context = cxt;
    }

    /**
     * Errors go to callback.onFailure without the records read so far. An empty slot instead ends
     * the loop and still delivers what was collected.
     */
    private void readRecords(final Callback2<ArrayList<CardRecord>> callback) {
        final ArrayList<CardRecord> cardRecords = new ArrayList<>();
        final TsmReturnApdu selResp = sendApdu(getSelectApdu());
        DecimalFormat money = new DecimalFormat("0.00");
        if (selResp != null && selResp.getStatus().equals("9000")) {
            //选择应用
            final TsmReturnApdu PSE2Resp = sendApdu("00A40400085041592E5449434C00");
            if (PSE2Resp != null && PSE2Resp.getStatus().equals("9000")) {
                //读记录
                for (int i = 1; i <= 10; i++) {
                    // Record numbers 1 to 9 format as "01" to "09", and 10 needs "0A" because the
                    // number is a hex byte; "%02d" of 10 would give "10", which is record 16.
                    String cmd = String.format("00B2%s" + "C417",i==10?"0A":String.format("%02d", i));
                    final TsmReturnApdu record = sendApdu(cmd);
                    if (record != null && record.getStatus().equals("9000")) {
                        //获取记录交易时间
                        String dateTime = record.getResponseData().substring(36, 46);
                        // A transaction time that is all F or all 0 marks an unused slot, so
                        // reading stops there.
                        if(!dateTime.matches("FFFFFFFFFF|0000000000")) {
                            CardRecord currentRecord = new CardRecord();
                            currentRecord.setSource(record.getResponseData());
                            currentRecord.setDateTime(dateTime);
                            //获取交易金额
                            String amount = record.getResponseData().substring(10, 18);
                            currentRecord.setAmount(money.format(Long.valueOf(amount, 16).doubleValue() / 100));
                            //获取交易类型
                            String processType = record.getResponseData().substring(18, 20);
                            currentRecord.setCardType(processType);
                            Logger.debug(tag, "++++++++++++++++++  dateTime:" + currentRecord.getDateTime() + ",amount:" + currentRecord.getAmount() + ",cardType:" + currentRecord.getCardType());
                            cardRecords.add(currentRecord);
                        } else {
                            break;
                        }
                    } else {
                        notifyError(callback, record);
                        return;
                    }
                }
                if (callback != null) {
                    callback.onSuccess(cardRecords);
                }
            } else {
                notifyError(callback, PSE2Resp);
            }
        } else {
            notifyError(callback, selResp);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * A null list gives an empty list, while a null reply or a status of exactly "error" or
     * "error_unconn" gives null. A reply not matching its expected status regex is kept and ends
     * the batch.
     */
    @Override
    public List<TsmReturnApdu> sendApdus(List<ApduMode> apdus) {
        List<TsmReturnApdu> infos = new ArrayList<>();
        if (apdus == null) {
            return infos;
        }
        for (ApduMode apdu : apdus) {
            TsmReturnApdu returnInfo = sendApdu(apdu.getApdu());
            if (returnInfo == null || returnInfo.getStatus().matches("error|error_unconn")) {
                return null;
            }
            infos.add(returnInfo);
            if (!returnInfo.getStatus().matches(apdu.getExpStatusRegEx())) {
                break;
            }
        }
        return infos;
    }

    /**
     * Fails fast on each read. Success is reported only after records, consumption counts and city
     * code are all filled in by the callback chain.
     */
    @Override
    public void queryCard(final Callback2<TsmCard> callback) {
        final TsmCard cardInfo = new TsmCard();
        cardInfo.setBusType(getBusType());
        cardInfo.setSetsmCode(getSetsmCode());
        //选择应用
        final TsmReturnApdu selResp = sendApdu(getSelectApdu());
        if (selResp != null && selResp.getStatus().equals("9000")) {
            //读基本信息文件
            final TsmReturnApdu basicResp = sendApdu("00B0950000");
            if (basicResp != null && basicResp.getStatus().equals("9000")) {
                //卡号
                cardInfo.setCardNo(basicResp.getResponseData().substring(22, 32));
                //应用启用日期
                cardInfo.setStartDate(basicResp.getResponseData().substring(46, 54));
                //到期日期
                cardInfo.setValidityDate(basicResp.getResponseData().substring(54, 62));
            } else {
                notifyError(callback, basicResp);
                return;
            }
            final TsmReturnApdu stateResp = sendApdu("00B0910010");
            if (stateResp != null && stateResp.getStatus().equals("9000")) {
                cardInfo.setCardStatus(stateResp.getResponseData().substring(0, 2));
            } else {
                notifyError(callback, stateResp);
                return;
            }
            // Re-selects the application before the balance read, which needs that context.
            final TsmReturnApdu noeResp = sendApdu("00A40400085041592E5449434C00");
            if (noeResp != null && noeResp.getStatus().equals("9000")) {
                //读余额
                final TsmReturnApdu balanceApdu = sendApdu("805C000204");
                if (balanceApdu != null && balanceApdu.getStatus().equals("9000")) {
                    //获取卡内余额
                    String balance = balanceApdu.getResponseData().substring(0, 8);
                    DecimalFormat money = new DecimalFormat("0.00");
                    cardInfo.setBalance(money.format(Long.valueOf(balance, 16).intValue() / 100.0));
                    readRecords(new RecordsCallback(BaseTsmReader.this, cardInfo, callback));
                } else {
                    notifyError(callback, balanceApdu);
                }
            } else {
                notifyError(callback, noeResp);
            }
        } else {
            notifyError(callback, selResp);
        }
    }

    /**
     * Holds the partly filled card and the caller's callback so the later steps can finish it.
     * Failures are rewrapped as a TsmReturnApdu so notifyError reports the same code and message.
     */
    static class RecordsCallback implements Callback2<ArrayList<CardRecord>> {

        final BaseTsmReader reader;
        final TsmCard cardInfo;
        final Callback2 callback;

        RecordsCallback(BaseTsmReader reader, TsmCard cardInfo, Callback2 callback) {
            this.reader = reader;
            this.cardInfo = cardInfo;
            this.callback = callback;
        }

        @Override
        public void onSuccess(ArrayList<CardRecord> records) {
            cardInfo.setCardRecords(records);
            // Consumption counts are read into a separate TsmCard, which CityCodeCallback copies
            // into this card.
            this.reader.readConsumption(new CityCodeCallback(this));
        }

        @Override
        public void onFailure(String code, String msg) {
            TsmReturnApdu apdu = new TsmReturnApdu();
            apdu.setStatus(code);
            apdu.setResponseData(msg);
            reader.notifyError(callback, apdu);
        }

        /**
         * Last step of the chain: it copies the counts, resolves the city code with further APDUs
         * and only then reports the parent's card.
         */
        static class CityCodeCallback implements Callback2<TsmCard> {

            final RecordsCallback parent;

            CityCodeCallback(RecordsCallback parent) {
                this.parent = parent;
            }

            @Override
            public void onSuccess(TsmCard cardInfo) {
                //获取消费次数
                parent.cardInfo.setConsumptionBusTime(cardInfo.getConsumptionBusTime());
                //地铁消费次数
                parent.cardInfo.setConsumptionMetroTime(cardInfo.getConsumptionMetroTime());
                //总消费次数
                parent.cardInfo.setConsumptionTotalTimes(cardInfo.getConsumptionTotalTimes());
                //City code
                parent.cardInfo.setCityCode(parent.reader.resolveCityCode());
                if (parent.callback != null) {
                    parent.callback.onSuccess(parent.cardInfo);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                TsmReturnApdu apdu = new TsmReturnApdu();
                apdu.setStatus(code);
                apdu.setResponseData(msg);
                parent.reader.notifyError(parent.callback, apdu);
            }
        }

    }

}
