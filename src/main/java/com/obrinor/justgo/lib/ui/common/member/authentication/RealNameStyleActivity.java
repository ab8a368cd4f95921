/*
 * Lets the user pick a verification method. The face button hands off to RealNameManager's
 * service. The bank card button opens whichever screen BankCardAuthDialogFactory picks for the
 * current context. The third button is hidden when ShareConfig reports an app name of "1". It also
 * builds signed query strings through RequestSigner.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardAuthDialogFactory;
import com.obrinor.justgo.lib.ui.common.member.authentication.signing.RequestSigner;
import com.obrinor.justgo.lib.utils.realname.RealNameManager;

/**
 * 实名认证方式选择界面
 */
public class RealNameStyleActivity extends BaseNestedScrollActivity {

    /**
     * 人脸识别认证按钮
     */
    private Button faceVerifyButton;

    /**
     * 银行卡认证按钮
     */
    private Button bankVerifyButton;
    /**
     * Bound in initListeners and hidden there under the app name check.
     */
    private Button faceVerify2Button;

    /**
     * 初始化所有监听
     */
    private void initListeners() {
        faceVerifyButton = (Button) findViewById(R.id.btn_face_verify);
        bankVerifyButton = (Button) findViewById(R.id.btn_bank_verify);
        faceVerify2Button = (Button) findViewById(R.id.btn_face_verify2);
        // Compares against the literal "1", so a null app name leaves the button visible.
        if ("1".equals(ShareConfig.getInstance().getAppName())) {
            faceVerify2Button.setVisibility(View.GONE);
        }
        // 点击人脸识别认证
        faceVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRealNameVerify();
            }
        });
        // 点击银行卡认证
        bankVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target class is resolved in two steps: the factory picks an activity type
                // for the context, and ActivityRouter maps that type to a class.
                Intent intent = new Intent(delegate.getContext(), ActivityRouter.getInstance()
                        .getActivityClass(BankCardAuthDialogFactory.getInstance()
                                .getAuthActivityType(delegate.getContext())));
                startForResult(intent);
            }
        });

        // 点击第二种人脸识别认证
        faceVerify2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * 开启实名认证流程
     */
    private void startRealNameVerify() {
        // Both trailing arguments are passed as null; how the flow reports back is decided by the
        // service.
        RealNameManager.getInstance().getService().startRealName(RealNameStyleActivity.this, delegate,
                null, null);
    }

    /**
     * 生成请求签名串
     */
    private String requestVerifyResult(String requestTimestampString) {
        // Returns the buffer's contents after the signer has written to it. The value 600 is
        // passed through unchanged.
        StringBuffer querystring = new StringBuffer("");
        RequestSigner.sign("YOUR_APP_ID", requestTimestampString,
                "YOUR_APP_SECRET", 600L, querystring);
        return querystring.toString();
    }

    @Override
    public int getPresenter() {
        // Uses the same layout resource as RealNameActivity, so both screens expect the same
        // button ids.
        return R.layout.activity_real_name;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("实名认证");
        initListeners();
    }
}
