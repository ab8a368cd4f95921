/*
 * Runs card opening on the Huawei path for the user's preferred city. It shows a protocol link for
 * that city, checks whether a card already exists, and on the open button goes through agreement,
 * NFC, a loading request and then a branch chosen by city before starting the open-card detail
 * screen. Guangdong cities pass through location permission, a GPS check, an AMap location fix and
 * a support-city query, and the user confirms the recommended city in a dialog. Jiangsu and Henan
 * go straight to the detail screen, and Nanjing first requires real-name authentication. The
 * fields dialog, locatingCityName and cityCode carry state between these asynchronous steps.
 */
package com.obrinor.justgo.lib.ui.common.opencard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.manager.tsm.TsmProxy;
import com.obrinor.justgo.lib.citycard.CardConfig;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.SupportCityParam;
import com.obrinor.justgo.lib.entity.result.SupportCityResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.navigation.routes.OpenCardNavigator;
import com.obrinor.justgo.lib.prefs.DevicePref;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.CardViewHelper;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.operator.OperatorFactory;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

public class OpenCardActivity extends BaseNestedScrollActivity implements View.OnClickListener {

    /**
     * Read once in initData from CityConfig.getPreferredCity. It decides the protocol text, which
     * protocol page opens and which branch runs after the loading request.
     */
    private CityConfig.City currentCity;
    private CheckBox agreeCheckBox;
    private Button openCardButton;
    private TextView protocolTextView;
    private TextView otherTextView;
    private LinearLayout huaweiLayout;
    private LinearLayout protocolLayout;
    private String agreeTip;

    /**
     * Reused for the support-city confirmation dialog; the confirm and cancel listeners of
     * showOpenCityDialog dismiss it through this field.
     */
    CommonDialog dialog;
    private CommonDialog locationDialog;
    /**
     * locatingCityName and cityCode are set by the location listener and later read by
     * querySupportCity and showOpenCityDialog, so they are only valid after a location callback.
     */
    private String locatingCityName;
    private String cityCode;
    private int cardState = 0;
    /**
     * Both coarse and fine location must be granted before the Guangdong branch can continue to
     * initBackButton.
     */
    private String[] locationPermissions = new String[] { "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION" };
    /**
     * Matched in onRequestPermissionsResult; locationSettingsRequestCode below is matched in
     * onActivityResult after the location settings screen returns.
     */
    private int locationPermissionRequestCode = 100;
    private int locationSettingsRequestCode = 1315;

    private static final int REQUEST_CODE_UNUSED = 1111;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Logger.logInfo("11111", "onRequestPermissionsResult requestCode:" + requestCode);
        // Results for other request codes are ignored. If any location permission is denied, the
        // user is sent to this app's details page in system settings, and initBackButton does not
        // run until the flow is started again.
        if (requestCode == locationPermissionRequestCode) {
            if (PermissionHelper.isAllGranted(grantResults)) {
                initBackButton();
            } else {
                showToast("\u8bf7\u5f00\u542f\u5b9a\u4f4d\u6743\u9650");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_open_card;
    }

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return OpenCardNavigator.class;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The footer layout has to be added before findViewById can find btnOk.
        addFootLayout(R.layout.layout_opencard_foot);

        openCardButton = (Button) findViewById(R.id.btnOk);
        openCardButton.setText("\u7acb\u5373\u5f00\u5361");
        // This runs before initViews assigns agreeCheckBox, which is fine because the listener
        // reads the checkbox only when the button is clicked.
        updateOpenCardButton(false);

        initViews();
        // Registered here and unregistered with the same operator and receiver in onDestroy; any
        // broadcast delivered to it switches the screen to its fallback view.
        OperatorFactory.getInstance()
                .getOperator(4098)
                .register(this, nfcReceiver);
        currentCity = CityConfig.getPreferredCity(getActivity());

        agreeTip = getString(R.string.please_agree);
        // Nanjing, Guangdong codes and Zhengzhou each get their own protocol title in book-title
        // brackets; every other city gets empty text, and onClick does nothing for it either.
        if (currentCity.getCityCode().equals(CityConfig.City.JS_NANJING.getCityCode())) {
            protocolTextView.setText("\u300a" + getString(R.string.jlt_open_card_protocol) + "\u300b");
        } else if (CityConfig.isGuangdongCode(currentCity.getCityCode())) {
            protocolTextView.setText("\u300a" + getString(R.string.lnt_open_card_protocol) + "\u300b");
        } else if (currentCity.getCityCode().equals(CityConfig.City.HN_ZHENGZHOU.getCityCode())) {
            protocolTextView.setText("\u300a" + getString(R.string.lct_open_card_protocol) + "\u300b");
        } else {
            protocolTextView.setText("");
        }

    }

