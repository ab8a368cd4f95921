/*
 * Shows the details of one card and offers recharge, transaction-record lookup, setting it as the
 * default card, and cancelling it. The card arrives as a serialized TsmCard under "tsm_card" and
 * lives in the card field, which every action reads and refreshCard replaces. Recharge is started
 * for a result with request code 10000; an OK result that carries data resyncs the card through
 * TsmProxy and updates the shown number and balance. Setting the default posts a
 * SetDefaultCardParam to the API and reports the outcome as a toast.
 */
package com.obrinor.justgo.lib.ui.common.transport.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.MyCard;
import com.obrinor.justgo.lib.entity.params.SetDefaultCardParam;
import com.obrinor.justgo.lib.manager.tsm.TsmProxy;
import com.obrinor.justgo.lib.utils.AppConstants;
import com.obrinor.justgo.lib.utils.CardViewHelper;
import com.obrinor.justgo.lib.utils.DeleteCardHelper;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * NFC公交卡
 */
public class NFCBusCardActivity extends BaseNestedScrollActivity implements View.OnClickListener {
    /**
     * Set in initData and replaced after each successful sync, so later clicks use the latest
     * synced copy.
     */
    private TsmCard card;
    private CommonCardView cardView;
    RelativeLayout rechargeLayout;
    RelativeLayout searchLayout;

    private TextView setDefaultButton;

    /**
     * The card type comes from the issuer ID: the AppConstants default maps to "1",
     * "t_yt_zhengzhou" to "3", and the three other listed IDs to "2". Any other issuer leaves the
     * type unset, and a null issuer ID throws at the first equals. The attribute is always "2".
     */
    private void setDefaultCard() {
        SetDefaultCardParam param = new SetDefaultCardParam();
        param.setCardNo(card.getCardNo());
        param.setCardAttribute("2");
        param.setCityId(card.getCityCode());
        if (card.getIssuerID().equals(AppConstants.DEFAULT_SECRET_KEY)) {
            param.setCardType("1");
        } else if (card.getIssuerID().equals("t_yt_js_nj")) {
            param.setCardType("2");
        } else if (card.getIssuerID().equals("t_yt_zhengzhou")) {
            param.setCardType("3");
        } else if (card.getIssuerID().equals("t_yt_chzh_un")) {
            param.setCardType("2");
        } else if (card.getIssuerID().equals("t_yt_yach_un")) {
            param.setCardType("2");
        }
        // A server error shows the returned message, and a request failure shows the exception
        // code.
        ServiceFactory.create(ApiService.class)
                .setDefaultCard(true, this, param, new ErrorCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        showToast("设置成功");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    public void onFailure(String exceptionCode, Exception ex) {
                        showToast(exceptionCode);
                    }
                });
    }

    private void refreshCard() {
        // The proxy is chosen by the card's city code and union flag. On success the card field is
        // replaced before the view is updated; failures are ignored, so the earlier number and
        // balance stay on screen.
        TsmProxy.create(card.getCityCode(), card.isUnion()).syncCards(new Callback2<TsmCard>() {
            @Override
            public void onSuccess(TsmCard c) {
                card = c;
                cardView.setCardNo(card.getCardNo());
                cardView.setCardBalance(c.getBalance());
            }

            @Override
            public void onFailure(String code, String reason) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a recharge that returns RESULT_OK with non-null data triggers a resync; a cancelled
        // recharge leaves the view as it is.
        if (requestCode == 10000 && resultCode == RESULT_OK &&
                data != null) {
            refreshCard();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_bus_card_recharge) {
            // 启动充值界面
            CardViewHelper.openCityBusiness(card.getIssuerID(), this);

            Intent intent = new Intent(getContext(),
                    ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_NFC_RECHARGE));
            intent.putExtra("issue_status", true);
            // The recharge screen gets the card wrapped in a MyCard under "tsm_card", while the
            // record search below sends the raw TsmCard under the same key.
            intent.putExtra("tsm_card", new MyCard(card));
            startActivityForResult(intent, 10000);
        } else if (viewId == R.id.rl_bus_card_search) {
            // 启动记录查询
            Bundle bundle = new Bundle();
            bundle.putSerializable("tsm_card", card);
            Intent intent = new Intent(getContext(),
                    ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RECORD_SEARCH));
            intent.putExtras(bundle);
            intent.putExtra("records_show_top", true);
            intent.putExtra("issue_status", true);
            startActivity(intent);
        } else if (viewId == R.id.set_default_card) {
            // 设置默认卡
            setDefaultCard();
        }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_nfc_bus_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // 设置标题
        setTitle("卡详情");
        card = (TsmCard) getIntent().getSerializableExtra("tsm_card");
        // Cancelling hands the current card, which may be a synced copy, to a DeleteCardHelper
        // built with the base class's delegate.
        setToolbarRightText("销卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteCardHelper helper = new DeleteCardHelper(delegate);
                helper.startDeleteCard(card, NFCBusCardActivity.this);
            }
        });

        cardView = (CommonCardView) findViewById(R.id.cardView);
        rechargeLayout = (RelativeLayout) findViewById(R.id.rl_bus_card_recharge);
        rechargeLayout.setOnClickListener(this);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_bus_card_search);
        searchLayout.setOnClickListener(this);
        setDefaultButton = (TextView) findViewById(R.id.set_default_card);
        setDefaultButton.setOnClickListener(this);

        // Click listeners are attached before this check. Because finish does not stop the method,
        // the second check is needed to keep setTsmCard from running with a null card or card
        // number.
        if (card == null || card.getCardNo() == null) {
            showToast("卡参数错误");
            finish();
        }

        if (card != null && card.getCardNo() != null) {
            cardView.setTsmCard(card);
        }
    }
}
