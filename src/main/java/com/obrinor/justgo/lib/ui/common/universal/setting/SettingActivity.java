/*
 * Settings screen that routes each row tap to another screen or action through one onClick switch
 * on the view id. The rows cover the security center, a privacy statement in the web view, the
 * about page, a refund flow through the NFC scan screen, and an app version check. When
 * UrlSettings provides entries, an extra row lets the user pick the server base URL from a dialog.
 * The choice is saved, applied to AppConfig and OneStopManager, and shown as that row's label.
 */
package com.obrinor.justgo.lib.ui.common.universal.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.result.CheckAppVersionUpdateResult;
import com.obrinor.justgo.lib.result.environment.UrlSettings;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.ui.common.member.authentication.TestActivity;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.OneStopManager;
import com.obrinor.justgo.lib.utils.appupdate.AppUpdateManager;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;
import com.obrinor.weconexrequestsdk.AppConfig;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.Arrays;

/**
 * 设置
 */
public class SettingActivity extends BaseNestedScrollActivity implements View.OnClickListener {

    private LinearLayout securityCenterItem;
    private LinearLayout prototalItem;
    private LinearLayout aboutUsItem;
    private LinearLayout refundItem;
    private LinearLayout checkVersionItem;
    private LinearLayout serverUrlItem;
    private TextView serverUrlText;

    /**
     * Singleton that holds the selectable server entries and the saved choice; it is read in
     * initData and in the picker.
     */
    private UrlSettings serverConfig = UrlSettings.getInstance();

    /**
     * Inflates a list into a centered dialog, with one row per UrlSettings entry showing that
     * entry's name.
     */
    private void getContentLayoutId() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_listview_server_url, null);
        final Dialog dialog = DialogUtils.createBottomDialog(this, contentView, Gravity.CENTER);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        final BaseListAdapter<UrlSettings.UrlEntry> adapter = new BaseListAdapter<UrlSettings.UrlEntry>(this) {
            @Override
            protected int getLayoutId() {
                // Uses the platform's simple selectable item layout, so each row's text goes into
                // android.R.id.text1.
                return android.R.layout.simple_selectable_list_item;
            }

            @Override
            protected void bindView(UrlSettings.UrlEntry item, int position, View view, ViewGroup parent) {
                ((TextView) ViewFinder.findView(view, android.R.id.text1)).setText(item.name);
            }
        };
        listView.setAdapter(adapter);
        adapter.addAllAndNotify(Arrays.asList(UrlSettings.getInstance().getEntries()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UrlSettings.UrlEntry item = (UrlSettings.UrlEntry) adapter.getItem(position);
                // The pick is saved first and then pushed into the request config and
                // OneStopManager, so later requests use the new base URL. The row label is updated
                // last, just before the dialog closes.
                UrlSettings.getInstance().saveSelection(item);
                AppConfig.INSTANCE.setBaseUrl(item.url);
                OneStopManager.getInstance().refreshServerUrl();
                serverUrlText.setText(item.name);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_setting_security_center) {
            startActivitySafely(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SAFE_CENTER)));
        } else if (id == R.id.rl_setting_prototal) {
            Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_WEBVIEW));
            intent.putExtra("title", "隐私声明");
            // The web view screen receives a fixed title and page address as extras.
            intent.putExtra("url", "http://www.vendor.example/prototal/");
            startActivity(intent);
        } else if (id == R.id.rl_setting_about_us) {
            startActivity(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ABOUT_US)));
        } else if (id == R.id.rl_setting_refund) {
            Intent refundIntent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_NFC_SCAN));
            // The refund row opens the NFC scan screen with operate_type 6 as an int extra.
            refundIntent.putExtra("operate_type", 6);
            startActivitySafely(refundIntent);
        } else if (id == R.id.rl_setting_check_version) {
            // A new update manager is created on each tap; making it a final local lets the
            // success callback call showUpdateDialog on the same instance.
            final AppUpdateManager manager = new AppUpdateManager();
            manager.checkVersion(true, this, new ErrorCallback<CheckAppVersionUpdateResult>() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    showToast(errorMsg);
                }

                @Override
                public void onFailure(String errorMsg, Exception e) {
                    showToast(errorMsg);
                }

                @Override
                public void onSuccess(CheckAppVersionUpdateResult result) {
                    // Status "3" shows the already-up-to-date toast; any other value, including
                    // null, passes the result to the update dialog.
                    if ("3".equals(result.aPPUpdateStatus)) {
                        showToast("当前已是最新版本！");
                    } else {
                        manager.showUpdateDialog(SettingActivity.this, result);
                    }
                }
            });
        } else if (id == R.id.rl_url) {
            // Opens the server URL picker dialog.
            getContentLayoutId();
        } else if (id == R.id.test) {
            startActivity(new Intent(this, TestActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData(Bundle bundle) {
        securityCenterItem = (LinearLayout) findViewById(R.id.rl_setting_security_center);
        prototalItem = (LinearLayout) findViewById(R.id.rl_setting_prototal);
        aboutUsItem = (LinearLayout) findViewById(R.id.rl_setting_about_us);
        refundItem = (LinearLayout) findViewById(R.id.rl_setting_refund);
        checkVersionItem = (LinearLayout) findViewById(R.id.rl_setting_check_version);
        serverUrlItem = (LinearLayout) findViewById(R.id.rl_url);
        serverUrlText = (TextView) findViewById(R.id.rl_url_name);

        setTitle("帮助中心");
        securityCenterItem.setOnClickListener(this);
        prototalItem.setOnClickListener(this);
        aboutUsItem.setOnClickListener(this);
        refundItem.setOnClickListener(this);
        checkVersionItem.setOnClickListener(this);

        // The server URL row is made visible and clickable only when entries exist; otherwise it
        // keeps the layout's visibility and gets no listener. Its label shows the saved choice
        // when there is one.
        if (serverConfig.getEntries() != null) {
            serverUrlItem.setVisibility(View.VISIBLE);
            serverUrlItem.setOnClickListener(this);
            UrlSettings.UrlEntry entry = serverConfig.getSelectedEntry();
            if (entry != null) {
                serverUrlText.setText(entry.name);
            }
        }
    }
}
