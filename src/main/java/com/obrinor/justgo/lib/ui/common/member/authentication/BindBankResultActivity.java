/*
 * Shows a fixed "card added" success screen. The icon, text and button label are set the same way
 * on every launch, whatever extras the caller sends. When the stored user has no payment password,
 * an extra link opens the set-payment-password screen with type "set". The button just closes this
 * screen.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;

/**
 * 银行卡绑定结果页
 */
public class BindBankResultActivity extends com.obrinor.justgo.lib.base.BaseActivity implements View.OnClickListener {


    private ImageView resultIcon;
    private TextView resultText;
    private TextView tipDetailText;//绑定结果详情描述
    private TextView backText;
    private TextView noBackgroundText;
    private Button nextButton;

    @Override
    protected void initData(Bundle savedInstanceState) {

        noBackgroundText = (TextView) findViewById(R.id.tvNobackground);
        backText = (TextView) findViewById(R.id.tvBack);
        nextButton = (Button) findViewById(R.id.btnNext);
        tipDetailText = (TextView) findViewById(R.id.tvTipDetail);
        resultText = (TextView) findViewById(R.id.tvResultDec);
        resultIcon = (ImageView) findViewById(R.id.ivVerifyIcon);
        // Must run after every view lookup, since showResult writes to the views directly.
        showResult();
    }


    private void showResult() {
        toolbar.setTitleText("添加结果");


        resultIcon.setImageResource(R.mipmap.aii_icon_success);
        resultText.setText("成功添加银行卡");
        nextButton.setText("返回");
        // The detail line is always hidden on this success-only layout.
        tipDetailText.setVisibility(View.GONE);
        // The link gets its click listener only when it is shown, so the first branch of onClick
        // can fire only for users without a payment password.
        if (!UserPref.getInstance(this).hasPayPwd()) {//没设置过
            noBackgroundText.setText("设置支付密码");
            noBackgroundText.setVisibility(View.VISIBLE);
            noBackgroundText.setOnClickListener(this);
        }

        nextButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == noBackgroundText) {
            // Leaves this screen open underneath, so returning from the password screen lands back
            // here.
            Intent intent = new Intent(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SET_PAY_PW));
            intent.putExtra("type", "set");
            startActivity(intent);

        } else if (v == nextButton) {
            finish();
        }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_result;
    }

}
