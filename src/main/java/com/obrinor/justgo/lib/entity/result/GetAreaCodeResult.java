/*
 * Wraps one row of a multi-item list, either a heading row or a country-code row. The kind is held
 * in itemType and read through getItemType from MultiItemEntity.
 */
package com.obrinor.justgo.lib.entity.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @goal 获取数据完整解析类--封装类。。。。当做数据封装类也未尝不可
 */
public class GetAreaCodeResult implements MultiItemEntity {
    /**
     * 主题头数据类型
     */
    public final static int HEAD_TYPE = 1;
    /*
     * 本区数据内容类型
     */
    public final static int CONTENT_TYPE = 2;


    /**
     * Defaults to 0, which is neither HEAD_TYPE nor CONTENT_TYPE, so each row needs setItemType
     * with one of those values.
     */
    private int itemType;
    private String headName;
    private String areaCode;
    private String countryName;

    public String getAreaCode() {
        return areaCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getHeadName() {
        return headName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setHeadName(String letter) {
        this.headName = letter;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
