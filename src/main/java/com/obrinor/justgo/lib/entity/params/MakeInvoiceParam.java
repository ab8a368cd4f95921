/*
 * Extends InvoiceHead with a card number string and a JSON string of main order IDs, so the
 * inherited invoice-header fields and these two travel in one object. Per the table, several card
 * numbers share one string, separated by commas.
 */
package com.obrinor.justgo.lib.entity.params;

import com.obrinor.justgo.lib.entity.result.InvoiceHead;

/**
 * 开发票入参
 */

public class MakeInvoiceParam extends InvoiceHead{
    /*    参数名称	字段说明	参数类型	是否必填	备注
        cardNo	交通卡卡号字符串	String	必填	交通卡卡号字符串，多张用逗号分隔 ，支持的公交卡种类：成都通、成都单位定期票
        mainOrderIdsListJson	订单列表String	必填	注意className设置为：com.obrinor.justgo.lib.entity.GMainOrder
    */
    /**
     * 交通卡卡号
     */
    private String cardNo;

    /**
     * mainOrderIds的列表的Json数据
     */
    private String mainOrderIdsListJson;

    public String getCardNo() {
        return cardNo;
    }


    /**
     * The order list arrives already serialized as JSON. Nothing here builds or checks it.
     */
    public String getMainOrderIdsListJson() {
        return mainOrderIdsListJson;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Copies seven header values one by one through the inherited setters, overwriting any earlier
     * values. A null argument throws NullPointerException on the first getter call, before any
     * field changes.
     */
    public void setInvoiceHead(InvoiceHead invoiceHead) {
        setBankAccount(invoiceHead.getBankAccount());
        setDutyParagraph(invoiceHead.getDutyParagraph());
        setEmail(invoiceHead.getEmail());
        setName(invoiceHead.getName());
        setOpeningBank(invoiceHead.getOpeningBank());
        setPhone(invoiceHead.getPhone());
        setUnitAddress(invoiceHead.getUnitAddress());

    }

    public void setMainOrderIdsListJson(String mainOrderIdsListJson) {
        this.mainOrderIdsListJson = mainOrderIdsListJson;
    }
}
