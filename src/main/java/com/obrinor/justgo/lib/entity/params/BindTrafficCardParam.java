/*
 * Holds a transit card number and a city ID as serializable strings. The getters return them
 * unchanged, and both are null until set.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/**
 * 类描述：绑定交通卡接口
 */

public class BindTrafficCardParam implements Serializable {

    //交通卡编号
    private String cardNo;
    //城市编号
    private String cityId;

    public String getCardNo() {
        return cardNo;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
