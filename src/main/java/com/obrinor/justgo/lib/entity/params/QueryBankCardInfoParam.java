/*
 * Holds one bank card number string, stored and returned unchanged; null until set.
 */
package com.obrinor.justgo.lib.entity.params;

public class QueryBankCardInfoParam {
    private String bankCardNo;

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
}
