/*
 * Shows a card that has just been read and lets the user bind it to the account. The card arrives
 * as a TsmCard under "tsmCardInfo"; its bus type fixes the card type and city code, and pressing
 * confirm sends the card number and city code to bindTrafficCard. On success a status dialog
 * appears, and one second later the screen sets result 1002, opens the my-bus-card screen with
 * "isTo" set to false, and closes. The NFC hooks of the base class are left empty, so this screen
 * does not react to tags itself.
 */
package com.obrinor.justgo.lib.ui.common.transport.card;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.NfcIntentFragment;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.BindTrafficCardParam;
import com.obrinor.justgo.lib.utils.LoadingStatus;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.justgo.lib.widget.StatusDialog;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

public class ReadCardAddActivity extends NfcIntentFragment {

    private CommonCardView cardView;
    private Button confirmButton;
    private StatusDialog resultDialog;
    private String cityCode;
    private String cardType;
    private TsmCard tsmCard;
    /**
     * Created on the thread that builds the activity, so the delayed step after binding runs on
     * that same thread.
     */
    private Handler handler = new Handler();

    private void bindCard() {
        BindTrafficCardParam param = new BindTrafficCardParam();
        // Only the card number and the city code chosen in initData are sent.
        param.setCardNo(tsmCard.getCardNo());
        param.setCityId(cityCode);
        ServiceFactory.create(ApiService.class)
                .bindTrafficCard(true, this, param, new ErrorCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        resultDialog = new StatusDialog(ReadCardAddActivity.this);
                        resultDialog.setStatus(LoadingStatus.ADD_SUCCESS);
                        resultDialog.show();
                        // The success dialog stays up for 1000 ms. After that the result is set,
                        // the next screen is opened, the activity finishes, and only then is the
                        // dialog dismissed.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setResult(1002, new Intent());
                                Intent intent = new Intent(ReadCardAddActivity.this,
                                        ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_BUS_CARD));
                                intent.putExtra("isTo", false);
                                startActivity(intent);
                                finish();
                                resultDialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Error code 17 gets a fixed unsupported-card message, and every other
                        // code shows the server's message.
                        if (17 == errorCode) {
                            showToast("该卡不支持！");
                        } else {
                            showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(String exceptionCode, Exception ex) {
                        showToast(exceptionCode);
                    }
                });

    }

    @Override
    public int getPresenter() {
        return R.layout.activity_read_card_add;
    }

    @Override
    protected boolean canShowNfcDialog() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {

    }

    @Override
    protected void onNfcTagRead() {

    }

    @Override
    public NfcService getSecondaryService() {
        return null;
    }

    @Override
    protected void onNfcError(String error) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("添加实体交通卡");

        confirmButton = (Button) findViewById(R.id.btnOk);
        cardView = (CommonCardView) findViewById(R.id.cardView);

        // The extra must be present, because the bus-type check below calls getBusType on it.
        tsmCard = (TsmCard) getIntent().getSerializableExtra("tsmCardInfo");

        // Calling equals on the enum code means a null bus type simply falls through. LntNfcCard
        // gives type "1" and the Guangzhou city code, JstNfcCard gives "2" and Nanjing, and any
        // other type shows a toast and finishes.
        if (BusCardType.LntNfcCard.getCardTypeCode().equals(tsmCard.getBusType())) {
            cardType = "1";
            cityCode = CityConfig.City.GD_GUANGZHOU.getCityCode();
        } else if (BusCardType.JstNfcCard.getCardTypeCode().equals(tsmCard.getBusType())) {
            cardType = "2";
            cityCode = CityConfig.City.JS_NANJING.getCityCode();
        } else {
            showToast("该卡不支持");
            finish();
        }
        cardView.setTsmCard(tsmCard);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindCard();
            }
        });
    }
}
