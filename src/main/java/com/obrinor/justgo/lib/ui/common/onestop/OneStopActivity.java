/*
 * Hub screen for the one-stop service. It sizes the banner and title bar to the device, then opens
 * the my-apply list, customer service, the card-cancellation list, or the exception-order screen
 * in recharge or open-card mode, depending on what is tapped. onCreate sets the layout, then
 * initViews finds and sizes the views, then registerPresenter attaches the click listeners. That
 * order is required because each step uses what the previous one produced.
 */
package com.obrinor.justgo.lib.ui.common.onestop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.base.BaseActivity;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.customerservice.CustomerServiceHelper;

public class OneStopActivity extends BaseActivity {
    private ImageView ivBanner;

    private RelativeLayout rlRechargeException;
    private RelativeLayout rlOpenCardException;
    private RelativeLayout rlMyService;
    private RelativeLayout rlDeleteCard;

    private ImageView ivBack;
    private RelativeLayout rlTitle;
    private TextView tvMyApply;


    private void initViews() {

        ivBack = findViewById(R.id.iv_back);
        tvMyApply = findViewById(R.id.tv_my_apply);
        ivBanner = findViewById(R.id.iv_banner);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBanner.getLayoutParams();
        // The banner keeps a 750:484 width-to-height ratio based on the screen width. Multiplying
        // before dividing keeps integer precision: a 1080 px screen gives 1080 * 484 / 750 = 696
        // px after truncation.
        params.height = DisplayUtils.getScreenWidth(this) * 484 / 750;
        ivBanner.setLayoutParams(params);

        rlTitle = findViewById(R.id.rl_title);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
        // The title row is pushed down by the status bar height, so the back button and the
        // my-apply link sit below the status bar.
        param.topMargin = DisplayUtils.getStatusBarHeight(this);
        rlTitle.setLayoutParams(param);

        rlDeleteCard = findViewById(R.id.rl_delete_card);
        rlMyService = findViewById(R.id.btn_my_service);
        rlRechargeException = findViewById(R.id.rl_recharge_exception);
        rlOpenCardException = findViewById(R.id.rl_open_card_exception);
    }


    /**
     * Attaches one click listener per view. Target screens are looked up through ActivityRouter by
     * ActivityType, and the back icon simply finishes.
     */
    private void registerPresenter() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvMyApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_APPLY)));
            }
        });

        rlMyService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceHelper.getInstance().contactCustomerService(OneStopActivity.this);
            }
        });

        rlDeleteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_DELETE_CARD_LIST)));
            }
        });

        // Both exception tiles open the same ACT_EXCEPTION_ORDER screen. They differ only in the
        // flag_exception extra, recharge_exception or open_card_exception.
        rlRechargeException.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_EXCEPTION_ORDER));
                intent.putExtra("flag_exception","recharge_exception");
                startActivity(intent);
            }
        });

        rlOpenCardException.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_EXCEPTION_ORDER));
                intent.putExtra("flag_exception","open_card_exception");
                startActivity(intent);
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_stop);
        initViews();
        registerPresenter();
    }

    /**
     * The top title color is transparent and isLightStatusBar returns true. initViews offsets the
     * title row by the status bar height to match.
     */
    @Override
    protected Integer getTopTitleColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }


}
