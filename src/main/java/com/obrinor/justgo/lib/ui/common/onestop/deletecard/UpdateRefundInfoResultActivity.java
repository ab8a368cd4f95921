/*
 * Shows the outcome of a refund-information update and routes the user onward. The outcome comes
 * from the boolean extra "update_refund_info_result", read in initData. initData finds the views,
 * stores the flag in success, then calls bindResultView to fill the text, icon and listeners from
 * it, so the views must be looked up before binding. The next button's target depends on success,
 * while the toolbar back and the hardware back key always open the one-stop screen and finish with
 * a result.
 */
package com.obrinor.justgo.lib.ui.common.onestop.deletecard;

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

public class UpdateRefundInfoResultActivity extends BaseThemeActivity {
    private TextView       titleText;
    private TextView       descText;
    private ImageView      resultIcon;
    private Button         nextButton;
    /**
     * Set once in initData; a missing extra counts as failure because the default passed to
     * getBooleanExtra is false.
     */
    private boolean success;

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_result);
        descText = (TextView) findViewById(R.id.tv_desc);
        resultIcon = (ImageView) findViewById(R.id.iv_result);
        nextButton = (Button) findViewById(R.id.btn_next);
    }

    /**
     * On success the one-stop screen is started and this screen closes through finishWithResult;
     * on failure it only calls finish, returning to the screen that launched it so the user can
     * try again.
     */
    private void goToOneStop() {
        if (success) {
            startActivity(
                    new Intent(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ONE_STOP)));
            finishWithResult();
        } else {
            finish();
        }
    }

    private void bindResultView() {
        if (success) {
            titleText.setText("修改成功");
            resultIcon.setImageResource(R.mipmap.all_icon_success);
            descText.setText("将在2个工作日内退款");
        } else {
            titleText.setText("修改失败");
            resultIcon.setImageResource(R.mipmap.all_icon_fail);
            nextButton.setText("再试一次");
            // The description is hidden rather than given failure text, so only the title, icon
            // and button label change on failure.
            descText.setVisibility(View.GONE);
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToOneStop();
            }
        });

        toolbar.setToolbarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(
                        new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ONE_STOP)));
                finishWithResult();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs; other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(
                    new Intent(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ONE_STOP)));
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_update_refund_info_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initViews();
        success = getIntent().getBooleanExtra("update_refund_info_result", false);
        bindResultView();
    }
}
