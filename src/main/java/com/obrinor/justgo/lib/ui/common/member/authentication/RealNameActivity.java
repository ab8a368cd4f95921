/*
 * Lets the user choose between face and bank card verification. Each button starts the matching
 * screen with startForResult, so the outcome is reported back through the base activity's result
 * handling.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;

/**
 * 实名认证类型选择界面
 */
public class RealNameActivity extends BaseNestedScrollActivity {

    /**
     * 人脸识别认证按钮
     */
    private Button faceVerifyButton;

    /**
     * 银行卡认证按钮
     */
    private Button bankVerifyButton;

    /**
     * 初始化所有监听
     */
    private void initListeners() {
        // Views are looked up here rather than in initData, so this must run after the layout is
        // inflated.
        faceVerifyButton = (Button) findViewById(R.id.btn_face_verify);
        bankVerifyButton = (Button) findViewById(R.id.btn_bank_verify);
        // 点击人脸识别认证
        faceVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The face screen class is resolved at run time by ActivityRouter from
                // ACT_REAL_NAME_STYLE, not named directly.
                Intent intent = new Intent(delegate.getContext(), ActivityRouter.getInstance()
                        .getActivityClass(ActivityType.ACT_REAL_NAME_STYLE));
                startForResult(intent);
            }
        });
        // 点击银行卡认证
        bankVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are passed, so RealNameFirstActivity reads false for its open-card,
                // wallet and skip flags. Its shouldReturnResult therefore also returns false.
                Intent intent = new Intent(delegate.getContext(), RealNameFirstActivity.class);
                startForResult(intent);
            }
        });
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("选择认证方式");
        // Runs after the title is set and wires both buttons.
        initListeners();
    }
}
