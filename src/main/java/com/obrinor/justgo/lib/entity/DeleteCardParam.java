/*
 * Bundles the inputs for a card deletion request: the refund route (type, account, bank), the
 * holder's real name, the province and city, and the TsmCard being removed. It is a plain
 * Serializable holder with no checks, so every field stays null until its setter runs.
 */
package com.obrinor.justgo.lib.entity;

import com.obrinor.justgo.nfc.entity.TsmCard;

import java.io.Serializable;

public class DeleteCardParam implements Serializable {

    private String bankName;
    private String city;
    private String province;
    private String realName;
    private String refundAccount;
    private String refundType;
    /**
     * Java serialization of this object also writes this field, so TsmCard must be serializable
     * too. Otherwise writing the object throws NotSerializableException.
     */
    private TsmCard tsmCard;

    public String getBankName() {
        return this.bankName;
    }

    public String getCity() {
        return this.city;
    }

    public String getProvince() {
        return this.province;
    }

    public String getRealName() {
        return this.realName;
    }

    public String getRefundAccount() {
        return this.refundAccount;
    }

    public String getRefundType() {
        return this.refundType;
    }

    public TsmCard getTsmCard() {
        return this.tsmCard;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRefundAccount(String refundAccount) {
        this.refundAccount = refundAccount;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public void setTsmCard(TsmCard tsmCard) {
        this.tsmCard = tsmCard;
    }

}
