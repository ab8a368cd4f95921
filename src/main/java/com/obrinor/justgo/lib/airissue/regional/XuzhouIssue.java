/*
 * Inherits card type, app name and union flag from JiangsuIssue and overrides only the issuer id
 * with its own code.
 */
package com.obrinor.justgo.lib.airissue.regional;

import com.obrinor.justgo.lib.service.busCard.airIssue.HuaweiAirIssueService;

public class XuzhouIssue extends JiangsuIssue {

    public XuzhouIssue(HuaweiAirIssueService service) {
        super(service);
    }

    @Override
    protected String getIssuerId() {
        return "t_yt_js_xzh";
    }

}
