/*
 * Holds the traffic-card list and reuses BindTrafficCardParam as the element type. The list has no
 * initializer, so getTrafficCardList returns null until setTrafficCardList runs.
 */
package com.obrinor.justgo.lib.entity.result;

import com.obrinor.justgo.lib.entity.params.BindTrafficCardParam;

import java.util.List;

/**
 * @goal 获取交通卡列表
 */
public class GetTrafficCardListResult {

    private List<BindTrafficCardParam> trafficCardList;

    public List<BindTrafficCardParam> getTrafficCardList() {
        return trafficCardList;
    }

    public void setTrafficCardList(List<BindTrafficCardParam> trafficCardList) {
        this.trafficCardList = trafficCardList;
    }
}
