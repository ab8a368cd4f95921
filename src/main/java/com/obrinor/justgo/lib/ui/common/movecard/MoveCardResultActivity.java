/*
 * Shows the outcome of a card move chosen by the "move_card_result_type" extra and sends every
 * exit back to the main page. initData reads the type, wires the toolbar back listener, fills the
 * view through updateResultView and then attaches the main-button listener. The back key and both
 * listeners all call goToMain, which starts the main page and finishes this one.
 */
package com.obrinor.justgo.lib.ui.common.movecard;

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
import com.obrinor.weconexbaselibrary.module.Module;

public class MoveCardResultActivity extends BaseThemeActivity {

    private int resultType;
    private ImageView resultIcon;
    private TextView resultText;
    private TextView detailsText;
    private Button customerServiceButton;
    private Button toMainButton;

    private void updateResultView() {
        // Views are looked up here rather than in initData, so initData must call this before
        // touching toMainButton.
        resultIcon = (ImageView) findViewById(R.id.result_icon);
        resultText = (TextView) findViewById(R.id.tv_result);
        detailsText = (TextView) findViewById(R.id.tv_details);
        customerServiceButton = (Button) findViewById(R.id.customer_service);
        toMainButton = (Button) findViewById(R.id.to_main);

        // 0-取消移卡成功；1-数据回移成功；2-卡数据返回失败
        if (resultType == 0) {
            resultIcon.setImageResource(R.mipmap.home_icon_linnantong_success);
            resultText.setText("成功取消本次移卡操作");
            detailsText.setText("开卡费将于72小时后原渠道返回，请注意查收");
            toMainButton.setVisibility(View.VISIBLE);
        } else if (resultType == 1) {
            resultIcon.setImageResource(R.mipmap.home_icon_data_success);
            resultText.setText("数据回移成功");
            detailsText.setText("开卡费将于72小时后原渠道退回，请注意查收");
            toMainButton.setVisibility(View.VISIBLE);
        } else if (resultType == 2) {
            // Type 2 hides the details and reveals the customer service button; any type other
            // than 0, 1 or 2 changes nothing, leaving the layout as inflated.
            resultIcon.setImageResource(R.mipmap.home_icon_data_fail);
            resultText.setText("卡数据返回失败");
            detailsText.setVisibility(View.GONE);
            customerServiceButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳到主页
     */
    public void goToMain() {
        // Starts the main page by its routed class, then finishes so this result page is not left
        // on the back stack.
        com.blankj.utilcode.util.ActivityUtils.startActivity(ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN));
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing extra defaults to 0, the cancelled-move case.
        resultType = getIntent().getIntExtra("move_card_result_type", 0);

        toolbar.setTitleText("吸卡结果");
        toolbar.setToolbarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });
        updateResultView();
        // Works only after updateResultView, which assigns toMainButton; in the other order this
        // line would throw a NullPointerException.
        toMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });
    }

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return MoveCardNavigator.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToMain();
            // Returning true stops the default back handling, so back always leads to the main
            // page rather than the previous screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getPresenter() {
        // getPresenter supplies this page's layout resource.
        return R.layout.activity_move_card_result;
    }
}
