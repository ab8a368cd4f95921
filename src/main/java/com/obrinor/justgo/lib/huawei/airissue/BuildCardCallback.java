/*
 * Turns a successful card-info query into a TsmCard once the card's city code is known, then
 * passes it to the read step's caller. QueryCardInfoTask creates it with the parsed wallet result
 * and hands it to resolveCityCode. When onSuccess receives the city code, the card number,
 * validity date and balance come from the wallet result, and the card type, issuer id and union
 * flag come from the binder. The wallet's transaction list becomes the card's records.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;

import java.util.ArrayList;
import java.util.List;

class BuildCardCallback implements Callback2<String> {

    final QueryCardInfoTask task;
    final HuaweiResult result;

    BuildCardCallback(QueryCardInfoTask task, HuaweiResult result) {
        this.task = task;
        this.result = result;
    }

    public void onSuccess(String cityCode) {
        List<HuaweiResult.DataBean.TransRecordsBean> list = result.getData().getTransRecords();

        TsmCard tsmCard = new TsmCard();
        // Marks the card as coming from the "HW" channel, matching the code RechargeStep sets on
        // recharge requests.
        tsmCard.setSetsmCode("HW");
        tsmCard.setCardNo(result.getData().getCardNo());
        tsmCard.setValidityDate(result.getData().getValidateDate());
        tsmCard.setBalance(result.getData().getBalance());
        tsmCard.setBusType(task.step.binder.getCardType().getCardTypeCode());
        tsmCard.setIssuerID(task.step.binder.getIssuerId());
        tsmCard.setCityCode(cityCode);
        tsmCard.setUnion(task.step.binder.isUnion());

        ArrayList<CardRecord> records = new ArrayList<>();
        // Each wallet transaction becomes one CardRecord, in the same order. The numeric
        // transaction type is stored as its decimal string in the card type field, so type 2
        // becomes "2".
        for (HuaweiResult.DataBean.TransRecordsBean data : list) {
            CardRecord record = new CardRecord();
            record.setCardType(data.getTransType() + "");
            record.setAmount(data.getTransAmount());
            record.setDateTime(data.getTransDate());
            records.add(record);
        }
        tsmCard.setCardRecords(records);
        // The read caller may be null, in which case the assembled card is simply not delivered.
        if (task.step.callback != null) {
            task.step.callback.onSuccess(tsmCard);
        }
    }

    public void onFailure(String str1, String str2) {

    }

}
