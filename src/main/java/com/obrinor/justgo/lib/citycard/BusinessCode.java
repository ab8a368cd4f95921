/*
 * Assigns each business operation a fixed three-digit string code that callers read through
 * getBusinessCode; the codes run from 001 to 008 and then jump to 012.
 */
package com.obrinor.justgo.lib.citycard;

public enum BusinessCode {
    /**
     * 添加公交卡
     */
    ADD_BUS_CARD("001"),
    /**
     * NFC充值
     */
    NFC_RECHARGE("002"),
    /**
     * 公交卡开通
     */
    OPEN_CARD("003"),
    /**
     * 预约
     */
    RECHARGE_APPOINTMENT("004"),

    /**
     * 是否支持删除
     */
    IS_SUPPORTED_DELETE_CARD("005"),
    /**
     * 查询首页公交卡套餐
     */
    QUERY_HOME_CARD_PACHKAGE("006"),

    OPEN_CARD_MOT("007"),

    IS_SUPPORTE_DELETE_CARD_ER_HE_YI("008"),

    MAKE_ZHENGZHOU_INVOICE("012");


    /**
     * Set once in the constructor and never changed, since there is no setter.
     */
    private String businessCode;

    BusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getBusinessCode() {
        return businessCode;
    }
}
