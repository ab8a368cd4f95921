/*
 * Launches the real-name and ID card scan screens. It keeps the caller's RealNameCallback in a
 * field so the launched screen can fetch it through getCallback. Each start method overwrites the
 * stored callback, so only the latest flow's callback is reachable. That callback stays stored
 * after its flow ends until the next start replaces it.
 */
package com.obrinor.justgo.lib.utils.realname.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.utils.facerealname.entity.RealNameParam;
import com.obrinor.justgo.lib.utils.realname.RealNameCallback;
import com.obrinor.justgo.lib.utils.realname.api.RealNameService;

import app.ui.base.BaseActivity;
import app.ui.base.ActivityDelegate;

/**
 * 实名认证组件能力实现类
 *
 */

public class RealNameServiceImpl implements RealNameService {

    private RealNameCallback callback;

    public RealNameServiceImpl() {
    }

    @Override
    public void startRealName(BaseActivity activity, final ActivityDelegate activityContext, RealNameParam param, RealNameCallback callback) {
        this.callback = callback;
        // Unlike the two scan methods, this goes through BaseActivity's startForResult rather than
        // startActivity.
        activity.startForResult(new Intent(activityContext.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_WBCLOUND_REAL_NAME)));
    }

    @Override
    public void startScanAndRealName(Activity activity, final ActivityDelegate activityContext, RealNameCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(activityContext.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SCAN_ID_CARD));
        // The "scan_type" extra is what separates this flow from startIdCardScan, which opens the
        // same scan screen without any extra.
        intent.putExtra("scan_type", "scan_and_realname");
        activity.startActivity(intent);
    }

    @Override
    public void startIdCardScan(Activity activity, final ActivityDelegate activityContext, RealNameCallback callback) {
        this.callback = callback;
        activity.startActivity(new Intent(activityContext.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SCAN_ID_CARD)));
    }

    @Override
    public RealNameCallback getCallback() {
        return callback;
    }

    @Override
    public void init(Context context) {
    }
}
