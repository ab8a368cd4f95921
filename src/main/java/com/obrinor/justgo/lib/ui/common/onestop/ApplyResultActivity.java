/*
 * Shows the outcome of a card-cancellation or appeal request, chosen by the integer extra
 * flag_apply_result, and sets up how the screen is left. initData reads the extras, finds the
 * views, fills the icon, texts and button label in updateView, then wires the button in
 * setButtonListener. The toolbar back arrow and the hardware back key both leave through
 * finishWithResult.
 */
package com.obrinor.justgo.lib.ui.common.onestop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.utils.customerservice.CustomerServiceHelper;

public class ApplyResultActivity extends BaseThemeActivity {

    /**
     * Read from flag_apply_result, default -1. 200 gives the success screen, 201 and 202 the
     * failure screen, and 203 and 204 the appeal screen. Any other value matches no branch, so the
     * views keep their layout defaults and the button does nothing.
     */
    private int applyFlag;
    private TextView tvResult;
    private TextView tvIntroduce;
    private ImageView ivLogo;
    private Button btnDelete;
    /**
     * Read from is_need_lnt_apply, default false. It is used only for flags 203 and 204: true
     * shows the appeal-submitted state and false the appeal-succeeded state.
     */
    private boolean needLnt;

    private void initViews() {
        tvResult = findViewById(R.id.tv_delete_card_result);
        tvIntroduce = findViewById(R.id.tv_delete_card_introduce);
        ivLogo = findViewById(R.id.iv_delete_card_result_logo);
        btnDelete = findViewById(R.id.btn_delete_card);
    }

    /**
     * 设置按钮监听
     */
    private void setButtonListener() {
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appeal results open the my-apply list and then leave through finishWithResult.
                // Failures pass the flag itself to setResult as the result code before finishing.
                // Success just leaves.
                if (applyFlag == 203
                        || applyFlag == 204) {
                    startActivity(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_APPLY)));
                    finishWithResult();
                } else if (applyFlag == 201
                        || applyFlag == 202) {
                    setResult(applyFlag);
                    finish();
                } else if (applyFlag == 200) {
                    finishWithResult();
                }
            }
        });
    }

    /**
     * 更新界面
     */
    private void updateView() {
        // Only 201 and 202 add the customer-service action on the toolbar's right side. Only 200
        // and the failure branch set the explanation's visibility; the appeal branch relies on the
        // layout default.
        if (applyFlag == 200) {
            ivLogo.setImageResource(R.mipmap.all_icon_success);
            tvResult.setText("销卡成功");
            tvIntroduce.setVisibility(View.VISIBLE);
            tvIntroduce.setText("待通卡公司审核后进行退款");
            btnDelete.setText("返回");
        } else if (applyFlag == 201 || applyFlag == 202) {
            //联系客服
            toolbar.setRightText("联系客服");
            toolbar.setRightTextColor(R.color.color_C1);
            toolbar.setRightRvOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomerServiceHelper.getInstance().contactCustomerService(ApplyResultActivity.this.delegate);
                }
            });
            ivLogo.setImageResource(R.mipmap.all_icon_fail);
            tvResult.setText("销卡失败");
            tvIntroduce.setVisibility(View.GONE);
            btnDelete.setText("再试一次");
        } else if (applyFlag == 203 || applyFlag == 204) {
            if (needLnt) {
                ivLogo.setImageResource(R.mipmap.all_icon_conduct);
                tvResult.setText("已提交申诉");
                tvIntroduce.setText("将在3-5个工作日内返回申诉结果");
            } else {
                ivLogo.setImageResource(R.mipmap.all_icon_success);
                tvResult.setText("申诉成功");
                tvIntroduce.setText("订单金额将原路返回");
            }
            btnDelete.setText("查看我的申诉");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbar.setToolbarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        // The extras must be read before updateView and setButtonListener, because both branch on
        // applyFlag and needLnt. initViews must also run before updateView, which uses the views.
        applyFlag = getIntent().getIntExtra("flag_apply_result", -1);
        needLnt = getIntent().getBooleanExtra("is_need_lnt_apply", false);
        initViews();
        updateView();
        setButtonListener();
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_apply_result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key and sending it to finishWithResult makes it behave like the
        // toolbar back arrow instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
