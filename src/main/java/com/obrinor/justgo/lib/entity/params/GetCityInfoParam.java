/*
 * Holds the card numbers to look up, the region the card belongs to and the city about to be
 * entered. The card numbers form a list, while the codes are single strings.
 */
package com.obrinor.justgo.lib.entity.params;

import java.util.List;

/**
 * 类描述：获取卡城市列表接口入参
 */

public class GetCityInfoParam {

    /**
     * 交通卡卡号
     */
    private List<String> cardNumbers;
    /**
     * 当前交通卡所属城市
     */
    private String orgRegionCode;
    /**
     * 将要进入的城市
     */
    private String transCityCode;

    public List<String> getCardNumbers() {
        return cardNumbers;
    }


    public String getOrgRegionCode() {
        return orgRegionCode;
    }

    public String getTransCityCode() {
        return transCityCode;
    }

    /**
     * The list reference is stored as given, not copied, so later changes the caller makes to that
     * list show through getCardNumbers.
     */
    public void setCardNumbers(List<String> cardNumbers) {
        this.cardNumbers = cardNumbers;
    }


    public void setOrgRegionCode(String orgRegionCode) {
        this.orgRegionCode = orgRegionCode;
    }

    public void setTransCityCode(String transCityCode) {
        this.transCityCode = transCityCode;
    }
}
