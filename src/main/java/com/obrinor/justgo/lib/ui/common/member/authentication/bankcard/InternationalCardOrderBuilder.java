/*
 * Assembles a pay-order parameter for an international card in two steps. buildTsmOrder creates
 * the parameter with payment type "3", the main order id, the app name from ShareConfig as goods
 * info, and a new card object holding number, type, issuer, expiry, CVV and name.
 * fillInternationalInfo then writes contact and address fields into that same card object and
 * returns the parameter it was given.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication.bankcard;

import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.entity.params.InternationCardInfo;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;

/**
 *
 * 国际卡订单构建
 *
 */
public class InternationalCardOrderBuilder {

    /**
     * @param firstName firstname
     * @param lastName lastname
     * @return TsmPayOrderParam
     */
    public TsmPayOrderParam buildTsmOrder(String mainOrderId, String bankCardCode, String bankCardType,
            String issuingBank, String cardExpireTime, String cvv2, String firstName, String lastName) {
        TsmPayOrderParam param = new TsmPayOrderParam();
        param.setPaymentType("3");
        param.setMainOrderId(mainOrderId);
        param.setGoodsInfo(ShareConfig.getInstance().getAppName());
        InternationCardInfo card = new InternationCardInfo();
        card.setBankCardCode(bankCardCode);
        card.setBankCardType(bankCardType);
        card.setIssuingBank(issuingBank);
        card.setCardExpireTime(cardExpireTime);
        card.setCvv2(cvv2);
        card.setFirstName(firstName);
        card.setLastName(lastName);
        param.setInternationCardInfo(card);
        return param;
    }

    /**
     * 填充国际卡信息
     * 
     * @param param param
     * @return TsmPayOrderParam
     */
    public TsmPayOrderParam fillInternationalInfo(TsmPayOrderParam param, String mobile, String country, String state,
            String address, String email, String zip) {
        // Expects a parameter from buildTsmOrder, whose card object is already attached; that
        // object is changed in place, not copied.
        InternationCardInfo internationCardInfo = param.getInternationCardInfo();
        internationCardInfo.setMobile(mobile);
        internationCardInfo.setCountry(country);
        internationCardInfo.setState(state);
        internationCardInfo.setAddress(address);
        internationCardInfo.setEmail(email);
        internationCardInfo.setZip(zip);
        return param;
    }
}
