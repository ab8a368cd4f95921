/*
 * Opens the online customer service page in the activity registered under ACT_ZHICHI, through one
 * shared instance.
 */
package com.obrinor.justgo.lib.utils.customerservice;

import android.content.Intent;

import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.result.environment.ServerConfig;

import app.ui.base.ActivityDelegate;

/**
 * 联系在线客服（智齿网页客服，ZhiChiActivity）
 */
public class CustomerServiceHelper {

    private static final CustomerServiceHelper INSTANCE = new CustomerServiceHelper();

    public static CustomerServiceHelper getInstance() {
        return INSTANCE;
    }

    public void contactCustomerService(ActivityDelegate delegate) {
        // The class comes from the router at call time, and the address comes from the current
        // ServerConfig secondary URL. Its query already starts with ?source=app, so an appended
        // &params extends it.
        Intent intent = new Intent(delegate.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ZHICHI));
        // ZhiChiActivity 在 url 后追加 &params={...}
        intent.putExtra("url", ServerConfig.getInstance().getSecondaryUrl() + "/statics/h5/customerService.html?source=app");
        intent.putExtra("title", "在线客服");
        delegate.getContext().startActivity(intent);
    }
}
