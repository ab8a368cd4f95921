package com.obrinor.justgo.lib.entity.params;

public class GoodsExchangeParam {
    /**
     * 参数名称	字段说明	    参数类型	是否必填	备注
     * orderNum	订单编号	String	是           订单编号
     * giftId	礼品id	    String	是
     * type	    礼品类型	    String	是           大额礼品含消费门槛无充值金额限制,大额礼品含消费门槛对应充值类型有充值金额限制(以充值套餐为准)
     */
    //订单编号
    private String orderNum;
    //    礼品ID
    private String giftId;
    //    礼品类型：大额礼品含消费门槛无充值金额限制,大额礼品含消费门槛对应充值类型有充值金额限制(以充值套餐为准)
    private String type;

    public String getOrderNum() {
        return orderNum;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getType() {
        return type;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    /**
     * type separates large gifts that have a spend threshold and no top-up limit from those whose
     * top-up type carries an amount limit.
     */
    public void setType(String type) {
        this.type = type;
    }
}