    private void initViews() {
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        agreeCheckBox.setOnClickListener(this);
        protocolTextView = (TextView) findViewById(R.id.tv_protocol);
        protocolTextView.setOnClickListener(this);
        huaweiLayout = (LinearLayout) findViewById(R.id.ll_huawei);
        huaweiLayout.setOnClickListener(this);
        protocolLayout = (LinearLayout) findViewById(R.id.ll_protocol);
        // The protocol row is made visible here and hidden again only by loadCardInfo when an
        // existing card is found.
        protocolLayout.setVisibility(View.VISIBLE);

        otherTextView = (TextView) findViewById(R.id.tv_other);
        otherTextView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Clicks on the checkbox, the Huawei row and the other text are delivered here as well,
        // but only the protocol text triggers an action.
        if (v.getId() == R.id.tv_protocol) {
            if (currentCity.getCityCode().equals(CityConfig.City.JS_NANJING.getCityCode())) {
                DisplayUtils.showProtocol(this, getString(R.string.jlt_open_card_protocol), "/appProtocol/sljsjlt_open_card_protocol.html");

            } else if (CityConfig.isGuangdongCode(currentCity.getCityCode())) {
                // For Guangdong, the is_union_card extra picks between two protocol pages with the
                // same title.
                if (getIntent().getBooleanExtra("is_union_card", false))
                    DisplayUtils.showProtocol(this, getString(R.string.lnt_open_card_protocol), "/appProtocol/sllnt(2)_open_card_protocol.html");
                else
                    DisplayUtils.showProtocol(this, getString(R.string.lnt_open_card_protocol), "/appProtocol/sllnt_open_card_protocol.html");
            } else if (currentCity.getCityCode().equals(CityConfig.City.HN_ZHENGZHOU.getCityCode())) {
                DisplayUtils.showProtocol(this, getString(R.string.lct_open_card_protocol), "/appProtocol/sllct_open_card_protocol.html");
            }
        }
    }

