/*
 * Lets the user pick one of three city cards and returns the choice to the caller. Each choice
 * saves the preferred city through CityConfig and finishes with result code 102, a "city_code"
 * extra, and the flag "isNj" for Nanjing or "isCz" for the other two. Nanjing first needs
 * READ_PHONE_STATE: if it is missing it is requested with code 1, and the permission callback
 * either completes the choice or sends the user to the app's settings. The back key is consumed,
 * so the screen can only be closed by choosing a card.
 */
package com.obrinor.justgo.lib.ui.common.transport.card;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.weconexbaselibrary.input.Logger;

/**
 * 选择城市卡界面
 */
public class SelectCardTypeActivity extends BaseThemeActivity implements View.OnClickListener {

    private LinearLayout njkCardLayout;
    private LinearLayout yckCardLayout;
    private LinearLayout czkCardLayout;

    /**
     * Checked before the Nanjing choice and again after every permission result.
     */
    private String[] requiredPermissions = new String[] {Manifest.permission.READ_PHONE_STATE};

    @Override
    public int getPresenter() {
        return R.layout.activity_select_card_type;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbar.setTitleText("选择卡类型");
        toolbar.initToolbar();

        njkCardLayout = (LinearLayout) findViewById(R.id.ll_recharde_card_njk);
        yckCardLayout = (LinearLayout) findViewById(R.id.ll_recharde_card_yck);
        czkCardLayout = (LinearLayout) findViewById(R.id.ll_recharde_card_czk);
        njkCardLayout.setOnClickListener(this);
        yckCardLayout.setOnClickListener(this);
        czkCardLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_recharde_card_njk) {//南京卡
            // Only the Nanjing choice is gated on the permission; the other two return at once.
            if (!PermissionHelper.hasAllPermissions(this, requiredPermissions)) {
                PermissionHelper.requestPermissions2(this, requiredPermissions, 1);
            } else {
                returnNanjingCity();
            }

        } else if (viewId == R.id.ll_recharde_card_yck) {//盐城卡
            // Yancheng and Changzhou both set "isCz", so the caller can only tell them apart by
            // city_code.
            CityConfig.savePreferredCity(CityConfig.City.JS_YANCHENG, getContext());
            Intent intent = new Intent();
            intent.putExtra("city_code", CityConfig.City.JS_YANCHENG.getCityCode());
            intent.putExtra("isCz", true);
            setResult(102, intent);
            finish();

        } else if (viewId == R.id.ll_recharde_card_czk) {//常州卡
            CityConfig.savePreferredCity(CityConfig.City.JS_CHANZHOU, getContext());
            Intent intent = new Intent();
            intent.putExtra("city_code", CityConfig.City.JS_CHANZHOU.getCityCode());
            intent.putExtra("isCz", true);
            setResult(102, intent);
            finish();
        }
    }

    private void returnNanjingCity() {
        CityConfig.savePreferredCity(CityConfig.City.JS_NANJING, getContext());
        Intent intent = new Intent();
        intent.putExtra("city_code", CityConfig.City.JS_NANJING.getCityCode());
        intent.putExtra("isNj", true);
        setResult(102, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows back, so the user cannot close the screen without choosing a
        // card.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //ignore
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.debug("11111", "onRequestPermissionsResult requestCode:" + requestCode);
        // The request code and grantResults are not looked at; the current permission state
        // decides. On denial the app details settings page is opened in a new task for this
        // package, and this screen stays open.
        if (PermissionHelper.hasAllPermissions(this, requiredPermissions)) {
           returnNanjingCity();
        } else {
            showToast("请授予权限");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.fromParts("package", getContext().getPackageName(),
                    null));
            startActivity(intent);
        }
    }
}
