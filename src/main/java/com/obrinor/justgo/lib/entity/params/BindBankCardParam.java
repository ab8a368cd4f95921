/*
 * Gathers what a bank card binding needs: the bank codes, card number, certificate number, mobile
 * number and real name. All of these are serializable strings with no validation, and each one is
 * null until its setter runs.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/**
 * 类描述：绑定银行卡入参类
 */

public class BindBankCardParam implements Serializable {

    /**
     * One string carries several bank numbers joined by commas, for example two codes as "X,Y".
     * This class neither splits nor checks that list.
     */
    private String bankCard;//银行名 一组用逗号串联的银行编号

    private String bankCardNo;//银行卡号

    private String certificateNO;//证件号码

    private String mobile;//电话号码

    private String name;//真实姓名

    /**
     * Declaring the no-arg constructor keeps it public even if other constructors are added later;
     * Java would otherwise drop the implicit one.
     */
    public BindBankCardParam() {
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getCertificateNO() {
        return certificateNO;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setCertificateNO(String certificateNO) {
        this.certificateNO = certificateNO;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }
}
