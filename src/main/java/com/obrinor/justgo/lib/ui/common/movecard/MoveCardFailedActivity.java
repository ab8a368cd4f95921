/*
 * Shows a failure result for either the move-card step (type 0) or the open-card step (type 1),
 * read from the "move_card_result_type" extra, which defaults to 0. Retry returns RESULT_OK to the
 * caller and closes. Give up opens the move-card result screen for type 0; for type 1 it restarts
 * the NFC screen in "SIP-REVERSE" mode with the forwarded order id and returns 2001. The hardware
 * back key is swallowed, and the toolbar back launches the navigator module's configured entry
 * instead of finishing.
 */
package com.obrinor.justgo.lib.ui.common.movecard;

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
import com.obrinor.justgo.lib.navigation.routes.MoveCardNavigator;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;

public class MoveCardFailedActivity extends BaseThemeActivity {
    private TextView resultText;
    private ImageView resultIcon;
    private Button retryButton;
    private Button giveUpButton;
    private int resultType;
    private String retryNum;

    private void initViews() {
        this.resultIcon = findViewById(R.id.result_icon);
        this.resultText = findViewById(R.id.tv_result);
        this.retryButton = findViewById(R.id.again);
        this.giveUpButton = findViewById(R.id.give_up);
        this.giveUpButton.setVisibility(View.VISIBLE);
        this.resultIcon.setImageResource(R.mipmap.home_icon_linnantong_fail);
        // Any other resultType leaves the result text unchanged; the icon is set to the failure
        // image in every case.
        if (this.resultType == 0) {
            this.resultText.setText("吸卡失败");
        } else if (this.resultType == 1) {
            this.resultText.setText("开卡失败");
        }
        this.retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry only reports RESULT_OK and closes; what happens next is up to the screen
                // that started this one for a result.
                setResult(RESULT_OK);
                finish();
            }
        });
        this.giveUpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For type 0 this screen stays open under the result screen; type 1 finishes
                // itself after setting result 2001.
                if (MoveCardFailedActivity.this.resultType == 0) {
                    Intent intent = new Intent(getContext(),
                            ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MOVE_CARD_RESULT));
                    intent.putExtra("move_card_result_type", 0);
                    startActivity(intent);
                } else if (MoveCardFailedActivity.this.resultType == 1) {
                    Intent intent = new Intent(getContext(),
                            ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MOVE_CARD_NFC));
                    intent.putExtra("orderType", "SIP-REVERSE");
                    // The order id is copied from this screen's own intent, so the NFC screen
                    // works on the same order.
                    intent.putExtra("key_open_card_order_id",
                            MoveCardFailedActivity.this.getIntent().getStringExtra("key_open_card_order_id"));
                    startActivitySafely(intent);
                    setResult(2001);
                    finish();
                }
            }
        });
    }

    /**
     * 获取跳转传递的参数
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.resultType = this.getIntent().getIntExtra("move_card_result_type", 0);
        this.retryNum = this.getIntent().getStringExtra("retryNum");
        toolbar.setTitleText("吸卡结果");
        this.initViews();
        toolbar.setToolbarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back gets the registered MoveCardNavigator module, reads its config
                // and launches it, instead of simply finishing.
                ModuleRegistry.getInstance().getModule(MoveCardFailedActivity.this.getPresenterClass()).getConfig()
                        .launch();
            }
        });
        Logger.log("---------------开卡失败页面");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user here until they choose retry or give up, or use
        // the toolbar back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_move_card_failed;
    }

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return MoveCardNavigator.class;
    }

}
