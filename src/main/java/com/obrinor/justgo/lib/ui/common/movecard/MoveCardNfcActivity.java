/*
 * Runs the NFC step of moving a card, branching on the "orderType" extra each time the base class
 * reports a card read. For "SIP-ORDER" it reads the card, releases the NFC service and checks
 * whether a card of the same city is already open, then forwards the read card to the details
 * screen. For "SIP-REVERSE" it forwards the order id to the move-card screen for a result. Both
 * branches reuse pendingIntent, the intent last delivered to onNewIntent. Devices that fail the
 * brand check get a dialog that leads back to the main screen.
 */
package com.obrinor.justgo.lib.ui.common.movecard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNfcActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.navigation.routes.MoveCardNavigator;
import com.obrinor.justgo.lib.manager.tsm.TsmProxy;
import com.obrinor.justgo.lib.utils.CardViewHelper;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.NfcCallback;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.weconexbaselibrary.module.Module;

public class MoveCardNfcActivity extends BaseNfcActivity {

    private String orderType;
    /**
     * Assigned only in onNewIntent, then retargeted and sent as the outgoing intent, so the extras
     * it arrived with travel along.
     */
    private Intent pendingIntent;

    /**
     * Releases the primary NFC service, then starts the move-card screen for a result in
     * "SIP-REVERSE" mode, copying the order id from the intent that opened this screen.
     */
    private void ensureNfcOn() {
        getPrimaryService().release();
        pendingIntent.setClass(getContext(),
                ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MOVE_CARD));
        pendingIntent.putExtra("key_open_card_order_id", getIntent().getStringExtra("key_open_card_order_id"));
        pendingIntent.putExtra("orderType", "SIP-REVERSE");
        startForResult(pendingIntent);
    }

    private void readNfcCard() {
        getPrimaryService().queryCard(new NfcCallback<TsmCard>() {

            @Override
            public void onSuccess(TsmCard result) {
                // The service is released before the same-type check; a null card ends the flow
                // with no message.
                getPrimaryService().release();
                if (result != null)
                    checkSameTypeCard(result);
            }

            @Override
            public void onFailure(String errorCode, final String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void showUnsupportedDialog(final String message) {
        // The dialog cannot be dismissed by back or by an outside touch, so the user has to use
        // its buttons; confirm opens the main screen.
        CommonDialog dialog = CommonDialog.create(this).withCancelable(false).withCanceledOnTouchOutside(false).withMessage(message);
        dialog.withCancel(false, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        dialog.withConfirm(true, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoveCardNfcActivity.this,
                        ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN)));
            }
        }).show();
    }

    @Override
    protected void onCardRead() {
        // Any other or missing orderType makes a card read do nothing.
        if ("SIP-ORDER".equals(orderType)) {
            readNfcCard();
        } else if ("SIP-REVERSE".equals(orderType)) {
            ensureNfcOn();
        }
    }

    @Override
    protected void onNfcError(String error) {
        showToast(error);
    }

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return MoveCardNavigator.class;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stored before the superclass handles the intent, so anything it triggers from this
        // intent already sees pendingIntent.
        this.pendingIntent = intent;
        super.onNewIntent(intent);
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_move_card_nfc;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbar.setTitleText("吸卡");
        toolbar.setToolbarBackGround(R.color.color_B6);
        toolbarUnderline.setVisibility(View.VISIBLE);
        this.orderType = this.getIntent().getStringExtra("orderType");
        // The unsupported dialog is shown, but initData still finishes, so the screen stays set up
        // behind it.
        if (!CardViewHelper.isHuaweiBrandSupported(this)) {
            showUnsupportedDialog("该手机暂不支持该业务，去试试其他业务吧！");
        }
    }

    /**
     * 检查是否已开通同类型交通卡
     */
    private void checkSameTypeCard(final TsmCard tsmCard) {
        this.delegate.showLoading("正在加载...");
        // Success with both a card number and a balance means a same-type card is already open,
        // and the flow stops there. Otherwise (no such card, or the query failed) it proceeds to
        // details, only if the read card has a balance.
        TsmProxy.create(tsmCard.getCityCode(), false).syncCards(new NfcCallback<TsmCard>() {
            @Override
            public void onSuccess(TsmCard result) {
                delegate.hideLoading();
                if (!TextUtils.isEmpty(result.getCardNo()) && !TextUtils.isEmpty(result.getBalance())) {
                    showUnsupportedDialog("已开通同类型交通卡，无法进行该业务操作！");
                } else {
                    onFailure(null, null);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                delegate.hideLoading();
                // A read card without a balance string stops the flow here with no message.
                if (!TextUtils.isEmpty(tsmCard.getBalance())) {
                    // The read card is attached as "tsm_card", which the details screen reads;
                    // finishing takes this screen off the back stack.
                    MoveCardNfcActivity.this.pendingIntent.setClass(MoveCardNfcActivity.this,
                            ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MOVE_CARD_DETAILS));
                    MoveCardNfcActivity.this.pendingIntent.putExtra("tsm_card", tsmCard);
                    startActivity(MoveCardNfcActivity.this.pendingIntent);
                    finish();
                }
            }
        });
    }

    /**
     * NFC is declared not required and no secondary service is provided; card reads here go
     * through the primary service only.
     */
    @Override
    protected boolean isNfcRequired() {
        return false;
    }

    @Override
    public NfcService getSecondaryService() {
        return null;
    }
}
