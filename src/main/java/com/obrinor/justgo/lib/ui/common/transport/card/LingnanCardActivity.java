/*
 * Shows one bound transit card taken from the "cardBean" intent extra and offers its actions: set
 * as default, recharge, transaction records, rename and unbind. For cards whose city is not a
 * Jiangsu code, the balance is queried on open and kept in busCardInfo, which is later forwarded
 * to the records page. Unbinding starts from the toolbar button: getContentLayoutId shows a
 * confirm dialog, unbindCard sends the request, and a status dialog appears, followed by finish
 * after one second on success. initData reads fields of the card directly, so the extra must be
 * present.
 */
package com.obrinor.justgo.lib.ui.common.transport.card;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.MyCard;
import com.obrinor.justgo.lib.entity.params.QueryBusCardInfoParam;
import com.obrinor.justgo.lib.entity.params.SetDefaultCardParam;
import com.obrinor.justgo.lib.entity.params.UnBindBusCardParam;
import com.obrinor.justgo.lib.entity.result.BusCardInfoResult;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.LoadingStatus;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.StatusDialog;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * <p>
 * 交通卡详情
 * </p>
 */
public class LingnanCardActivity extends BaseNestedScrollActivity implements View.OnClickListener {

    private TextView cardNameView;
    private TextView setDefaultView;
    private RelativeLayout rechargeLayout;
    private RelativeLayout busCardSearchLayout;
    private LinearLayout cardNameLayout;

    /**
     * Card passed in by the caller; every action on this screen reads its number, type or city.
     */
    private CardResult.CardBean card;
    /**
     * Copied from the card in initData and sent as the card ID in the unbind request.
     */
    private String cardId;
    private CommonCardView cardView;

    private StatusDialog resultDialog;
    Dialog unbindDialog;
    private CommonDialog confirmDialog;
    private Handler handler = new Handler();
    /**
     * Stays null until the balance query succeeds, and always for Jiangsu cards, since their query
     * never runs.
     */
    private BusCardInfoResult busCardInfo;

