/*
 * A static result page shown after a fly-recharge booking. It sets the title, puts a toolbar
 * action that opens a guide web page by relative path, and wires a confirm button that starts the
 * main activity. initData calls initViews before initListeners because the confirm listener needs
 * btnConfirm to have been found.
 */
package com.obrinor.justgo.lib.ui.common.property.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.utils.DisplayUtils;

/**
 * 飞充预约结果页面
 */
public class FlyRechargeResultActivity extends BaseNestedScrollActivity {
    private Button btnConfirm;

    @Override
    public int getPresenter() {
        return R.layout.activity_fly_recharge_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
        initListeners();
    }

    private void initViews() {
        setTitle("自助充值");
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    private void initListeners(){
        setToolbarRightText("操作指引", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtils.openWebPage(activity,"飞充预约写卡指引", "/guide/guideFlightReservation.html");
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the main activity without calling finish, so this page stays on the back
                // stack.
                startActivity(new Intent(activity, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN)));
            }
        });
    }
}
