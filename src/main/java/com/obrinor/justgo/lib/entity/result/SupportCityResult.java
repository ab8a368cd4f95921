/*
 * Holds one recommended city and a list of available cities, each city being an app code and a
 * city name as strings; all types involved are Serializable.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

public class SupportCityResult implements Serializable {

    private SupportCity recommendedCity;

    private List<SupportCity> availableCity;

    public List<SupportCity> getAvailableCity() {
        return availableCity;
    }

    public SupportCity getRecommendedCity() {
        return recommendedCity;
    }

    public void setAvailableCity(List<SupportCity> availableCity) {
        this.availableCity = availableCity;
    }

    public void setRecommendedCity(SupportCity recommendedCity) {
        this.recommendedCity = recommendedCity;
    }

    /**
     * Not static, so each SupportCity needs an enclosing SupportCityResult instance to be created
     * and keeps a reference to it; serializing a city also writes that outer object.
     */
    public class SupportCity implements Serializable{

        private String app_code;
        private String city_name;

        public String getApp_code() {
            return app_code;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setApp_code(String app_code) {
            this.app_code = app_code;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
    }
}
