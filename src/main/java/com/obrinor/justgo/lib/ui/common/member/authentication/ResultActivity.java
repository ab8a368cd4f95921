/*
 * Shows the result screen for a verification or card-binding step, and everything on it depends on
 * an integer flag read from the launching intent. setupViews turns the flag into a VerifyType and
 * fills in the icon, texts and buttons. setTextAndShow shows each view and attaches the listener
 * that matches it, and those listeners check the flag again to decide which screen to open next.
 * For flag 8 the next button calls the bind-card API; its reply overwrites the flag and runs
 * setupViews again. onResume rechecks whether a pay password exists for flags 4 and 6.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.result.VerifyType;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.OneParam;
import com.obrinor.justgo.lib.entity.result.BindCardCallBackResult;
import com.obrinor.justgo.lib.entity.result.GetMemberInfoResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardAuthDialogFactory;
import com.obrinor.justgo.lib.utils.DateUtils;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 完成操作结果
 */
public class ResultActivity extends BaseActivity {
    ImageView ivVerifyIcon;
    TextView tvResultDec;
    TextView tvTipDetail;
    TextView tvBack;
    Button btnNext;
    TextView tvNoBackground;
    private VerifyType verifyType;
    /**
     * Result code from the "flag" extra, 0 when absent. It selects the VerifyType and every branch
     * in the click listeners, and bindCard replaces it with 5, 4 or 8.
     */
    private int flag;
    private String phone;
    private boolean isOpenCardActivity;
    private String realNameFailDesc;
    /**
     * Created on the first bindCard call and reused on later ones, with only its param replaced
     * each time.
     */
    private com.obrinor.justgo.lib.entity.params.OneParam oneParam;

