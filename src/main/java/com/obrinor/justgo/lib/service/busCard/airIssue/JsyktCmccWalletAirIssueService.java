/*
 * Air-issue service that builds a CmccWalletIssue handler over an InstallCardHandler, created
 * lazily and used as its NFC service, and reports the selected city as its device info.
 */
package com.obrinor.justgo.lib.service.busCard.airIssue;

import com.obrinor.justgo.lib.airissue.regional.CmccWalletIssue;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.nfc.airissue.handler.AirIssueHandler;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.card.handler.InstallCardHandler;

public class JsyktCmccWalletAirIssueService extends BaseNfcAirIssueService implements DeviceInfoProvider {
    /**
     * Created on the first getNfcService call and reused after that; getInstallCardHandler returns
     * null until then.
     */
    private InstallCardHandler nfcService;

    @Override
    protected AirIssueHandler createHandler(NfcService nfcService) {
        return new CmccWalletIssue(nfcService, this);
    }

    @Override
    protected NfcService getNfcService() {
        if (nfcService == null) {
            nfcService = new InstallCardHandler();
        }
        return nfcService;
    }

    public InstallCardHandler getInstallCardHandler() {
        return nfcService;
    }

    @Override
    public CityConfig.City getDeviceInfo() {
        return CityConfig.getSelectedCity(this);
    }
}
