/*
 * Carries the refund destination for UpdateRefundInfoRequest: app id, bank, card number, refund
 * account and type, user name and flow number. All are plain Strings, null until set, and are
 * signed and serialised by ActionRequest with the version inherited from BaseBizContent.
 */
package com.obrinor.onestopservice.entity.params;

/**
 * 提现信息推送参数
 */
public class UpdateRefundInfoParam extends BaseBizContent{

    /**
     * APPID
     */
    private String appid;

    /**
     * 银行名称
     */
    private String bank;

    /**
     * 卡号
     */
    private String cardID;

    /**
     * 提现账号
     */
    private String refundAccount;

    /**
     * 提款方式
     */
    private String refundType;

    /**
     * 用户姓名
     */
    private String userName;

    /**
     *   流水号
     */
    private String waterFlow;

    public String getAppid() {
        return appid;
    }

    public String getBank() {
        return bank;
    }

    public String getCardID() {
        return cardID;
    }

    public String getRefundAccount() {
        return refundAccount;
    }

    public String getRefundType() {
        return refundType;
    }

    public String getUserName() {
        return userName;
    }

    public String getWaterFlow() {
        return waterFlow;
    }

    /**
     * The app id travels inside the business content itself, separately from any server URL chosen
     * by ObrinorOneStopInitializer.
     */
    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setRefundAccount(String refundAccount) {
        this.refundAccount = refundAccount;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    /**
     * The field is userName, unlike username in DeleteCardApplyParam, so the two classes' fields
     * are not interchangeable.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Uses the waterFlow spelling, the same as QueryDeleteCardProgressParam, so a value read from
     * that class's getWaterFlow can be passed straight in.
     */
    public void setWaterFlow(String waterFlow) {
        this.waterFlow = waterFlow;
    }
}
