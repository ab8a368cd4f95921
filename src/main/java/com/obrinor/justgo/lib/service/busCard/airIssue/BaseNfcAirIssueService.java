/*
 * Abstract air-issue service that reports the selected city as its device info and uses
 * NfcTransactions' fallback service as its NFC service.
 */
package com.obrinor.justgo.lib.service.busCard.airIssue;

import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.nfc.NfcTransactions;
import com.obrinor.justgo.nfc.airissue.service.BaseAirIssueService;
import com.obrinor.justgo.nfc.service.NfcService;

public abstract class BaseNfcAirIssueService extends BaseAirIssueService implements DeviceInfoProvider {
    @Override
    public CityConfig.City getDeviceInfo() {
        return CityConfig.getSelectedCity(this);
    }

    @Override
    protected NfcService getNfcService() {
        return NfcTransactions.getFallbackService();
    }
}
