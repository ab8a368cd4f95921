/*
 * Holds a bank card ID, a bank type and a payment password. There are setters but no getters, so
 * no method of this class exposes the stored values.
 */
package com.obrinor.justgo.lib.entity.params;

public class DeleteBankCardParam {

    /**
     * 银行卡ID
     */
    private String bankCardID;

    /**
     * 银行类型
     */
    private String bankType;

    /**
     * 支付密码
     */
    private String password;

    public void setBankCardID(String bankCardID) {
        this.bankCardID = bankCardID;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
