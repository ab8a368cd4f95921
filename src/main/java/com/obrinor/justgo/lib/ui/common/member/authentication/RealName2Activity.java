/*
 * Real-name verification screen that sets the toolbar title and shows its layout; its helper
 * builds a signed query string through RequestSigner.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.os.Bundle;
import android.view.View;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.signing.RequestSigner;

public class RealName2Activity extends BaseThemeActivity {

    /**
     * 生成请求签名串
     */
    private String requestVerifyResult(String requestTimestampString) {
        // The signer writes into this buffer, so the returned string is empty unless sign appends
        // to it. The value 600 is passed through unchanged.
        StringBuffer querystring = new StringBuffer("");
        RequestSigner.sign("YOUR_APP_ID", requestTimestampString,
                "YOUR_APP_SECRET", 600L, querystring);
        return querystring.toString();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The base initialisation runs first because the toolbar field used on the next line is
        // expected to be ready after it.
        super.initData(savedInstanceState);
        toolbar.setTitleText("实名认证");

        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getPresenter() {
        // Supplies the layout resource the base activity inflates.
        return R.layout.activity_real_name2;
    }
}
