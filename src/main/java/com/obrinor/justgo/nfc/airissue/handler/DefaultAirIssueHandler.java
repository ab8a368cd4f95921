/*
 * Issues cards by running NfcTsm's commands on the given NfcService, adding no behaviour of its
 * own.
 */
package com.obrinor.justgo.nfc.airissue.handler;

import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.tsm.base.NfcTsm;

/**
 * 直接在NfcService上执行TSM指令的发卡处理者
 */
public class DefaultAirIssueHandler extends NfcTsm {

    public DefaultAirIssueHandler(NfcService nfcService) {
        super(nfcService);
    }
}
