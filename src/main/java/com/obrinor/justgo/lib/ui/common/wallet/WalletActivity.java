/*
 * Shows the wallet balance and decides whether the user may recharge or withdraw. Each onResume
 * clears open dialogs and reloads /member/checkAuthInfo into authInfo, unless needRefresh has been
 * cleared. The recharge button works from that data: if it has not loaded yet, it loads it and
 * then continues; an unopened account is sent to WalletAuthFlow; a balance above 200000 is
 * refused; then proceedToRecharge checks the info-status flags and the local agreement preference
 * before opening WalletRechargeActivity. The fields dialog and agreementDialog are shared by the
 * dialog helpers and cleared together by dismissDialogs. onActivityResult reacts to result codes
 * 1111 and 9527.
 */
package com.obrinor.justgo.lib.ui.common.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.base.JustGoProtocolActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.justgo.lib.entity.params.SubmitAccountAgreementParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CheckAuthInfoResult;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardAuthDialogFactory;
import com.obrinor.justgo.lib.ui.common.member.password.SetPayPwdActivity;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.utils.WalletAuthFlow;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexbaselibrary.input.Logger;

public class WalletActivity extends BaseNestedScrollActivity implements View.OnClickListener {
    TextView balanceView;
    Button rechargeButton, withdrawButton;
    Dialog agreementDialog;
    private CommonDialog dialog;
    /**
     * Null until the first successful checkAuthInfo load. proceedToRecharge reads it without a
     * null check, so every path into it must come after a load.
     */
    CheckAuthInfoResult authInfo;
    /**
     * Set on each load and passed as "paymentID" to the withdraw screen.
     */
    private String bankCardCode;
    /**
     * Raw balance string from the last load. It is sent unchanged to the withdraw and recharge
     * screens.
     */
    private String balance;
    /**
     * Value of the "from" extra. When it is "order", a 1111 result closes this screen so the user
     * goes back to the order flow.
     */
    String source;
    /**
     * When false, onResume skips both the reload and the dialog cleanup. It is set to false only
     * by a 9527 result and is never set back to true here.
     */
    boolean needRefresh = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks resultCode, not requestCode, so this works whichever started activity returns
        // 1111.
        if (resultCode == 1111) {
            if (source != null && source.equals("order")) {
                finish();
                return;
            }
        }
        if (resultCode == 9527) {

            needRefresh = false;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnOk) {
            // The first tap before any data has loaded calls loadAuthInfo(true, true). Its
            // onSuccess then calls proceedToRecharge(true), so the tap still leads to the recharge
            // screen.
            if(authInfo == null){
                loadAuthInfo(true, true);
                return;
            }
            // An account not yet opened goes through its opening steps (agreement, ID, bank card and mobile).
            if(authInfo.getWalletStatus() == 0){
                new WalletAuthFlow().checkAndRoute(true, this);
                return;
            }
            // Parses the balance string as a double. A value strictly above 200000 stops the
            // recharge and shows the limit toast; exactly 200000 still goes through.
            if(authInfo.getBalance() != null && authInfo.getBalance().length() > 0){
                double balance = Double.parseDouble(authInfo.getBalance());
                if(balance > 200000){
                    showToast("账户金额上限为2000元");
                    return;
                }
            }
            proceedToRecharge(true);
        } else if (id == R.id.btnWithdrawDeposit) {
            // The withdraw button is disabled until a load finds a positive balance, so balance
            // and bankCardCode are already set when this runs.
            Intent intent = new Intent(this,
                    ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_WITHDRAW_DEPOSIT));
            intent.putExtra("totalAmount", balance);
            intent.putExtra("paymentID", bankCardCode);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dialogs are cleared first because the reload can open a new one, which would otherwise
        // stack on top of one left over from an earlier resume.
        if(needRefresh){
            dismissDialogs();
            loadAuthInfo(false, false);
        }
        Logger.log(WalletActivity.class.getSimpleName() + " realName:" + UserPref.getInstance(this).getRealName());
    }

    // 避免弹出多个dialog
    private void dismissDialogs() {
        // The fields are set to null as well as dismissed, so showAgreementDialog builds its view
        // again and showConfirmDialog finds nothing to close.
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
        if(agreementDialog != null){
            agreementDialog.dismiss();
            agreementDialog = null;
        }
    }

    private void showBindCardDialog() {
        // Goes through showConfirmDialog, so it replaces any confirm dialog already showing. The
        // confirm action first clears both shared dialogs, then opens the bank card auth screen
        // the factory picks.
        showConfirmDialog("", "您未绑定储蓄卡", "去绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialogs();
                startActivity(new Intent(WalletActivity.this,
                        ActivityRouter.getInstance().getActivityClass(BankCardAuthDialogFactory.getInstance().getAuthActivityType(WalletActivity.this))));
            }
        });
    }

    private void showSetPayPwdDialog() {
        showConfirmDialog("", "您未设置支付密码", "去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialogs();
                // The "type" extra "set" is sent to SetPayPwdActivity.
                Intent intent = new Intent(getContext(), SetPayPwdActivity.class);
                intent.putExtra("type","set");
                startActivity(intent);
            }
        });
    }

    private void showComingSoonDialog(){
        // Kept in a local variable, not a field, so dismissDialogs cannot close it. Its confirm
        // button closes the dialog and also finishes the activity.
        CommonDialog comingSoon = CommonDialog.create(this);
        comingSoon.withMessage("【即将开放，敬请期待】");
        comingSoon.withConfirm(true, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comingSoon.dismiss();
                finish();
            }
        });
        // Passes false with no label or listener for the cancel button, leaving confirm as the
        // only action shown.
        comingSoon.withCancel(false, "", null);
        comingSoon.show();
    }

    /**
     * Checks four conditions in order: the agreement, ID image and bank-and-mobile flags, where
     * "0" stops the flow, then the local agreement preference. The first one that fails shows the
     * coming-soon dialog. Only when all pass and isToRecharge is true does it open the recharge
     * screen.
     */
    private void proceedToRecharge(boolean isToRecharge){
        if("0".equals(authInfo.getInfoStatus().getAgreement())){
            showComingSoonDialog();
            return;
        }
        if("0".equals(authInfo.getInfoStatus().getIdImg())){
            showComingSoonDialog();
            return;
        }
        if("0".equals(authInfo.getInfoStatus().getBankAndMobile())){
            showComingSoonDialog();
            return;
        }

        if(!UserPref.getInstance(this).isAgreeOpenWallet(this)){
            showComingSoonDialog();
            return;
        }


        // Runs whenever every check passes, even when isToRecharge is false and nothing is opened.
        rechargeButton.setText("充值");
        if(isToRecharge){
            Intent intent = new Intent(this, WalletRechargeActivity.class);
            intent.putExtra("wallet_balance", balance);
            // The activity is started with request code 1111. A result code of 1111 coming back is
            // what onActivityResult uses to leave order flows.
            startActivityForResult(intent, 1111);
        }
    }


    /**
     * The dialog is built once and reused while the field holds it. dismissDialogs sets the field
     * to null, which makes the next call build it again.
     */
    private void showAgreementDialog(final boolean isToRecharge){
        if(agreementDialog == null){
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_wallet_agreement, null, false);
            TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
            SpannableString spannableString = new SpannableString("使用我的账户服务前，请认真阅读《我的账户开通及使用协议》及《南京银行电子账户服务协议》的全部条款。在您同意并接受全部条款后，方可使用该服务。");
            // The size span covers characters 0 to 70, which is the full text length. The link
            // spans cover 15 to 28 and 29 to 43: the first bracketed title runs from 《 at index 15
            // to 》 at 27, and the second from 《 at 29 to 》 at 42. Any change to the text must move
            // these offsets with it.
            spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ProtocolSpan(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(WalletActivity.this, JustGoProtocolActivity.class);
                    intent.putExtra("title", "我的账户开通及服务协议");
                    intent.putExtra("url", ServerConfig.getInstance().getSecondaryUrl() + "/statics/appProtocol/shunluwallet.html");

                    // Uses request code 9527, the same number onActivityResult compares with the
                    // result code to skip the next reload.
                    startActivityForResult(intent, 9527);
                }
            }), 15, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ProtocolSpan(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(WalletActivity.this, JustGoProtocolActivity.class);
                    intent.putExtra("title", "南京银行电子账户服务协议");
                    intent.putExtra("url", ServerConfig.getInstance().getSecondaryUrl() + "/statics/appProtocol/nanjingbank.html");
                    startActivityForResult(intent, 9527);
                }
            }), 29, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMessage.setText(spannableString);
            // LinkMovementMethod is needed for the TextView to pass touches to the ClickableSpans.
            // Without it, tapping a protocol title does nothing.
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

            view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreementDialog.dismiss();
                    // The preference is saved before proceedToRecharge runs, because its last
                    // check reads this same preference.
                    UserPref.getInstance(WalletActivity.this).setAgreeOpenWallet(WalletActivity.this, true);
                    proceedToRecharge(isToRecharge);
                }
            });

            view.findViewById(R.id.llClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreementDialog.dismiss();
                }
            });
            agreementDialog = DialogUtils.createBottomDialog(this, view, Gravity.CENTER);
        }
        agreementDialog.show();
    }

    /**
     * Posts type "1" to /member/submitAccountAgreement. On success it sets the agreement flag in
     * the cached authInfo to "1", so proceedToRecharge passes its first check without a reload.
     */
    private void submitAgreement(final boolean isToRecharge){
        SubmitAccountAgreementParam param = new SubmitAccountAgreementParam();
        param.setType("1");
        ServiceFactory.create(ApiService.class).request(true, this, "/member/submitAccountAgreement", param, new ErrorCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                authInfo.getInfoStatus().setAgreement("1");
                proceedToRecharge(isToRecharge);
            }

            @Override
            public void onFailure(String message, Exception e) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtils.showShort(message);
            }
        }, new TypeToken<BaseResult>(){}.getType());
    }


    @Override
    public int getPresenter() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getResources().getString(R.string.wallet_name));
        // Read once when the screen is set up, and checked later in onActivityResult.
        source = getIntent().getStringExtra("from");


        setToolbarRightText("明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            ActivityUtils.startActivity(WalletActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_WATTET_DETAIL));
            }
        });
        balanceView = (TextView) findViewById(R.id.tvMoney);
        rechargeButton = (Button) findViewById(R.id.btnOk);
        withdrawButton = (Button) findViewById(R.id.btnWithdrawDeposit);
        rechargeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        //账户初始限制不能点击
        ViewUtils.disable(withdrawButton);
    }


    /**
     * isToNext decides whether proceedToRecharge runs after the data is loaded. isToRecharge is
     * passed through to it. onResume passes false for both, so it only refreshes the display.
     */
    private void loadAuthInfo(final boolean isToRecharge, final boolean isToNext){
        ServiceFactory.create(ApiService.class).request(true, this, "/member/checkAuthInfo", null, new ErrorCallback<CheckAuthInfoResult>() {
            @Override
            public void onSuccess(CheckAuthInfoResult result) {
                authInfo = result;
                bankCardCode = authInfo.getBankCardCode();
                // 判断余额是否大于0

                if(authInfo.getBalance() != null && authInfo.getBalance().length() > 0){
                    try{
                        double balance = Double.parseDouble(authInfo.getBalance());
                        // A positive balance enables withdraw. A zero, negative or empty balance
                        // shows the coming-soon dialog, whose confirm button finishes the
                        // activity.
                        if(balance > 0){
                            ViewUtils.setEnabled(withdrawButton, true);
                        } else {
                            showComingSoonDialog();
                            ViewUtils.disable(withdrawButton);
                        }
                    }catch(NumberFormatException er){
                        ViewUtils.disable(withdrawButton);
                        showToast("数据异常,请重试!");
                    }

                } else {
                    showComingSoonDialog();
                    ViewUtils.disable(withdrawButton);
                }

                balance = authInfo.getBalance();
                // 金额末尾三位单独设置字号
                String balanceStr = DisplayUtils.formatAmount(authInfo.getBalance());
                SpannableString spannableString = new SpannableString(balanceStr);
                // Sets the last three characters in the 24sp size. For example, "12.50" gets ".50"
                // at 24sp. The formatted string must be at least three characters long, or the
                // span start would be negative.
                spannableString.setSpan(new AbsoluteSizeSpan(24, true), balanceStr.length() - 3, balanceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                balanceView.setText(spannableString);
                if(isToNext){
                    proceedToRecharge(isToRecharge);
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtils.showShort(message);
            }
        }, new TypeToken<BaseResult<CheckAuthInfoResult>>(){}.getType());
    }

    /**
     * Passes bankType on as the "bank" extra. NameAndIdActivity calls equals on that extra, so
     * callers must pass a non-null value.
     */
    private void showCompleteProfileDialog(final String bankType) {
        showConfirmDialog("", "您的个人资料未完善", "去完善",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialogs();
                        Intent intent = new Intent(WalletActivity.this, NameAndIdActivity.class);
                        intent.putExtra("bank", bankType);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 显示确认弹窗
     */
    private void showConfirmDialog(String title, String message, String okBtnText, View.OnClickListener okListener) {
        // Closes the dialog that is showing before the field is replaced, so only one confirm
        // dialog stays on screen.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = CommonDialog.create(this).withCancelable(false).withCanceledOnTouchOutside(false).withMessage(message).withCancel(true, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        }).withConfirm(true, okBtnText, okListener);
        // With an empty title no title row is set. Calling isEmpty means callers must not pass
        // null.
        if(!title.isEmpty()){
            dialog.withTitleVisible(true).withTitle(title);
        }
        dialog.show();
    }


    /**
     * A ClickableSpan that sends clicks to a listener. Its updateDrawState sets only the colour
     * and does not call super, so the default link underline is not drawn.
     */
    public class ProtocolSpan extends ClickableSpan {

        private final View.OnClickListener clickListener;

        public ProtocolSpan(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public void onClick(View view) {
            clickListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(WalletActivity.this.getResources().getColor(R.color.color_C1));
        }

    }


}
