package com.obrinor.justgo.lib.entity.params;

/**
 * 类描述：计算比较距离Param
 */

public class FootPrintDistanceParam {
    /* 参数名称	字段说明	参数类型	是否必填	默认值 备注
     upLocation	上地址 string  		上地址
     downLocation	下地址 string  		下地址

  */
    //    上地址
    private String upLocation;
    //    下地址
    private String downLocation;

    /**
     * upLocation and downLocation are the boarding and alighting addresses; their format is
     * whatever the caller supplies.
     */
    public String getDownLocation() {
        return downLocation;
    }

    public String getUpLocation() {
        return upLocation;
    }

    public void setDownLocation(String downLocation) {
        this.downLocation = downLocation;
    }

    public void setUpLocation(String upLocation) {
        this.upLocation = upLocation;
    }
}