    @Override
    public int getPresenter() {
        return R.layout.activity_lingnan_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("卡详情");
        // The toolbar "解绑" button goes straight to the confirm dialog built in getContentLayoutId.
        setToolbarRightText("解绑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContentLayoutId();
            }
        });
        // 获取intent携带的数据
        card = (CardResult.CardBean) getIntent().getSerializableExtra("cardBean");
        // 获取控件
        cardNameView = (TextView) findViewById(R.id.tv_card_name);
        setDefaultView = (TextView) findViewById(R.id.set_default_card);
        rechargeLayout = (RelativeLayout) findViewById(R.id.rl_recharge);
        busCardSearchLayout = (RelativeLayout) findViewById(R.id.rl_bus_card_search);
        cardNameLayout = (LinearLayout) findViewById(R.id.ll_card_name);
        cardView = (CommonCardView) findViewById(R.id.cardView);
        // 设置下点击监听
        setDefaultView.setOnClickListener(this);
        // 设置下启用状态
        if (CityConfig.isJiangsuCode(card.getCityId())) {
            // 南京交通卡设置为不可用,显示状态状态(黑底白字)
            cardView.showDisabled();
            // Jiangsu cards are drawn disabled and skip the balance query, so they never show a
            // balance.
            cardView.setCardBean(card);
        } else {
            cardView.setCardBean(card);
            loadCardBalance();
        }
        cardId = card.getCardID();
        bindClickListeners();
    }

    private void loadCardBalance() {
        // 修改交通卡余额
        QueryBusCardInfoParam queryBusCardInfoParam = new QueryBusCardInfoParam();
        queryBusCardInfoParam.setCardNumber(card.getCardNo());
        // The TSM card type is chosen by card type: LNT uses LntNfcCard's code, JST uses
        // JstNfcCard's code, and any other type leaves it unset.
        if (CardResult.CardBean.LNT.equals(card.getCardType())) {
            queryBusCardInfoParam.setTsmCardType(BusCardType.LntNfcCard.getCardTypeCode());
        } else if (CardResult.CardBean.JST.equals(card.getCardType())) {
            queryBusCardInfoParam.setTsmCardType(BusCardType.JstNfcCard.getCardTypeCode());
        }
        ServiceFactory.create(ApiService.class).queryBusCardInfo(true, this, queryBusCardInfoParam, new ErrorCallback<BusCardInfoResult>() {

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFailure(String message, Exception e) {
                showToast(message);
            }

            @Override
            public void onSuccess(BusCardInfoResult data) {
                busCardInfo = data;
                cardView.showBalanceView();
                // The balance is formatted with DisplayUtils.formatAmount and shown only after a
                // successful query; errors only show a toast.
                cardView.setCardBalance(DisplayUtils.formatAmount(data.getCardBalance()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.set_default_card) {
            setDefaultCard();
        }
    }

    /**
     * 设置默认卡
     */
    private void setDefaultCard() {
        // The request sends the card's number and type, and success only shows a toast without
        // changing anything on this screen.
        SetDefaultCardParam param = new SetDefaultCardParam();
        param.setCardNo(card.getCardNo());
        param.setCardAttribute("1");
        param.setCardType(card.getCardType());
        ServiceFactory.create(ApiService.class).setDefaultCard(true, this, param, new ErrorCallback<Object>() {

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFailure(String message, Exception e) {
                showToast(message);
            }

            @Override
            public void onSuccess(Object data) {
                showToast("设置成功");
            }
        });
    }

    /** 绑定点击监听 */
    private void bindClickListeners() {

        // Before opening NFC recharge, the preferred city is set from the card type (LNT to
        // Guangzhou, JST to Nanjing, other types unchanged), and the card is passed wrapped in a
        // MyCard under "tsm_card".
        rechargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按卡类型设置城市
                if (CardResult.CardBean.LNT.equals(card.getCardType())) {
                    // 如果是岭南通则设置城市为广州
                    CityConfig.savePreferredCity(CityConfig.City.GD_GUANGZHOU, getActivity());
                } else if (CardResult.CardBean.JST.equals(card.getCardType())) {
                    // 如果是苏通卡则设置为南京
                    CityConfig.savePreferredCity(CityConfig.City.JS_NANJING, getActivity());
                }
                Intent tsmBus = new Intent(LingnanCardActivity.this, ActivityRouter.getInstance().getActivityClass
                        (ActivityType.ACT_NFC_RECHARGE));
                tsmBus.putExtra("tsm_card", new MyCard(card));
                startActivity(tsmBus);
            }
        });

        busCardSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The records page always gets the card, and gets "cardBalance" only when the
                // balance query has already succeeded.
                Intent record = new Intent(LingnanCardActivity.this, ActivityRouter.getInstance().getActivityClass
                        (ActivityType.ACT_RECORD));
                record.putExtra("cardBean", card);
                if (busCardInfo != null) {
                    record.putExtra("cardBalance", busCardInfo.getCardBalance());
                }
                startActivity(record);
            }
        });

        // Tapping the card name only shows a placeholder toast.
        cardNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("敬请期待");
            }
        });
    }

    /** 显示解绑弹框 */
    private void showUnbindDialog() {
        // The bottom dialog is inflated once and reused, and the isShowing check stops it from
        // being shown twice; its unbind button closes it and opens the confirm dialog.
        if (unbindDialog == null) {
            View unbindDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_unbind_bus_card, null);
            unbindDialogView.findViewById(R.id.tvUnbind).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbindDialog.dismiss();
                    getContentLayoutId();
                }
            });
            unbindDialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbindDialog.dismiss();
                }
            });
            unbindDialog = DialogUtils.createBottomDialog(this, unbindDialogView, Gravity.BOTTOM);
        }
        if (!unbindDialog.isShowing()) unbindDialog.show();
    }


    /**
     * 解绑岭南通
     */
    private void unbindCard() {
        // Both error callbacks show the failure dialog and a toast, and the activity stays open.
        final UnBindBusCardParam param = new UnBindBusCardParam();
        param.setCardID(cardId);
        ServiceFactory.create(ApiService.class).unbindBusCard(true, this, param, new ErrorCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                showUnbindFailure();
                showToast(msg);
            }

            @Override
            public void onFailure(String message, Exception e) {
                showUnbindFailure();
                showToast(message);
            }

            @Override
            public void onSuccess(Object data) {
                // A new dialog is created on success; after 1000 ms it is dismissed and then the
                // activity finishes.
                resultDialog = new StatusDialog(LingnanCardActivity.this);
                resultDialog.setStatus(LoadingStatus.UNBIND_SUCCESS);
                resultDialog.show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        resultDialog.dismiss();
                        finish();
                    }
                }, 1000);
            }
        });
    }

    /** 显示解绑失败 */
    private void showUnbindFailure() {
        // The existing dialog is reused when there is one; it dismisses itself after 1000 ms.
        if (resultDialog == null) {
            resultDialog = new StatusDialog(LingnanCardActivity.this);
        }
        resultDialog.setStatus(LoadingStatus.UNBIND_FAIL);
        resultDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultDialog.dismiss();
            }
        }, 1000);
    }


    /**
     * Despite its name, this builds a new confirm dialog on every call; only the confirm button
     * starts unbindCard, and the cancel listener does nothing.
     */
    public void getContentLayoutId() {
        confirmDialog = CommonDialog.create(this)
                .withTitle("提示")
                .withMessage("是否解绑该交通卡?")
                .withCancel(true, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .withConfirm(true, "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        unbindCard();
                    }
                });

        confirmDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
