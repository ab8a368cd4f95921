/*
 * Holds two lists of City entries, a full list and a hot list. Each entry has a code, an index
 * letter, a name and a pinyin spelling.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.List;

public class CityResult {
    /**
     * cityList : [{"cityCode":"0757","cityLLevel":"D","cityName":"佛山市","cityPinyin":"foshanshi"},{"cityCode":"0760","cityLLevel":"A","cityName":"中山市","cityPinyin":"zhongshanshi"},{"cityCode":"0755","cityLLevel":"C","cityName":"深圳市","cityPinyin":"shenzhenshi"},{"cityCode":"020","cityLLevel":"B","cityName":"广州市","cityPinyin":"guangzhoushi"}]
     * hotCityList : [{"cityCode":"601","cityLLevel":"A","cityName":"佛山","cityPinyin":"foshan"},{"cityCode":"602","cityLLevel":"A","cityName":"中山","cityPinyin":"zhongshan"},{"cityCode":"603","cityLLevel":"A","cityName":"深圳","cityPinyin":"shenzhen"},{"cityCode":"604","cityLLevel":"A","cityName":"广州","cityPinyin":"guangzhou"}]
     */

    private List<City> cityList;
    /**
     * Both lists are null until set.
     */
    private List<City> hotCityList;

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    public List<City> getHotCityList() {
        return hotCityList;
    }

    public void setHotCityList(List<City> hotCityList) {
        this.hotCityList = hotCityList;
    }

    /**
     * City is an inner, non-static class, so each instance needs an enclosing CityResult, for
     * example result.new City(). Any tool that builds it reflectively must supply that outer
     * instance.
     */
    public class City {
        /**
         * cityCode : 0757
         * cityLLevel : D
         * cityName : 佛山市
         * cityPinyin : foshanshi
         */

        private String cityCode;//城市编码
        /**
         * Holds a single letter per city, used to group cities for an index, as the sample shows.
         */
        private String cityLLevel;//城市字母，A、B、C、D等
        private String cityName;//城市名
        private String cityPinyin;//城市拼音

        /**
         * Codes are strings so leading zeros survive: "0757" stored as an int would become 757.
         */
        public String getCityCode() {
            return cityCode;
        }

        public String getCityLLevel() {
            return cityLLevel;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityPinyin() {
            return cityPinyin;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityLLevel(String cityLLevel) {
            this.cityLLevel = cityLLevel;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCityPinyin(String cityPinyin) {
            this.cityPinyin = cityPinyin;
        }
    }
}
