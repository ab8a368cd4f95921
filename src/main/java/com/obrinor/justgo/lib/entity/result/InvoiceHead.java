/*
 * Holds one invoice header, covering company name, taxpayer number, bank details and contact data,
 * as plain String properties with the setters listed before the getters and no validation.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 * 发票抬头
 *
 */

public class InvoiceHead {
    /**
     * 银行账号
     */
    private String bankAccount;

    /**
     * 纳税人识别号
     */
    private String dutyParagraph;

    /**
     * 电子邮箱地址
     */
    private String email;

    /**
     * 主键
     */
    private String id;

    /**
     * 会员编号
     */
    private String memberCode;

    /**
     * 公司名称
     */
    private String name;

    /**
     * 开户行名称&支行名称
     */
    private String openingBank;

    /**
     * 电话号码
     */
    private String phone;

    /**
     * 类别
     */
    private String typeValue;

    /**
     * 公司地址
     */
    private String unitAddress;

    /**
     * Stored as text, so an account number keeps leading zeros that a numeric type would drop; no
     * format check is applied.
     */
    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     * Accepts any String, including null or empty; the length and format of the taxpayer number
     * are not checked here.
     */
    public void setDutyParagraph(String dutyParagraph) {
        this.dutyParagraph = dutyParagraph;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * typeValue is free text here; the class does not restrict it to any set of categories.
     */
    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public void setUnitAddress(String unitAddress) {
        this.unitAddress = unitAddress;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getDutyParagraph() {
        return dutyParagraph;
    }

    public String getEmail() {
        return email;
    }

    /**
     * id is a String, so comparing two heads by id needs equals rather than ==.
     */
    public String getId() {
        return id;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getName() {
        return name;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public String getPhone() {
        return phone;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getUnitAddress() {
        return unitAddress;
    }
}
