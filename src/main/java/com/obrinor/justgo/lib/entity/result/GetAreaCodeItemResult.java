/*
 * Holds one country calling-code record: code, abbreviation, name, creation time, initial letter
 * and a common flag, all as strings. toString prints every field for logging.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 * @goal 获取区域码结果内容数据
 */
public class GetAreaCodeItemResult {

    /**
     * areaCode : 86
     * countryAbb : CN
     * countryName : 中国
     * created : 2018-05-22 16:08:45
     * firstLetter : Z
     * isCommon : true
     */

    private String areaCode;
    private String countryAbb;
    private String countryName;
    private String created;
    /**
     * The sample pairs 中国 with Z, the initial of its pinyin name rather than of countryAbb CN.
     */
    private String firstLetter;
    /**
     * Text such as true; compare it with equals or Boolean.parseBoolean rather than treating it as
     * a boolean.
     */
    private String isCommon;

    /**
     * The sample value 86 carries no leading plus sign.
     */
    public String getAreaCode() {
        return areaCode;
    }

    public String getCountryAbb() {
        return countryAbb;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCreated() {
        return created;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getIsCommon() {
        return isCommon;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCountryAbb(String countryAbb) {
        this.countryAbb = countryAbb;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setIsCommon(String isCommon) {
        this.isCommon = isCommon;
    }

    @Override
    public String toString() {
        // Output is labelled itemBean rather than the class name, so log searches must use that
        // label.
        return "itemBean{" +
                "areaCode='" + areaCode + '\'' +
                ", countryAbb='" + countryAbb + '\'' +
                ", countryName='" + countryName + '\'' +
                ", created='" + created + '\'' +
                ", firstLetter='" + firstLetter + '\'' +
                ", isCommon='" + isCommon + '\'' +
                '}';
    }
}
