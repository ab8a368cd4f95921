/*
 * Opens the user agreement by putting a title and a URL, built from the server config's secondary
 * base URL, into the launching intent's extras before the web view base class's initData reads
 * them.
 */
package com.obrinor.justgo.lib.ui.common.member.account;

import android.os.Bundle;

import com.obrinor.justgo.lib.base.JustGoWebViewActivity;
import com.obrinor.justgo.lib.result.environment.ServerConfig;

/**
 * 软件使用协议
 */

public class ProtocolActivity extends JustGoWebViewActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "悦行用户使用协议");
        bundle.putString("url", ServerConfig.getInstance()
            .getSecondaryUrl() + "/statics/appProtocol/app_protocol.html");

        getIntent().putExtras(bundle);
        super.initData(savedInstanceState);
    }
}
