/*
 * Variant whose createIssueBinder returns a LianyungangIssue built on this service.
 */
package com.obrinor.justgo.lib.service.busCard.airIssue;

import com.obrinor.justgo.lib.huawei.airissue.HuaweiAirIssueBinder;
import com.obrinor.justgo.lib.airissue.lianyungang.LianyungangIssue;

/**
 * 此类为华为钱包服务类，靠此类从华为钱包获取信息
 */
public class HuaweiAirIssueServiceBeta extends HuaweiAirIssueService {

    protected HuaweiAirIssueBinder createIssueBinder() {
        return new LianyungangIssue(this);
    }

}
