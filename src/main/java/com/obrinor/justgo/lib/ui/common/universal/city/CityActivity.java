/*
 * Shows four city icons under a toolbar titled for choosing a province, using the layout returned
 * by getPresenter. A tap on Guangzhou, Nanjing or Zhengzhou stores that city through CityConfig
 * and finishes the screen. A tap on Xi'an only shows a short "coming soon" toast. The toast is
 * kept in a field so repeated taps and onPause can cancel the one already showing.
 */
package com.obrinor.justgo.lib.ui.common.universal.city;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.citycard.CityConfig;

/**
 * 城市选择界面
 */

public class CityActivity extends BaseThemeActivity {

    public static final String KEY_CITY_NAME = "city_name";
    public static final int REQUEST_CODE_CITY = 111;

    private ImageView xianIcon;
    private ImageView guangzhouIcon;
    private ImageView zhengzhouIcon;
    private ImageView nanjingIcon;

    private Toast toast;

    /**
     * Cancels any toast still on screen and makes a fresh one, so quick repeated taps on Xi'an
     * replace the message instead of queuing several in a row.
     */
    public void showComingSoon() {
        if (toast == null)
            toast = Toast.makeText(this, "敬请期待！", Toast.LENGTH_SHORT);
        else {
            toast.cancel();
            toast = Toast.makeText(this, "敬请期待！", Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Each icon saves its city and closes the screen without setting a result; Xi'an, which has no
     * city in CityConfig yet, only says it is coming.
     */
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        toolbar.setTitleText("选择省份");
        guangzhouIcon=(ImageView)findViewById(R.id.iv_city_guangzhou);
        nanjingIcon=(ImageView)findViewById(R.id.iv_city_nanjing);
        xianIcon=(ImageView)findViewById(R.id.iv_city_xian);
        zhengzhouIcon=(ImageView)findViewById(R.id.iv_city_zhengzhou);

        guangzhouIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityConfig.saveSelectedCity(CityConfig.City.GD_GUANGZHOU,CityActivity.this);
                finish();
            }
        });
        nanjingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityConfig.saveSelectedCity(CityConfig.City.JS_NANJING,CityActivity.this);
                finish();
            }
        });
        xianIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showComingSoon();
            }
        });
        zhengzhouIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityConfig.saveSelectedCity(CityConfig.City.HN_ZHENGZHOU,CityActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause before Xi'an was ever tapped; cancelling keeps the toast
        // from staying over the next screen.
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_city;
    }

}
