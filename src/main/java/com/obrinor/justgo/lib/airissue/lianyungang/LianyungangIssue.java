/*
 * Configures the base air-issue binder for one card: it reports card type LntIssueCard, app name
 * p_yt_lnt_01 and a union flag of false.
 */
package com.obrinor.justgo.lib.airissue.lianyungang;

import com.obrinor.justgo.lib.huawei.airissue.HuaweiAirIssueBinder;
import com.obrinor.justgo.lib.service.busCard.airIssue.HuaweiAirIssueService;
import com.obrinor.justgo.lib.utils.ServiceCodeUtils;
import com.obrinor.justgo.nfc.cardtype.BusCardType;

public class LianyungangIssue extends HuaweiAirIssueBinder {

    private static final String productCode = "p_yt_lnt_01";

    public LianyungangIssue(HuaweiAirIssueService service) {
        super(service);
    }

    @Override
    protected BusCardType getCardType() {
        return BusCardType.LntIssueCard;
    }

    @Override
    protected String getIssuerId() {
        // Unlike the other issuers here, the issuer id is not a constant; it is read from
        // ServiceCodeUtils on every call.
        return ServiceCodeUtils.getServiceCode();
    }

    @Override
    protected String getAppName() {
        return productCode;
    }

    @Override
    public boolean isUnion() {
        return false;
    }

}
