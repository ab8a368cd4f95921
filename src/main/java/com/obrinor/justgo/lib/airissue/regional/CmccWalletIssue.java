/*
 * Opens a card in two stages. The wallet's InstallCardHandler first installs the card application.
 * Only when that reports success does the inherited TSM flow initialise the device and enroll the
 * card. Results and errors from both stages reach the caller through the same Callback2. The
 * secure-element id is the app AID that CardManager holds for the inherited service, and the SM
 * code is fixed.
 */
package com.obrinor.justgo.lib.airissue.regional;

import com.obrinor.justgo.lib.huawei.airissue.BaseAirIssueTsm;
import com.obrinor.justgo.lib.service.busCard.airIssue.JsyktCmccWalletAirIssueService;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.card.handler.InstallCardHandler;
import com.obrinor.justgo.nfc.util.CardManager;
import com.obrinor.weconexbaselibrary.input.Logger;

public class CmccWalletIssue extends BaseAirIssueTsm {

    /**
     * Taken from the service once, in the constructor, and used for the install stage of every
     * enrollCard call.
     */
    private InstallCardHandler wallet;

    public CmccWalletIssue(NfcService nfcService, JsyktCmccWalletAirIssueService service) {
        super(nfcService, service);
        this.wallet = service.getInstallCardHandler();
    }

    @Override
    public void enrollCard(final EnrollCardTsmRequest request, final Callback2<TsmApduResult> callback) {
        try {
            Logger.logInfo("CMCC", "下载卡应用");
            // The install reports back asynchronously, so the request and callback are captured by
            // this anonymous callback and enrollment continues only from onSuccess.
            wallet.installCard(new CardManager.Callback() {
                @Override
                public void onSuccess() {
                    Logger.logInfo("CMCC", "卡应用成功");
                    issueCardAfterActivation(request, callback);
                }

                @Override
                public void onFailure(String s, String s1) {
                    Logger.logError("CMCC", s);
                    Logger.logError("CMCC", s1);
                    callback.onFailure("111111", s);
                }
            });

        } catch (Exception e) {
            // This catch sees only exceptions thrown while installCard is being started; failures
            // reported later arrive through onFailure instead.
            e.printStackTrace();
            callback.onFailure("111111", "开卡失败");
        }
    }


    private void issueCardAfterActivation(EnrollCardTsmRequest request, Callback2<TsmApduResult> callback) {

        try {
            // The device is initialised only after the install succeeded, and this must come
            // before the enrollment on the next line.
            super.initDevice(service);
            // The call must go to super: calling enrollCard here would re-enter this override and
            // install the card application again in a loop.
            super.enrollCard(request, callback);

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("111111", "开卡失败" );
        }
    }


    @Override
    protected String getSeId() {
        return CardManager.getInstance().getAppAid(service);
    }

    @Override
    protected String getSmCode() {
        return "CM";
    }

}
