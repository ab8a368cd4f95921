/*
 * Supplies the base air-issue binder with the JstIssueCard type, a transport code as issuer id,
 * app name p_yt_jst_01 and a union flag of true. The regional subclasses in this package override
 * only getIssuerId and inherit the rest.
 */
package com.obrinor.justgo.lib.airissue.regional;

import com.obrinor.justgo.lib.huawei.airissue.HuaweiAirIssueBinder;
import com.obrinor.justgo.lib.service.busCard.airIssue.HuaweiAirIssueService;
import com.obrinor.justgo.nfc.cardtype.BusCardType;

public class JiangsuIssue extends HuaweiAirIssueBinder {

    public JiangsuIssue(HuaweiAirIssueService service) {
        super(service);
    }

    private static final String transportCode = "t_yt_jiangsu";
    private static final String productCode = "p_yt_jst_01";

    @Override
    protected BusCardType getCardType() {
        return BusCardType.JstIssueCard;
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
        return true;
    }

}
