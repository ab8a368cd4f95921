/*
 * Recharge screen for one transit card, hosted by an activity that implements NfcCallback.
 * initData reads the card type, a recharge-only flag and the card from the fragment arguments.
 * Unless the screen is recharge-only, it also sets up a two-column amount picker. bindCard then
 * decorates the card view by city and starts a server query for that city's amounts, which fills
 * the picker, preselects the first amount and enables the pay button. Paying needs the agreement
 * checkbox and a ready host, and the finished order intent goes to the host through handleIntent.
 * The host's NFC session starts on each resume and stops on back.
 */
package com.obrinor.justgo.lib.ui.common.transport.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.obrinor.justgo.lib.base.BaseNestedScrollFragment;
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

import cwh.gridradiogroup.GridRadioGroup;
import ui.gridradiogroup.model.RadioItem;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import ui.gridradiogroup.view.GridRadioButton;

import java.util.ArrayList;
import java.util.List;

public class TrafficRechargeFragment extends BaseNestedScrollFragment implements View.OnClickListener {
    /**
     * Set only when the attaching context implements NfcCallback. onResume checks it for null, but
     * onClick, launchPayOrderDetail and the back listener use it directly.
     */
    private NfcCallback hostCallback;
    private String cardType;
    /**
     * Card taken from the arguments in bindCard; when it is null, the card view is not filled and
     * no amounts are queried.
     */
    private TsmCard card;
    /**
     * When true, the pay button, amount label and amount grid are hidden and setupAmountGroup is
     * skipped.
     */
    private boolean isRechargeType;

    private CheckBox agreeCheckBox;
    private Button payButton;

    private TextView amountInfoView;
    private TextView protocolView;

    private GridRadioGroup amountGroup;
    private LinearLayout warmPromptLayout;
    private CommonCardView cardView;

    /**
     * Current amount choice: the first item once amounts load, then whatever the grid later
     * reports as checked.
     */
    private RadioItem selectedAmount;

    /**
     * Raw amount entries from the server response, kept alongside the RadioItem list that
     * AmountGridItems builds from them.
     */
    private List<QueryOpenCardAmountResult.DetailMap.Item> amountItems;

    @Override
    protected int getChildLayoutId() {
        return R.layout.fragment_recharge_traffic;
    }

