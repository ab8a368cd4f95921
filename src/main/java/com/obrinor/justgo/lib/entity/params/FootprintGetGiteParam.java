/*
 * Holds query options for looking up service sites: result detail level, keywords, city, page
 * size, radius, location and sort rule. The table above gives defaults, but they are not applied
 * in this class; every field starts as null and is passed on as set.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 类描述：足迹获取服务站点参数
 */

public class FootprintGetGiteParam {
    /*参数名称	字段说明	参数类型	是否必填	备注
    extensions	返回结果控制 string  		默认：base
    keywords	关键词 string  		空表示全部
    City	城市信息 string  		默认：重庆
    page	每页条数 string		默认：20
    */

    private String extensions;

    /**
     * The table notes that an empty keyword means all results, so an empty string and null can
     * mean different things downstream.
     */
    private String keywords;

    /**
     * The table lists the city default as 重庆, but this field itself starts null and keeps whatever
     * setCity stores.
     */
    private String city;

    /**
     * Despite its name, the table describes page as the number of entries per page, with 20 as the
     * default.
     */
    private String page;

    /**
     * radius, location and sortrule are not in the table above. They are unchecked strings.
     */
    private String radius;

    private String location;

    private String sortrule;


    public String getCity() {
        return city;
    }

    public String getExtensions() {
        return extensions;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLocation() {
        return location;
    }

    public String getPage() {
        return page;
    }

    public String getRadius() {
        return radius;
    }

    public String getSortrule() {
        return sortrule;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setSortrule(String sortrule) {
        this.sortrule = sortrule;
    }
}
