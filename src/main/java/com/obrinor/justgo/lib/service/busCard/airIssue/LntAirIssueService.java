/*
 * Air-issue service that gets its NFC service from NfcTransactions.createAidService, wraps it in a
 * DefaultAirIssueHandler, and reports the selected city as its device info.
 */
package com.obrinor.justgo.lib.service.busCard.airIssue;

import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.nfc.NfcTransactions;
import com.obrinor.justgo.nfc.airissue.handler.AirIssueHandler;
import com.obrinor.justgo.nfc.airissue.handler.DefaultAirIssueHandler;
import com.obrinor.justgo.nfc.airissue.service.BaseAirIssueService;
import com.obrinor.justgo.nfc.service.NfcService;

public class LntAirIssueService extends BaseAirIssueService implements DeviceInfoProvider {

    @Override
    public CityConfig.City getDeviceInfo() {
        return CityConfig.getSelectedCity(this);
    }

    @Override
    protected NfcService getNfcService() {
        return NfcTransactions.createAidService();
    }

    @Override
    protected AirIssueHandler createHandler(NfcService nfcService) {
        return new DefaultAirIssueHandler(nfcService);
    }
}
