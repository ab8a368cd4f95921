/*
 * Holds one bank type. It has only a setter and no getter.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 类描述：获取银行卡列表接口
 */

public class GetBankCardListParam {

    /**
     * 银行类型
     */
    private String bankType;

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

}
