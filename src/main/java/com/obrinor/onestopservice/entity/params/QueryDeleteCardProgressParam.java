/*
 * Names which cancellation to query, by card number, card type, phone and flow number, for
 * QueryDeleteCardProgressRequest. It adds no logic beyond plain accessors.
 */
package com.obrinor.onestopservice.entity.params;

public class QueryDeleteCardProgressParam extends BaseBizContent {

    /**
     * 卡号
     */
    private String cardID;

    /**
     * 卡类型
     */
    private String cardType;

    /**
     * 手机号
     */
    private String mobilePhone;

    /**
     * 流水号
     */
    private String waterFlow;

    public String getCardID() {
        return cardID;
    }

    public String getCardType() {
        return cardType;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    /**
     * This field is waterFlow, while ExceptionOrderDetailsParam names its flow number flowWater;
     * copy each class's own spelling exactly.
     */
    public String getWaterFlow() {
        return waterFlow;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setWaterFlow(String waterFlow) {
        this.waterFlow = waterFlow;
    }
}
