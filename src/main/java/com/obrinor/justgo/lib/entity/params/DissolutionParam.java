/*
 * Holds one optional area number, as its field note says, in a serializable bean. A null value
 * simply means it was never set.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/**
 * 类描述：销户接口入参
 */

public class DissolutionParam implements Serializable {

    //地区编号（非必填）
    private String areaNo;

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }
}
