/*
 * Supplies the base air-issue binder with card type LctIssueCard, a fixed transport code as issuer
 * id, the productCode constant as app name, and a union flag of true.
 */
package com.obrinor.justgo.lib.airissue.zhengzhou;

import com.obrinor.justgo.lib.huawei.airissue.HuaweiAirIssueBinder;
import com.obrinor.justgo.lib.service.busCard.airIssue.HuaweiAirIssueService;
import com.obrinor.justgo.nfc.cardtype.BusCardType;

/**
 * @project: JustGo
 * @description: 郑州开卡代理
 */

public class ZhengzhouIssue extends HuaweiAirIssueBinder {

    private static final String transportCode = "t_yt_zhengzhou";
    private static final String productCode = "";

    public ZhengzhouIssue(HuaweiAirIssueService service) {
        super(service);
    }

    @Override
    protected BusCardType getCardType() {
        return BusCardType.LctIssueCard;
    }

    @Override
    protected String getIssuerId() {
        return transportCode;
    }

    @Override
    protected String getAppName() {
        return productCode;
    }

    @Override
    public boolean isUnion() {
        // Among the issuers in this group, only LianyungangIssue returns false; all the others,
        // directly or through JiangsuIssue, return true.
        return true;
    }

}
