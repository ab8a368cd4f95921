/*
 * Carries the business content of a card cancellation application: phone, user, card identity,
 * device details, location, balance and refund destination. Every field is a String, including
 * balance, and stays null until set. The class inherits the version field from BaseBizContent, and
 * ActionRequest signs and serialises the whole object as the envelope's business content.
 */
package com.obrinor.onestopservice.entity.params;

/**
 * 注销申请接口传参
 */
public class DeleteCardApplyParam extends BaseBizContent {

    /**
     * 订单类型
     */
    private String service;

    /**
     * 注册手机号
     */
    private String mobilePhone;

    /**
     * 用户名
     */
    private String username;

    /**
     * 卡类型
     */
    private String cardType;

    /**
     * 城市
     */
    private String city;

    /**
     * 地区
     */
    private String region;

    /**
     * 发卡机构
     */
    private String issuer;

    /**
     * IMEI
     */
    private String imei;

    /**
     * 手机型号
     */
    private String phoneType;

    /**
     * 省
     */
    private String province;

    /**
     * CPLC
     */
    private String cplc;

    /**
     * 卡号
     */
    private String cardID;

    /**
     * 余额
     */
    private String balance;

    /**
     * SEID
     */
    private String seid;

    /**
     * 提现方式
     */
    private String refundType;

    /**
     * 银行名称
     */
    private String bank;

    /**
     * 提现账号
     */
    private String refundAccount;

    /**
     * The balance is kept as text, so nothing here parses or rounds it; the caller chooses its
     * format.
     */
    public String getBalance() {
        return balance;
    }

    public String getBank() {
        return bank;
    }

    public String getCardID() {
        return cardID;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCity() {
        return city;
    }

    public String getCplc() {
        return cplc;
    }

    public String getImei() {
        return imei;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getProvince() {
        return province;
    }

    public String getRefundAccount() {
        return refundAccount;
    }

    public String getRefundType() {
        return refundType;
    }

    public String getRegion() {
        return region;
    }

    public String getSeid() {
        return seid;
    }

    public String getService() {
        return service;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Setters store the value as given, with no trimming or check, and accept null.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCplc(String cplc) {
        this.cplc = cplc;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Takes an issuer code string; the Issuer class holds such codes as constants, but nothing
     * here limits the value to them.
     */
    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * The refund account, type and bank are set separately, and nothing checks that they agree
     * with one another.
     */
    public void setRefundAccount(String refundAccount) {
        this.refundAccount = refundAccount;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSeid(String seid) {
        this.seid = seid;
    }

    public void setService(String service) {
        this.service = service;
    }

    /**
     * This class names the field username, while UpdateRefundInfoParam uses userName; each class
     * keeps its own spelling.
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
