/*
 * Holds one product ID as a plain string, null until set.
 */
package com.obrinor.justgo.lib.entity.params;

public class GoodsDetailsParam {

    //商品id
    private String giftId;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }
}
