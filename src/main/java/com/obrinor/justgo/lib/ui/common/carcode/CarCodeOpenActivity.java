/*
 * Shows the ride-code opening screen for the city currently selected in CityConfig. It fills the
 * city label, large logo and agreement label from that city, and the open button only proceeds
 * while the agreement box is checked. When checked, it starts CarCodeOpenDetailActivity and passes
 * along the "signingStatus" extra this screen was started with. The agreement label opens
 * JustGoProtocolActivity on a page under the secondary server URL, and the ride-info label opens
 * CarCodeOrderActivity.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.base.JustGoProtocolActivity;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.justgo.lib.utils.ToastUtils;
import com.obrinor.justgo.lib.view.MyToolbar;

/**
 * 开通乘车码页面
 *
 */

public class CarCodeOpenActivity extends BaseActivity {

    /**
     * This toolbar comes from this screen's own layout, and isToolbarVisible returns false for the
     * base toolbar.
     */
    private MyToolbar   toolbar2;
    private Button      openButton;
    private CheckBox    protocolCheckBox;
    TextView cityText;
    TextView dealText;
    TextView rideInfo;
    ImageView cityImage;

    @Override
    public int getPresenter() {
        return R.layout.activity_car_code_open;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar2 = (MyToolbar) findViewById(R.id.toolbar);
        toolbar2.setTitleTextColor(getResources().getColor(R.color.color_B6));
        openButton = (Button) findViewById(R.id.btnNowOpen);
        protocolCheckBox = (CheckBox) findViewById(R.id.cbDeal);


        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is read at click time, so whatever state the user left it in
                // decides the branch; unchecked only shows a toast naming the selected city's
                // agreement.
                if (!protocolCheckBox.isChecked()) {
                    ToastUtils.show(CarCodeOpenActivity.this,
                            "请阅读并同意《" + CityConfig.getSelectedCity(CarCodeOpenActivity.this).getCityName() + "乘车码服务协议》");
                } else {
                    Intent intent = new Intent(CarCodeOpenActivity.this, CarCodeOpenDetailActivity.class);
                    // The signing status is copied through unchanged; if this screen was started
                    // without it, the extra passed on is null.
                    intent.putExtra("signingStatus", getIntent().getStringExtra("signingStatus"));
                    startActivity(intent);
                }
            }
        });

        cityText = (TextView) findViewById(R.id.tvCity);
        cityImage = (ImageView) findViewById(R.id.ivCity);
        dealText = (TextView) findViewById(R.id.tvDeal);

        // All three labels read the selected city once here during setup, so they keep that city's
        // values even if the selection changes while the screen is open.
        cityText.setText((CityConfig.getSelectedCity(this).getCityName() + "乘车码"));
        cityImage.setImageResource(CityConfig.getSelectedCity(this).getLargeLogo());
        dealText.setText("《" + CityConfig.getSelectedCity(this).getCityName() + "乘车码服务协议》");

        dealText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarCodeOpenActivity.this, JustGoProtocolActivity.class);
                intent.putExtra("title", "悦行APP乘车码使用协议");
                intent.putExtra("url", ServerConfig.getInstance().getSecondaryUrl() + "/statics/appProtocol/qrcode.html");
                startActivityForResult(intent, 9527);
            }
        });

        findViewById(R.id.tvRideInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(CarCodeOrderActivity.class);
            }
        });
    }

    @Override
    protected boolean isToolbarVisible() {
        // Returning false hides the base toolbar, leaving the layout's own toolbar found in
        // initData as the visible one.
        return false;
    }
}