    private void goToMyCardWallet() {
        startActivity(new Intent(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_BUS_CARD)));
        // Finishing removes the open screen from the back stack, so Back from the wallet does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        OperatorFactory.getInstance()
                .getOperator(4098)
                .unregister(this, nfcReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On supported devices, NFC is checked on every resume: if it is off, the NFC dialog is
        // shown; if it is on, the card list is synced again. Unsupported devices get the other
        // text instead of the Huawei row.
        if (CardViewHelper.isHuaweiBrandSupported(this)) {
            if (!NfcHelper.getInstance().isNfcEnabled((Context) this)) {
                DialogUtils.showNfcDialog(this);
            } else {
                loadCardInfo();
            }
        } else {
            otherTextView.setVisibility(View.VISIBLE);
            huaweiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One button has two roles, and calling this swaps both its text and its click listener. With
     * true it opens the card wallet; with false it starts the opening flow.
     */
    private void updateOpenCardButton(boolean hasCard) {
        openCardButton.setText(hasCard ? "\u67e5\u770b\u6211\u7684\u5361\u5305" : "\u7acb\u5373\u5f00\u5361");
        openCardButton.setOnClickListener(hasCard ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMyCardWallet();
            }
        } : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of the checks matters: agreement first, then NFC, and only after both
                // does the loading request go out.
                if (!agreeCheckBox.isChecked()) {
                    showToast(agreeTip);
                    return;
                }
                if (!NfcHelper.getInstance().isNfcEnabled(getActivity())) {
                    DialogUtils.showNfcDialog(getActivity());
                    return;
                }
                DialogUtils.sendRequestWithLoading(OpenCardActivity.this, false,
                        getIntent().getBooleanExtra("is_union_card", false), new Callback2() {
                            @Override
                            public void onFailure(String s, String s1) {
                                showToast("err:" + s1);
                            }

                            @Override
                            public void onSuccess(Object o) {
                                // When the request succeeds, the branch is chosen by city. For a
                                // city that is neither Guangdong nor Jiangsu nor Henan, success
                                // has no further effect.
                                if (CityConfig.isGuangdongCode(currentCity.getCityCode())) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (!PermissionHelper.hasAllPermissions(getActivity(), locationPermissions)) {
                                            // The flow continues in onRequestPermissionsResult
                                            // once the user answers the permission prompt.
                                            PermissionHelper.requestPermissions2(OpenCardActivity.this, locationPermissions, locationPermissionRequestCode);
                                        } else if (PermissionHelper.hasAllPermissions(getActivity(), locationPermissions)) {
                                            initBackButton();
                                        }
                                    } else {
                                        // Before Android M location permissions are granted at
                                        // install time, so the flow goes straight to the GPS
                                        // check.
                                        initBackButton();
                                    }
                                } else if (CityConfig.isJiangsu(currentCity) || CityConfig.isHenan(currentCity)) {

                                    if (currentCity.getCityCode().equals(CityConfig.City.JS_NANJING.getCityCode())) {
                                        // Only Nanjing checks real-name status; other Jiangsu and
                                        // Henan cities skip straight to the intent below.
                                        if (!UserPref.getInstance(getActivity()).isAuth()) {
                                            showRealNameDialog();
                                            return;
                                        }
                                    }
                                    Intent openCardIntent = new Intent(getActivity(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_OPEN_CARD_DETAIL));
                                    openCardIntent.putExtra("OpenCardType", 0);
                                    openCardIntent.putExtra("flag_setsm_code", "HW");
                                    openCardIntent.putExtra("appSupportBizCode", getIntent().getStringExtra("appSupportBizCode"));
                                    openCardIntent.putExtra("is_union_card",           getIntent().getBooleanExtra("is_union_card", false));
                                    // Here the city code comes from the preferred city. In the
                                    // Guangdong path, showOpenCityDialog uses the recommended
                                    // city's app code instead.
                                    openCardIntent.putExtra("flag_city_code", CityConfig.getPreferredCity(OpenCardActivity.this).getCityCode());
                                    openCardIntent.putExtra("couponInfo", getIntent().getSerializableExtra("couponInfo"));
                                    startActivity(openCardIntent);
                                    finish();
                                }
                            }
                        });
            }
        });
    }

    private void loadCardInfo() {
        LogDbHelper.saveDefaultLog();
        delegate.showLoading("\u6b63\u5728\u52a0\u8f7d...");
        // Card sync runs on every resume where NFC is enabled, and the loading indicator is
        // dismissed on both success and failure.
        TsmProxy.create(currentCity.getCityCode(),
                getIntent().getBooleanExtra("is_union_card", false)).syncCards(new Callback2<TsmCard>() {
            @Override
            public void onSuccess(TsmCard tsmCard) {
                delegate.dismissLoading();
                // The screen switches to wallet mode only if the synced card has a non-empty card
                // number and a non-empty balance; otherwise, or when sync fails, it stays in
                // opening mode.
                if (!TextUtils.isEmpty(tsmCard.getCardNo()) && !TextUtils.isEmpty(tsmCard.getBalance())) {
                    updateOpenCardButton(true);
                    protocolLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                delegate.dismissLoading();
            }
        });
    }

    private BroadcastReceiver nfcReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showToast("\u8be5\u673a\u578b\u4e0d\u652f\u6301\u7a7a\u4e2d\u5f00\u5361");
            // Because delegate is checked for null here, a broadcast is tolerated even when
            // delegate is not set.
            if (null != delegate) {
                delegate.dismissLoading();
            }
            otherTextView.setVisibility(View.VISIBLE);
            huaweiLayout.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the location settings screen returns, initBackButton runs again whatever the result
        // code is. If GPS is still off, the location dialog appears again.
        if (requestCode == locationSettingsRequestCode) {
            initBackButton();
        }
    }

    public void initBackButton() {
        LogDbHelper.saveDefaultLog();
        // Only the GPS provider is checked; network-based location being on does not count.
        boolean gpsIsstart = ((LocationManager) this.getSystemService( Context.LOCATION_SERVICE )).isProviderEnabled( LocationManager.GPS_PROVIDER );
        if ( gpsIsstart ) {
            // Starts the AMap location request; the method name does not match what it does.
            getContentLayoutId();
        } else {
            showLocationServiceDialog();
        }
    }

    private void showLocationServiceDialog() {
        LogDbHelper.saveDefaultLog();
        // Confirm opens the system location settings for a result, which comes back through
        // onActivityResult; cancel only dismisses the dialog and leaves the flow stopped.
        locationDialog = CommonDialog.create( getActivity() ).withConfirm( true, "\u5f00\u542f", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivityForResult(intent, locationSettingsRequestCode);
                locationDialog.dismiss();
            }
        } ).withCancel( true, "\u53d6\u6d88", new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
                locationDialog.dismiss();
            }
        } ).withMessage( "\u9700\u542f\u52a8\u3010\u5b9a\u4f4d\u3011\u670d\u52a1" );
        locationDialog.show();
    }

    public void getContentLayoutId() {
        LogDbHelper.saveDefaultLog();
        // This loading indicator is dismissed in querySupportCity's callbacks, which run only
        // after a location callback.
        delegate.showLoading("\u6b63\u5728\u52a0\u8f7d...");
        // Uses the application context, so the client does not hold a reference to this activity.
        final AMapLocationClient locationClient = new AMapLocationClient( getApplicationContext() );
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode( AMapLocationClientOption.AMapLocationMode.Hight_Accuracy );
        option.g( true );
        locationClient.setLocationOption( option );
        AMapLocationListener locationListener = new AMapLocationListener() {

            @Override
            public void onLocationChanged( AMapLocation location ) {

                if ( null != location ) {

                    // When location.n() is 0, the fix's own coordinates and the values from
                    // location.h() and location.i() are used. Any other value is logged and
                    // replaced by a hard-coded city name, code "020" and a fixed longitude and
                    // latitude pair, so the query still runs.
                    if ( location.n() == 0 ) {
                        //解析定位结果，
                        Logger.logInfo( "11111", "Longitude=" + location.getLongitude() + ", Latitude" + location.getLatitude() );
                        Logger.logInfo( "11111", "locatingCityCode=" + location.i() );
                        locatingCityName = location.h();
                        cityCode = location.i();
                        querySupportCity( location.getLongitude() + "", location.getLatitude() + "" );
                        locationClient.h();
                    } else {
                        Logger.logError( "11111", "location Error, ErrCode:" + location.n() + ", errInfo:"
                            + location.o() );
                        locatingCityName = "\u5e7f\u5dde\u5e02";
                        cityCode = "020";
                        querySupportCity( "113.324438", "23.124565" );
                        locationClient.h();

                    }
                }
            }
        };
        locationClient.setLocationListener( locationListener );
        locationClient.f();
    }

    /**
     * The request sends the device CPLC from DevicePref with the coordinates as strings. Errors
     * and failures dismiss the loading indicator and show the server message as a toast.
     */
    private void querySupportCity(String lng, String lat) {
        SupportCityParam params = new SupportCityParam();
        params.setCplc(DevicePref.getInstance(this).getCplc());
        params.setLat(lat);
        params.setLng(lng);
        ServiceFactory.create(ApiService.class).getSupportCity(false, this, params, new ErrorCallback<SupportCityResult>() {
            @Override
            public void onError(int errorCode, String message) {
                delegate.dismissLoading();
                showToast(message);
            }

            @Override
            public void onFailure(String error, Exception e) {
                delegate.dismissLoading();
                showToast(error);
            }

            @Override
            public void onSuccess(SupportCityResult result) {
                delegate.dismissLoading();
                final SupportCityResult.SupportCity city = result.getRecommendedCity();

                // isSame depends only on the cityCode from location, not on the recommended city,
                // and it picks which of the two dialog messages is shown.
                boolean isSame = CardConfig.isUsingAMapCity(cityCode);
                showOpenCityDialog(city, isSame);
            }
        });

    }

    private void showRealNameDialog() {
        // This local dialog shadows the field of the same name. It cannot be cancelled by touch or
        // the back key, so the user must choose: cancel closes the activity, and confirm opens
        // real-name authentication while keeping this screen.
        final CommonDialog dialog = CommonDialog.create(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.withMessage("\u5f00\u5361\u524d\u9700\u5b9e\u540d\u8ba4\u8bc1");
        dialog.withCancel(true, "\u53d6\u6d88", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.withConfirm(true, "\u53bb\u5b9e\u540d", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_REAL_NAME_STYLE)));
            }
        });
        dialog.show();
    }

    private void showOpenCityDialog(final SupportCityResult.SupportCity city, boolean isSame) {
        // The card name comes from CardConfig using the recommended city's app code, and the same
        // code is later passed to the detail screen as flag_city_code.
        String cardName = CardConfig.findCardByCityCode(city.getApp_code()).getLocalName();
        String locationInfo;
        if (isSame) {
            locationInfo = "\u60a8\u76ee\u524d\u5b9a\u4f4d\u57ce\u5e02\u4e3a" + locatingCityName + "\uff0c\u73b0\u5c06\u4e3a\u60a8\u5f00\u901a" + cardName + "\u5361\u670d\u52a1";
        } else {
            locationInfo = "\u60a8\u76ee\u524d\u5b9a\u4f4d\u6240\u5728\u57ce\u5e02\u5f00\u5361\u670d\u52a1\u6b63\u5728\u7ef4\u62a4\u4e2d\uff0c\u73b0\u53ef\u4e3a\u60a8\u5f00\u901a" + cardName + "\u5361\u670d\u52a1";
        }
        // The message the user sees is also written to the log database.
        LogDbHelper.saveLog(locationInfo);
        dialog = CommonDialog.create(getActivity())
                .withConfirm(true, "\u786e\u8ba4", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent openCardIntent = new Intent(OpenCardActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_OPEN_CARD_DETAIL));
                        openCardIntent.putExtra("OpenCardType", 0);
                        openCardIntent.putExtra("couponInfo", getIntent().getSerializableExtra("couponInfo"));
                        openCardIntent.putExtra("flag_setsm_code", "HW");
                        // The detail screen gets the recommended city from the server, which may
                        // differ from the preferred city read in initData.
                        openCardIntent.putExtra("flag_city_code", city.getApp_code());
                        openCardIntent.putExtra("appSupportBizCode",
                                getIntent().getStringExtra("appSupportBizCode"));
                        openCardIntent.putExtra("is_union_card", getIntent().getBooleanExtra("is_union_card", false));
                        startActivity(openCardIntent);
                        dialog.dismiss();
                        finish();
                    }
                })
                .withCancel(true, "\u53d6\u6d88", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).withMessage(locationInfo);
        dialog.show();
    }
}
