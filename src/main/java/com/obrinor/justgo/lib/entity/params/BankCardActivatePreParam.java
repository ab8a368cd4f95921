package com.obrinor.justgo.lib.entity.params;

public class BankCardActivatePreParam {
/*    参数名称	 字段说明	 参数类型	 是否必填 备注
    paymentId	 支付Id	 String	必填 支付Id*/

/**
 * 支付Id
 */
private String paymentId;

    /**
     * Only a setter exists, so code cannot read paymentId back.
     */
    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
