/*
 * Holds a list of city entries, each with a region code, region name, transit city code, card BIN
 * number and card number, all as strings. Both classes implement Serializable so the list can be
 * written with Java serialization.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

public class GetCityInfoResult implements Serializable {

    /**
     * No initializer: getCityInfos returns null until setCityInfos runs.
     */
    private List<CityInfo> cityInfos;

    /**
     * GetCityInfoResult.CityInfo is the same nested type as CityInfo; the qualified name changes
     * nothing.
     */
    public List<GetCityInfoResult.CityInfo> getCityInfos() {
        return cityInfos;
    }

    public void setCityInfos(List<GetCityInfoResult.CityInfo> cityInfos) {
        this.cityInfos = cityInfos;
    }

    public static class CityInfo implements Serializable {
        private String orgRegionCode;
        private String regionName;
        private String transCityCode;
        /**
         * Codes and card numbers stay strings, so leading zeros and long digit runs are not lost
         * to integer parsing.
         */
        private String cardBinNum;
        private String cardNumber;

        public String getCardBinNum() {
            return cardBinNum;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getOrgRegionCode() {
            return orgRegionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getTransCityCode() {
            return transCityCode;
        }

        public void setCardBinNum(String cardBinNum) {
            this.cardBinNum = cardBinNum;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public void setOrgRegionCode(String orgRegionCode) {
            this.orgRegionCode = orgRegionCode;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setTransCityCode(String transCityCode) {
            this.transCityCode = transCityCode;
        }
    }
}
