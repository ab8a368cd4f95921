/*
 * Configures the base air-issue binder for the LntTwoInOneIssueCard type, with a fixed transport
 * code as issuer id and a union flag of true.
 */
package com.obrinor.justgo.lib.airissue.lianyungang;

import com.obrinor.justgo.lib.huawei.airissue.HuaweiAirIssueBinder;
import com.obrinor.justgo.lib.service.busCard.airIssue.HuaweiAirIssueService;
import com.obrinor.justgo.nfc.cardtype.BusCardType;

public class LianyungangTwoInOneIssue extends HuaweiAirIssueBinder {

    private static final String transportCode = "t_yt_lnt_mot";
    /**
     * Same app name as LianyungangIssue; the two differ only in card type, where the issuer id
     * comes from, and the union flag.
     */
    private static final String productCode = "p_yt_lnt_01";

    public LianyungangTwoInOneIssue(HuaweiAirIssueService service) {
        super(service);
    }

    @Override
    protected BusCardType getCardType() {
        return BusCardType.LntTwoInOneIssueCard;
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
