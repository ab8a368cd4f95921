/*
 * Shows the outcome of a withdrawal, picking success or failure icon and text from the
 * "isSuccessWithdrawDeposit" extra. If that extra is absent, it defaults to success. The single
 * button finishes the screen after success. After failure, it opens the ACT_ONE_STOP activity and
 * leaves this screen open.
 */
package com.obrinor.justgo.lib.ui.common.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;

/**
 * 提现结果Activity
 */
public class WithdrawDepositResultActivity extends BaseNestedScrollActivity implements View.OnClickListener {

    //结果图标
    private ImageView resultIcon;

    //结果状态
    private TextView resultState;

    //结果描述
    private TextView resultDesc;

    //完成按钮
    private Button actionButton;

    //是否成功
    private boolean isSuccess;

    /**
     * 展示失败状态
     */
    private void showFailState() {
        resultIcon.setImageResource(R.mipmap.all_icon_fail);
        resultState.setText("提现失败");
        resultDesc.setText("请联系示例客服，稍后重试");
        actionButton.setText("联系客服");
        // The click listener is attached in both states, and onClick branches on isSuccess instead
        // of the button text.
        actionButton.setOnClickListener(this);
    }

    /**
     * 展示成功状态
     */
    private void showSuccessState() {
        resultIcon.setImageResource(R.mipmap.all_icon_success);
        resultState.setText("提现申请已提交");
        resultDesc.setText("具体到账时间以银行为准");
        actionButton.setText("完成");
        actionButton.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.resultIcon = findViewById(R.id.iv_result_icon);
        this.resultState = findViewById(R.id.tv_result_state);
        this.resultDesc = findViewById(R.id.tv_result_desc_details);
        this.actionButton = findViewById(R.id.btn_result);
        setTitle("账户提现");
        Intent intent = getIntent();
        if (intent != null) {
            // A missing flag defaults to true, so the success state is shown.
            isSuccess = intent.getBooleanExtra("isSuccessWithdrawDeposit", true);
            if (isSuccess) {
                showSuccessState();
            } else {
                showFailState();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == actionButton.getId()) {
            if (isSuccess) {
                // Success just closes the screen; failure starts the activity that ActivityRouter
                // maps to ACT_ONE_STOP without finishing this one.
                finish();
            } else {
                startActivity(new Intent(getContext(), ActivityRouter.getInstance()
                        .getActivityClass(ActivityType.ACT_ONE_STOP)));
            }
        }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_common_result;
    }
}
