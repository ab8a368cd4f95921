/*
 * Binder of the Huawei air-issue service that hands out the issuer Tsm chosen in AirIssuePref and
 * keeps it paired with the open-service handle. The handle may arrive before or after a Tsm is
 * fetched, and both paths attach it.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import android.os.Binder;

import com.huawei.nfc.sdk.service.IHwTransitOpenService;
import com.obrinor.justgo.lib.prefs.AirIssuePref;
import com.obrinor.justgo.lib.service.busCard.airIssue.HuaweiAirIssueService;
import com.obrinor.justgo.nfc.tsm.base.Tsm;

/**
 * 华为空中发行Service的Binder
 */

public class HuaweiTsmBinder extends Binder {
    private HuaweiAirIssueService airIssueService;
    // 缓存TSM，避免重复创建，当发行商变更时更新TSM
    private HuaweiAirIssueBinder cachedTsm;
    private IHwTransitOpenService openService;

    public HuaweiTsmBinder(HuaweiAirIssueService airIssueService) {
        this.airIssueService = airIssueService;
    }

    public  Tsm getTsm() {
        HuaweiAirIssueBinder tmp = AirIssuePref.getInstance().getIssuer(airIssueService);
        if (tmp == null) {
            return null;
        }
        // The cache is replaced only when the issuer's class changes. A new instance of the same
        // class is discarded, and the earlier one, with its attached handle, is returned.
        if (cachedTsm == null || cachedTsm.getClass() != tmp.getClass()) {
            cachedTsm = tmp;
        }
        if (openService != null && cachedTsm.hwTransitOpenService == null) {
            cachedTsm.setHwTransitOpenService(openService);
        }
        return cachedTsm;
    }

    public IHwTransitOpenService getOpenService() {
        return openService;
    }

    public void setOpenService(IHwTransitOpenService openService) {
        this.openService = openService;
        if (cachedTsm != null) {
            cachedTsm.setHwTransitOpenService(openService);
        }
    }
}