    /**
     * Flag 0 opens the pay password screen in "set" mode. Flags 3 and 5 open whichever card auth
     * screen the factory chooses. Flag 8 binds the card. Any other flag only closes this screen.
     */
    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (flag) {
                case 0:
                    Intent intent = new Intent(ResultActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SET_PAY_PW));
                    intent.putExtra("type", "set");
                    intent.putExtra("isOpenCardActivity", isOpenCardActivity);
                    startActivity(intent);
                    break;
                case 3:
                    startActivity(new Intent(ResultActivity.this, ActivityRouter.getInstance().getActivityClass(BankCardAuthDialogFactory.getInstance().getAuthActivityType(ResultActivity.this))));
                    break;
                case 5:
                    startActivity(new Intent(ResultActivity.this, ActivityRouter.getInstance().getActivityClass(BankCardAuthDialogFactory.getInstance().getAuthActivityType(ResultActivity.this))));
                    break;
                case 8:
                    bindCard();
                    // Returning here skips finish(), so bindCard's callback can redraw this same
                    // screen with the new flag.
                    return;
            }
            finish();
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 点击后不做处理
        }
    };

    /**
     * Unlike the next button, this listener never finishes the screen. Flag 2 opens card auth, and
     * flags 4 and 6 open the pay password screen in "set" mode.
     */
    private View.OnClickListener noBackgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (flag) {
                case 2:
                    startActivity(new Intent(ResultActivity.this, ActivityRouter.getInstance().getActivityClass(BankCardAuthDialogFactory.getInstance().getAuthActivityType(ResultActivity.this))));
                    break;
                case 4:
                case 6:
                    startActivity(new Intent(ResultActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SET_PAY_PW)).putExtra("type", "set"));
                    break;
            }
        }
    };
    /**
     * Order id from the intent; bindCard refuses to call the API while it is null.
     */
    private String bindOrderId;
    private boolean isInitialized = false;

    @Override
    public int getPresenter() {
        return R.layout.activity_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an intent there are no extras to read, so the screen closes before any view is
        // set up.
        if (intent == null) {
            showToast("数据异常");
            finish();
            return;
        }
        // Extras must be read first because setupViews branches on them. initToolbar runs before
        // setupViews, which sets the toolbar title.
        readIntentExtras(intent);
        initToolbar();
        setupViews();
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    private void readIntentExtras(Intent data) {
        flag = data.getIntExtra("flag", 0);
        phone = data.getStringExtra("phone");
        realNameFailDesc = data.getStringExtra("real_name_fail_desc");
        isOpenCardActivity = data.getBooleanExtra("isOpenCardActivity", false);
        bindOrderId = data.getStringExtra("bindOrderId");
    }

    /**
     * Called once from initData and again after every bindCard reply. Each call looks up the views
     * afresh and reapplies the texts for the current flag.
     */
    private void setupViews() {
        verifyType = VerifyType.getVerifyType(flag);
        ivVerifyIcon = findViewById(R.id.ivVerifyIcon);
        tvResultDec = findViewById(R.id.tvResultDec);
        tvTipDetail = findViewById(R.id.tvTipDetail);
        tvBack = findViewById(R.id.tvBack);
        btnNext = findViewById(R.id.btnNext);
        tvNoBackground = findViewById(R.id.tvNobackground);

        int resultIcon = verifyType.getVerifyIcon();
        String resultDec = verifyType.getResultDec();
        String verifyFailedDec = verifyType.getVerifyFailedDec();
        String btnNext = verifyType.getBtnText();
        String verifyTitle = verifyType.getToolbarTitle();
        String noBackgroundBtn = verifyType.getNoBackgroundBtn();
        String whiteBtn = verifyType.getWhiteBtn();

        ivVerifyIcon.setImageResource(resultIcon);
        setTextAndShow(resultDec, tvResultDec);
        // The local String btnNext hides the Button field, so the field needs this.
        setTextAndShow(btnNext, this.btnNext);
        setTextAndShow(whiteBtn, tvBack);
        // Falls back to the result description when the VerifyType has no toolbar title.
        toolbar.setTitleText(TextUtils.isEmpty(verifyTitle) ? resultDec : verifyTitle);
        // Only flags 0, 1, 2, 3, 5 and 7 touch the tip text and the borderless button. For other
        // flags, such as 4, 6 and 8, those views keep their layout or earlier state.
        switch (flag) {
            case 0:
                if (!TextUtils.isEmpty(phone)) {
                    // The masked number is written back into phone, replacing the raw value.
                    phone = DateUtils.maskPhone(phone);
                    // Sets the text but does not change the view's visibility.
                    setTextIfNotEmpty(phone + verifyFailedDec, tvTipDetail);
                } else {
                    setTextIfNotEmpty(verifyFailedDec, tvTipDetail);
                }
                setTextAndShow(noBackgroundBtn, tvNoBackground);
                showToast("实名认证成功");
                // Success closes the screen on its own after 3000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ResultActivity.this != null) {
                            finish();
                        }
                    }
                }, 3000);
                break;
            case 1:
                // A failure reason supplied by the caller takes priority over the VerifyType
                // default.
                if (!TextUtils.isEmpty(realNameFailDesc)) {
                    setTextAndShow(realNameFailDesc, tvTipDetail);
                } else {
                    setTextAndShow(verifyFailedDec, tvTipDetail);
                }
                setTextAndShow(noBackgroundBtn, tvNoBackground);
                break;
            case 2:
            case 3:
            case 5:
            case 7:
                setTextAndShow(verifyFailedDec, tvTipDetail);
                setTextAndShow(noBackgroundBtn, tvNoBackground);
                break;
        }


    }

    private void initToolbar() {
        toolbar.setMyToolbarBackground(getResources().getColor(R.color.color_B6));
        toolbarUnderline.setVisibility(View.VISIBLE);
        // Routes the toolbar arrow through goBack, the same path as the hardware back key.
        toolbar.setToolbarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    /**
     * When binding is still pending (flag 8), starts a member-info refresh and then finishes
     * without waiting for it. The reply only updates UserPref.
     */
    public void goBack() {
        if (flag == 8) {
            fetchMemberInfo();
        }
        finish();
    }

    /**
     * 查询会员信息
     */
    private void fetchMemberInfo() {
        ServiceFactory.create(ApiService.class).queryMemberInfo(false, this, null, new ErrorCallback<GetMemberInfoResult>() {
            @Override
            public void onSuccess(GetMemberInfoResult result) {
                // The stored auth flag is changed only when the reply carries one. Errors and
                // failures are ignored.
                if (result.getAuth() != null) {
                    UserPref.getInstance(ResultActivity.this).setIsAuthFlag(result.getAuth());
                }
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFailure(String ex, Exception e) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so goBack, not the default behaviour, handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 完成绑卡
     */
    private void bindCard() {
        // Only null is rejected; an empty order id still reaches the API.
        if (bindOrderId == null) {
            showToast("数据异常");
            return;
        }

        if (oneParam == null) {
            oneParam = new com.obrinor.justgo.lib.entity.params.OneParam();
        }
        oneParam.setParam(bindOrderId);
        ServiceFactory.create(ApiService.class).bindBankCard(true, this, oneParam, new ErrorCallback<BindCardCallBackResult>() {
            @Override
            public void onSuccess(BindCardCallBackResult result) {
                // Status "0" moves to flag 5 and "1" to flag 4. Any other value, including null,
                // stays at 8 so the user can retry. setupViews then redraws with the matching
                // VerifyType.
                if ("0".equals(result.getStatus())) {
                    flag = 5;
                } else if ("1".equals(result.getStatus())) {
                    flag = 4;
                } else {
                    flag = 8;
                }
                setupViews();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onFailure(String ex, Exception e) {
                ToastUtils.showShort(ex);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logInfo("TTT", "ResultActivity onResume()");
        // For flags 4 and 6 the "set pay password" button depends on UserPref. Checking on each
        // resume updates it after the user returns from the password screen.
        if (flag == 4
                || flag == 6) {
            refreshNoBackgroundButton(tvNoBackground);
        }
    }


    /**
     * 根据是否已设置支付密码，显示或隐藏设置支付密码按钮
     */
    private void refreshNoBackgroundButton(TextView tvBtn) {
        Logger.logInfo("TTT", "是否设置支付密码:" + UserPref.getInstance(this).hasPayPwd());
        if (!UserPref.getInstance(this).hasPayPwd()) {// 未设置支付密码
            // Only a hidden button is re-shown, and only once a VerifyType exists to provide its
            // text.
            if (tvBtn.getVisibility() != View.VISIBLE && verifyType != null) {
                Logger.logInfo("TTT", "显示设置支付密码按钮");
                setTextAndShow(verifyType.getNoBackgroundBtn(), tvBtn);//显示支付密码设置按钮
                tvBtn.setOnClickListener(noBackgroundClickListener);
            }
        } else {
            if (tvBtn.getVisibility() != View.GONE) {
                Logger.logInfo("TTT", "隐藏设置支付密码按钮");
                tvBtn.setVisibility(View.GONE);//隐藏支付密码设置按钮
            }
        }
    }

    /**
     * 展示文本控件并赋值绑定事件
     */
    private void setTextAndShow(String text, TextView textView) {
        // Null or empty text hides the view. Otherwise the view's id is compared with the three
        // button fields to choose its listener. This requires those fields to be assigned, which
        // setupViews does before calling this.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
            if (textView.getId() == btnNext.getId()) {
                textView.setOnClickListener(nextClickListener);
            } else if (textView.getId() == tvBack.getId()) {
                textView.setOnClickListener(backClickListener);
            } else if (textView.getId() == tvNoBackground.getId()) {
                textView.setOnClickListener(noBackgroundClickListener);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 当text不为空时对textview显示的文本进行赋值，空则不改变textview中的文本
     */
    public void setTextIfNotEmpty(String text, TextView textView) {
        // Leaves both text and visibility unchanged for null or empty input.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }
}