    /**
     * Queries the recharge amounts for the card's city; bindCard calls it only for a non-null card
     * because it reads card.getCityCode().
     */
    public void initBackButton() {
        // 根据城市加载开卡充值金额
        OpenCardAmountLoader amountLoader = new OpenCardAmountLoader(getStatusHost());
        amountLoader.queryAmountByCity(card.getCityCode(),
                                       new OpenCardAmountLoader.OpenCardAmountCallback() {

                                           @Override
                                           public void onAmountResult(QueryOpenCardAmountResult amountResult) {
                                               // The pay button stays in the state
                                               // ViewUtils.initButtonState gave it until amounts
                                               // arrive; this is the only place it is enabled.
                                               ViewUtils.setButtonEnabled(payButton, true);
                                               amountItems = amountResult.getDetailMap().getRechargeAmount();
                                               ArrayList<RadioItem> data = new AmountGridItems(amountItems);
                                               // Preselects the first amount so paying without
                                               // touching the grid still has a value; this needs at
                                               // least one amount item.
                                               selectedAmount = data.get(0);
                                               amountGroup.setRadioItems(data);
                                           }

                                       });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement NfcCallback, hostCallback stays null.
        if (context != null && context instanceof NfcCallback) {
            hostCallback = (NfcCallback) context;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The record link on the card view opens record search with the card serialised in a
        // bundle and records_show_top set to false.
        if (id == R.id.record) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tsm_card", card);
            Intent intent = new Intent(getContext(),
                    ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RECORD_SEARCH));
            intent.putExtras(bundle);
            intent.putExtra("records_show_top", false);
            startActivity(intent);
        } else if (id == R.id.btnOk) {
            // An unchecked agreement box shows a toast and returns before the host is asked
            // whether NFC is ready.
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(getContext(), getString(R.string.agree_recharge_protocol), Toast.LENGTH_SHORT).show();
                return;
            }
            // If the host reports it is not ready, the click does nothing further.
            if (hostCallback.isReady()) {
                launchPayOrderDetail();
            }
        } else if (id == R.id.tv_protocol) {
            // The protocol text opens the recharge service agreement page.
            DisplayUtils.openWebPage(getContext(),
                                       "", "/appProtocol/lnt_recharge_service_protocol.html");
        }
    }

    /**
     * 提交支付
     */
    private void launchPayOrderDetail() {
        Intent intent = new Intent(getContext(),
                ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_PAY_ORDER_DETAIL));
        // The amount is sent as the string form of the selected item's order field.
        // launchPayOrderDetail runs only after a tap on the pay button, which is enabled only
        // after amounts loaded and selectedAmount was set.
        intent.putExtra("tsm_order_amount", selectedAmount.order + "");
        intent.putExtra("tsm_card", card);
        intent.putExtra("displayBizType", "2");
        intent.putExtra("flag_city_code", card.getCityCode());
        // The fragment builds the pay-order intent but does not start it; the host decides how to
        // launch it.
        hostCallback.handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hostCallback != null) {
            // Restarts the host's NFC session each time the fragment resumes, whenever a host is
            // attached.
            hostCallback.startNfcSession();
        }
    }

    @Override
    protected void initData(View root, Bundle savedInstanceState) {
        setTitle("");
        addFootLayout(R.layout.layout_common_footer);
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hostCallback.stopNfcSession();

            }
        });

        amountInfoView = (TextView) root.findViewById(R.id.tv_amount_info);
        amountGroup = (GridRadioGroup) root.findViewById(R.id.grg_select_amount);
        payButton = (Button) root.findViewById(R.id.btnOk);
        warmPromptLayout = (LinearLayout) root.findViewById(R.id.nj_warm_prompt);
        ViewUtils.initButtonState(payButton);
        cardView = (CommonCardView) root.findViewById(R.id.cardView);
        agreeCheckBox = (CheckBox) root.findViewById(R.id.cb_agree);
        protocolView = (TextView) root.findViewById(R.id.tv_protocol);
        Bundle bundle = getArguments();
        // getArguments() must be non-null, because the card type and the recharge flag are read
        // from it unchecked.
        cardType = bundle.getString("tsm_card_type");
        isRechargeType = bundle.getBoolean("recharge_type", false);
        if (isRechargeType) {
            payButton.setVisibility(View.INVISIBLE);
            amountInfoView.setVisibility(View.INVISIBLE);
            // An INVISIBLE view still takes layout space; fixing the label at 65dp sets exactly
            // how much space it keeps.
            amountInfoView.setHeight(DisplayUtils.dp2px(getContext(), 65.0F));
            amountGroup.setVisibility(View.INVISIBLE);
        } else {
            amountGroup.setVisibility(View.VISIBLE);
            setupAmountGroup();
        }
        // setupAmountGroup has already run here, so its check listener and button factory are in
        // place before the amount query fills the grid.
        bindCard(bundle);
        bindClickListeners();
    }

    /**
     * 配置金额选择表格
     */
    private void setupAmountGroup() {
        // Two columns; the factory below builds each cell as a PriceRadioButton, and each check
        // replaces selectedAmount.
        amountGroup.setColumnNum(2);
        amountGroup.setOnGridRadioCheckListener(new GridRadioGroup.OnGridRadioCheckListener() {
            @Override
            public void onRadioChecked(RadioItem nowChecked) {
                selectedAmount = nowChecked;
            }
        });
        amountGroup.setRadioButtonHandler(new GridRadioGroup.RadioButtonFactory() {
            @Override
            public GridRadioButton create(Context context, int pos, RadioItem data) {
                return new PriceRadioButton(context);
            }
        });
    }

    public void bindCard(Bundle bundle) {
        // The card comes from the arguments' Serializable extra, and the cast requires that value
        // to be a TsmCard or null.
        card = (TsmCard) bundle.getSerializable("");
        if (card != null) {
            initBackButton();
            // Guangdong cities and the general fallback fill the card view at once from the card.
            // Only the Nanjing city code waits for the server and shows the warm-prompt panel.
            if (CityConfig.isGuangdongCode(card.getCityCode())) {
                warmPromptLayout.setVisibility(View.GONE);
                cardView.setXuniLogo(R.mipmap.all_cardlogo_yb);
                cardView.setCardNo(card.getCardNo());
                cardView.setCardBalance(card.getBalance());
                cardView.setCardBg(R.mipmap.my_card_lnt);
            } else if (CityConfig.City.JS_NANJING.getCityCode()
                                       .equals(card.getCityCode())) {
                warmPromptLayout.setVisibility(View.VISIBLE);
                queryBusCardInfo();
            } else {
                warmPromptLayout.setVisibility(View.GONE);
                cardView.setXuniLogo(R.mipmap.all_cardlogo_tongyong_shiti);
                cardView.setCardNo(card.getCardNo());
                cardView.setCardBalance(card.getBalance());
                cardView.setCardBg(R.mipmap.my_card_tongyong);
            }
        }
    }

    /**
     * 南京卡查询乘车卡信息
     */
    private void queryBusCardInfo() {
        // Nanjing-only lookup that sends the card number and bus type. On success it fills the
        // number and balance and picks the artwork by card category.
        QueryBusCardInfoParam param = new QueryBusCardInfoParam();
        param.setCardNumber(card.getCardNo());
        param.setTsmCardType(card.getBusType());
        ServiceFactory.create(ApiService.class)
                      .queryBusCardInfo(true, getStatusHost(), param,
                         new ErrorCallback<BusCardInfoResult>() {
                             @Override
                             public void onSuccess(BusCardInfoResult busCardInfoResult) {
                                 cardView.setCardNo(card.getCardNo());
                                 cardView.setCardBalance(card.getBalance());
                                 // Categories 01, 02, 07 and 08 each select one background and
                                 // logo pair; any other category leaves background and logo unset
                                 // here.
                                 if ("01".equals(busCardInfoResult.getCardCategory())) {
                                     cardView.setCardBg(R.mipmap.recharge_card_ashimincard);
                                     cardView.setXuniLogo(R.mipmap.my_cardlogo_shima);
                                 } else if ("02".equals(busCardInfoResult.getCardCategory())) {
                                     cardView.setCardBg(R.mipmap.recharge_card_bshimincard);
                                     cardView.setXuniLogo(R.mipmap.my_cardlogo_shimb);
                                 } else if ("07".equals(busCardInfoResult.getCardCategory())) {
                                     cardView.setCardBg(R.mipmap.recharge_card_jinlintongblue);
                                     cardView.setXuniLogo(R.mipmap.my_cardlogo_zhihuijlt);
                                 } else if ("08".equals(busCardInfoResult.getCardCategory())) {
                                     cardView.setCardBg(R.mipmap.recharge_card_zijincard);
                                     cardView.setXuniLogo(R.mipmap.my_cardlogo_zhihuizjk);
                                 }
                             }

                             @Override
                             public void onFailure(String errorMsg, Exception e) {
                                 // A transport failure and a server error code get different
                                 // toasts, and neither path fills the card view.
                                 ToastUtils.show(getContext(), "服务器抛锚了，稍后请重试");
                             }

                             @Override
                             public void onError(int errorCode, String errorMsg) {
                                 ToastUtils.show(getContext(), "暂不支持该卡类型");
                             }
                         });
    }

    private void bindClickListeners() {
        // All four views share this fragment's onClick. The checkbox id has no branch there, so
        // clicking it only toggles its own state.
        payButton.setOnClickListener(this);
        cardView.getRecord().setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
        protocolView.setOnClickListener(this);
    }
}
