/*
 * Drives a transit-card recharge screen whose views live in the host activity's layout: it shows
 * the card, fills a two-column amount grid and passes a pay-order intent to the NFC host.
 * loadArguments is the entry point. It reads the bundle, runs initViews once behind the
 * initialized flag, loads amounts and draws the card by city when a card is present, and then
 * starts an NFC session. selectedAmount is shared state: the amount loader sets it to the first
 * item, grid checks replace it, and the OK click reads it. Every registered view sends its click
 * to onClick, which branches on the view id.
 */
package com.obrinor.justgo.lib.ui.common.transport.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.AmountGridItems;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.QueryBusCardInfoParam;
import com.obrinor.justgo.lib.entity.result.BusCardInfoResult;
import com.obrinor.justgo.lib.entity.result.QueryOpenCardAmountResult;
import com.obrinor.justgo.lib.ui.common.transport.nfc.NfcCallback;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.OpenCardAmountLoader;
import com.obrinor.justgo.lib.utils.ToastUtils;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.justgo.lib.widget.PriceRadioButton;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import cwh.gridradiogroup.GridRadioGroup;
import ui.gridradiogroup.model.RadioItem;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import ui.gridradiogroup.view.GridRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面
 */
public class TrafficRechargePage implements View.OnClickListener {

    /**
     * Views are looked up on this activity, so its content view must already hold the recharge
     * layout before initViews runs.
     */
    private AppCompatActivity activity;
    /**
     * Passed as the owner of the card-info request and the amount loader.
     */
    private ActivityDelegate page;

    private String tsmCardType;
    private TsmCard tsmCard;
    private boolean rechargeOnlyMode;
    /**
     * Filled only by a successful Nanjing card query, so it stays null for other cities when it is
     * handed to the record screen.
     */
    private BusCardInfoResult busCardInfo;

    private TextView recordView;
    private GridRadioGroup amountGroup;
    private TextView amountInfoView;
    private Button okButton;
    private CommonCardView cardView;
    private CheckBox agreeCheckBox;
    private TextView protocolView;
    private LinearLayout warmPromptView;

    private List<QueryOpenCardAmountResult.DetailMap.Item> rechargeAmounts;

    private RadioItem selectedAmount;

    private boolean initialized; //执行初始化了没

    /**
     * Assigned only when the activity implements NfcCallback; otherwise it stays null.
     */
    private NfcCallback nfcHost;

    public TrafficRechargePage(ActivityDelegate page) {
        this.page = page;
        this.activity = (AppCompatActivity) page.getActivity();
        if (this.activity != null && this.activity instanceof NfcCallback) {
            this.nfcHost = (NfcCallback) activity;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The record screen gets the card, a flag to show its top area and the Nanjing card info,
        // which may be null.
        if (id == R.id.record) { //充值记录
            Bundle bundle = new Bundle();
            bundle.putSerializable("tsm_card", this.tsmCard);
            Intent recordIntent = new Intent(activity, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RECORD_SEARCH));
            recordIntent.putExtras(bundle);
            recordIntent.putExtra("records_show_top", true);
            recordIntent.putExtra("flag_nanjing_card_info", busCardInfo);
            activity.startActivity(recordIntent);
        } else if (id == R.id.btnOk) { //点击充值
            // The agreement box must be ticked before anything else is checked; otherwise a toast
            // is shown and nothing is opened.
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(activity, activity.getString(R.string.agree_recharge_protocol), Toast.LENGTH_SHORT).show();
                return;
            } else {
                // When the host does not report ready, the click ends with no message.
                if (nfcHost.isReady()) {
                    openPayOrder();
                }
            }
        } else if (id == R.id.tv_protocol) {
            DisplayUtils.openWebPage(activity, "畅行岭南通充值服务协议", "/appProtocol/lnt_recharge_service_protocol.html");
        }
    }

    /**
     * 打开订单
     */
    private void openPayOrder() {
        Intent intent = new Intent(activity, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_PAY_ORDER_DETAIL));
        // The selected item's order value is turned into a string by concatenation with an empty
        // string.
        intent.putExtra("tsm_order_amount", "" + selectedAmount.order);
        intent.putExtra("tsm_card", this.tsmCard);
        intent.putExtra("displayBizType", "2");
        intent.putExtra("flag_city_code", this.tsmCard.getCityCode());
        // The intent goes to the host, which decides how to open it, rather than to startActivity.
        nfcHost.handleIntent(intent);
    }

    /**
     * Runs only outside recharge-only mode, so in that mode no grid listener exists and
     * selectedAmount changes only through the loader.
     */
    private void initAmountGroup() {
        this.amountGroup.setColumnNum(2);
        this.amountGroup.setOnGridRadioCheckListener(new GridRadioGroup.OnGridRadioCheckListener() {
            @Override
            public void onRadioChecked(RadioItem radioItem) {
                selectedAmount = radioItem;
            }
        });
        // Every cell gets a PriceRadioButton, whatever its index or item.
        amountGroup.setRadioButtonHandler(new GridRadioGroup.RadioButtonFactory() {
            @Override
            public GridRadioButton create(Context context, int i, RadioItem radioItem) {
                return new PriceRadioButton(context);
            }
        });
    }

    /**
     * 查询南京的一些信息
     */
    private void queryBusCardInfo() {
        QueryBusCardInfoParam queryBusCardInfoParam = new QueryBusCardInfoParam();
        queryBusCardInfoParam.setCardNumber(this.tsmCard.getCardNo());
        queryBusCardInfoParam.setTsmCardType(this.tsmCard.getBusType());
        // Both failure callbacks only show a toast, so the card view stays without number or
        // balance for a Nanjing card when the query fails.
        ServiceFactory.create(ApiService.class).queryBusCardInfo(true, page, queryBusCardInfoParam, new ErrorCallback<BusCardInfoResult>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.show(activity, "暂不支持该卡类型");
            }

            @Override
            public void onFailure(String message, Exception exception) {
                ToastUtils.show(activity, "服务器抛锚了，稍后请重试");
            }

            @Override
            public void onSuccess(BusCardInfoResult response) {
                busCardInfo = response;
                cardView.setCardNo(tsmCard.getCardNo());
                cardView.setCardBalance(tsmCard.getBalance());
                // The card category from the response, not the local card, decides how the view
                // marks a Nanjing card.
                cardView.setNJRealCard(response.getCardCategory());
            }
        });
    }


    public int getLayoutId() {
        return R.layout.fragment_recharge_traffic;
    }

    public void initViews() {
        amountInfoView = findView(R.id.tv_amount_info);
        amountGroup = findView(R.id.grg_select_amount);
        okButton = findView(R.id.btnOk);
        warmPromptView = findView(R.id.nj_warm_prompt);
        // Button styling is set here; loadRechargeAmounts enables it again once amounts arrive.
        ViewUtils.setupButton(okButton);
        cardView = findView(R.id.cardView);
        agreeCheckBox = findView(R.id.cb_agree); //同意按钮
        protocolView = findView(R.id.tv_protocol);
        recordView = findView(R.id.record);

        // INVISIBLE keeps the hidden views' space in the layout, and the info text is given a
        // fixed 65 dp height.
        if (rechargeOnlyMode) {
            okButton.setVisibility(View.INVISIBLE);
            amountInfoView.setVisibility(View.INVISIBLE);
            amountInfoView.setHeight(DisplayUtils.dp2px(activity, 65.0F));
            amountGroup.setVisibility(View.INVISIBLE);
        } else {
            amountGroup.setVisibility(View.VISIBLE);
            initAmountGroup();
        }
        // Runs in both modes, so the record control and the card view's settings do not depend on
        // rechargeOnlyMode.
        cardView.showRecord();
        cardView.setPhoneCardVisible(false);
        setClickListeners();
    }

    /**
     * Fields are read before initViews because initViews branches on rechargeOnlyMode. On later
     * calls the first layout is kept, so a changed recharge_type flag does not rebuild the views.
     */
    public void loadArguments(Bundle bundle) {
        this.tsmCardType = bundle.getString("tsm_card_type");
        this.rechargeOnlyMode = bundle.getBoolean("recharge_type", false);
        this.tsmCard = (TsmCard) bundle.getSerializable("tsm_card");

        if (!this.initialized) {
            initViews();
            this.initialized = true;
        }

        // With no card, amounts and card display are skipped, but the NFC session below still
        // starts.
        if (tsmCard != null) {
            loadRechargeAmounts();
            if (CityConfig.isGuangdongCode(tsmCard.getCityCode())) {
                warmPromptView.setVisibility(View.GONE);
                cardView.setXuniLogo(R.mipmap.all_cardlogo_yb);
                cardView.setCardNo(tsmCard.getCardNo());
                cardView.setCardBalance(tsmCard.getBalance());
                cardView.setCardBg(R.mipmap.my_card_lnt);
            } else if (CityConfig.City.JS_NANJING.getCityCode().equals(tsmCard.getCityCode())) {
                // The Nanjing card face is drawn only after queryBusCardInfo succeeds, and the
                // warm prompt is shown only in this branch.
                warmPromptView.setVisibility(View.VISIBLE);
                queryBusCardInfo();
            } else {
                warmPromptView.setVisibility(View.GONE);
                cardView.setXuniLogo(R.mipmap.all_cardlogo_tongyong_shiti);
                cardView.setCardNo(tsmCard.getCardNo());
                cardView.setCardBalance(tsmCard.getBalance());
                cardView.setCardBg(R.mipmap.my_card_tongyong);
            }
        }

        nfcHost.startNfcSession();
    }

    public void loadRechargeAmounts() {
        OpenCardAmountLoader loader = new OpenCardAmountLoader(page);
        // Amounts are queried by the card's city code, so this needs a non-null tsmCard.
        loader.queryAmount(false, tsmCard.getCityCode(), new OpenCardAmountLoader.OpenCardAmountCallback() {
            @Override
            public void onAmountResult(QueryOpenCardAmountResult result) {
                ViewUtils.setButtonEnabled(okButton, true);
                rechargeAmounts = result.getDetailMap().getRechargeAmount();
                ArrayList<RadioItem> items = new AmountGridItems(rechargeAmounts);
                // The first item is preselected, so OK can be pressed without the user picking a
                // cell.
                selectedAmount = items.get(0);
                amountGroup.setRadioItems(items);
            }
        });
    }

    private void setClickListeners() {
        recordView.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cardView.getRecord().setOnClickListener(this);
        // The checkbox id matches no onClick branch, so the click has no effect beyond the box
        // toggling itself.
        agreeCheckBox.setOnClickListener(this);
        protocolView.setOnClickListener(this);
    }

    /**
     * T comes from the variable being assigned, so a layout view of another type fails with
     * ClassCastException at that assignment.
     */
    private <T extends View> T findView(int id) {
        return (T) activity.findViewById(id);
    }

}
