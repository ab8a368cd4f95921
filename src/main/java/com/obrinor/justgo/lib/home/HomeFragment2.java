/*
 * Drives a home screen whose function grid is built from server channel data: each cell carries a
 * channel code, and clicks dispatch on that code rather than on position alone. mainFunctionList
 * backs both the adapter and the click lookup, so refreshCardData refills them together. The three
 * placeholders from initChildViews have http false and are ignored on click. The selected city
 * comes from CityConfig, set by the city selector or by the location result in refreshIfStale;
 * onResume detects a change and refreshCity reloads banners and channels. Helpers for sign-in, the
 * real-name prompt and the ride-code launch are also here.
 */
package com.obrinor.justgo.lib.home;

import android.graphics.Rect;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.result.OperationResult;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.HomeChannelParam;
import com.obrinor.justgo.lib.entity.params.RideStatusParam;
import com.obrinor.justgo.lib.entity.result.GoSignResult;
import com.obrinor.justgo.lib.entity.result.HomeChannelResult;
import com.obrinor.justgo.lib.entity.result.RideStatusResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.navigation.routes.MoveCardNavigator;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.carcode.CarCodeActivity;
import com.obrinor.justgo.lib.ui.common.carcode.CarCodeOpenActivity;
import com.obrinor.justgo.lib.utils.ClickUtils;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.ToastUtils;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.justgo.lib.utils.invoice.InvoiceHelper;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.ResultDialog;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import cwh.slide.SlideRefreshLayout;

import java.util.List;

public class HomeFragment2 extends HomeFragment implements View.OnClickListener {

    protected TextView cityText;

    protected ImageView logoView;

    /**
     * Request code passed to the city list activity and checked again in onActivityResult.
     */
    private static int cityRequestCode = 1;



    /**
     * Despite its name, calls goSign with no params and reports the outcome through ResultDialog.
     * Success shows SING_SUCCESS and reloads member mileage through loadMemberMileage, and failure
     * shows SING_FAILE. Error code 40003 is shown as ALREADY_SING; any other error code shows the
     * server message in a toast.
     */
    private void bindClickListeners() {

        ServiceFactory.create(ApiService.class).goSign(true, getActivityHost(), null, new ErrorCallback<GoSignResult>() {
            @Override
            public void onFailure(String failureMessage, Exception e) {
                showSignToast(OperationResult.SING_FAILE);
            }

            @Override
            public void onSuccess(GoSignResult result) {
                showSignToast(OperationResult.SING_SUCCESS);
                loadMemberMileage();
            }

            @Override
            public void onError(int code, String errorMessage) {
                if (code == 40003) {
                    showSignToast(OperationResult.ALREADY_SING);
                } else {
                    ToastUtils.showToast(getContext(), errorMessage);
                }
            }
        });
    }





    /**
     * Despite its name, requests a high-accuracy AMap location and maps it to a city. The province
     * string compared below selects JS_NANJING, and any other province selects HN_ZHENGZHOU. The
     * choice is saved in CityConfig, the label is set and refreshCity reloads the content. Results
     * where location.n() is not 0 are only logged, and a null location is ignored.
     */
    private void refreshIfStale() {
        AMapLocationClient locationClient = new AMapLocationClient(getContext().getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.g(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    if (location.n() == 0) {
                        LogDbHelper.saveLog("定位结果："+location.v());

                        Logger.logInfo("11111", "getProvince=" + location.v());

                        // Calling equals on the constant keeps a null province from throwing; null
                        // takes the HN_ZHENGZHOU branch.
                        if ("江苏省".equals(location.v())) {
                            CityConfig.saveSelectedCity(CityConfig.City.JS_NANJING, getContext());
                            cityText.setText("南京");
                        } else {
                            CityConfig.saveSelectedCity(CityConfig.City.HN_ZHENGZHOU, getContext());
                            cityText.setText("郑州");
                        }

                        // The city is saved before refreshCity runs because refreshCity and
                        // refreshCardData read it back from CityConfig.
                        refreshCity();
                        locationClient.h();
                    } else {
                        // On the failure branch the city, label and content stay as they were;
                        // only the log entries record it.
                        LogDbHelper.saveLog("定位结果：失败   "+location.o());

                        Logger.logError("11111", "location Error, ErrCode:"
                                + location.n() + ", errInfo:" + location.o());
                    }
                }
            }
        });
        locationClient.f();
    }

    /**
     * 刷新城市地标
     */
    private void refreshCity() {
        // Clears the old city's channel list and grid before reloading, so old cells cannot be
        // tapped while the new request is pending.
        mainFunctionList.clear();
        busCardHelper.clear();
        busCardHelper.notifyDataSetChanged();

        loadBanners();
        // No placeholders are re-added here, so the grid stays empty until refreshCardData gets a
        // non-empty list.
        refreshCardData();

        //更新定位城市标识图
        CityConfig.City city = CityConfig.getSelectedCity(getContext());
        homeCardText.setText(city.getLocalName());
        logoView.setImageResource(city.getSmallLogo());


    }


    /**
     * Two-button prompt for logged-in users who are not authorised: cancel dismisses it, and
     * confirm opens ACT_REAL_NAME_STYLE.
     */
    private void showRealNameDialog() {
        final CommonDialog dialog = CommonDialog.create(getContext());
        dialog.withMessage("您尚未实名?");
        dialog.withCancel(true, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.withConfirm(true, "去实名", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),
                        ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_REAL_NAME_STYLE));
                startActivitySafely(intent);
            }
        });
        dialog.show();
    }


    /**
     * 绑定网格图标的点击事件
     */
    @Override
    protected void bindGridListeners() {

        // Keeps the base class's grid bindings, then sets the channel-code item listener below.
        super.bindGridListeners();
        trafficGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Position indexes mainFunctionList, which must stay in the same order as the
                // adapter; initChildViews and refreshCardData fill both from the same list.
                HomeChannelResult.ChannelMapBean.HomeMainFunctionBean homeMainFunctionBean = mainFunctionList.get(position);

                // Placeholder beans from initChildViews have http false, so taps before the server
                // list arrives do nothing.
                if (!homeMainFunctionBean.isHttp()) {
                    return;
                }
                // A valid value of "2" goes straight to the coming-soon toast, before the channel
                // code is read.
                if (homeMainFunctionBean.getValid().equals("2")) {
                    showComingSoonToast();
                    return;
                }
                String channelCode = homeMainFunctionBean.getChannelCode();

                // Dispatches on the channel code. invite_friends and sign_in only show the
                // coming-soon toast, and a code not listed here does nothing.
                if (channelCode.equals("recharge")) {
                    DisplayUtils.openRecharge(getContext());

                } else if (channelCode.equals("query")) {
                    Intent intent = new Intent(getContext(),
                            ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_CARD_SEARCH));
                    startActivitySafely(intent);

                } else if (channelCode.equals("enroll_card")) {
                    //跳转注册公交卡页。
                    DisplayUtils.openEnrollCard(HomeFragment2.this,"");


                } else if (channelCode.equals("sip_card")) {
                    ModuleRegistry.getInstance().getModule(MoveCardNavigator.class)
                            .openMoveCardIntroduce(getActivityHost(),HomeFragment2.this);

                } else if (channelCode.equals("ride_code")) {

                    // Login is checked before real-name status, so a logged-out user never sees
                    // the real-name prompt.
                    if (!UserLoginUtils.isLoggedIn(getContext())) {
                        DialogUtils.showLoginDialog(getContext());
                        return;
                    }

                    if (!UserPref.getInstance(getContext()).isAuth()) {
                        showRealNameDialog();
                        return;
                    }
                    //骑行码跳转
                    loadCardList();
                } else if (channelCode.equals("invite_friends")) {
                    //邀请好友
                    showComingSoonToast();
                } else if (channelCode.equals("about_shunlu")) {
                    Intent intent = new Intent(getContext(),
                            ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ABOUT_US));
                    startActivity(intent);


                } else if(channelCode.equals("sign_in")){

                    showComingSoonToast();

                } else if(channelCode.equals("make_invoice")){
                    new InvoiceHelper(getActivityHost()).openLctInvoiceIndex();
                }
            }
        });
    }

    /**
     * Same flow as in CityHomeFragment: ride status "1" opens CarCodeActivity with cardNo, and any
     * other status opens CarCodeOpenActivity with signingStatus. Failures and errors only show
     * their message in a toast.
     */
    public void loadCardList() {

        RideStatusParam param = new RideStatusParam();
        param.setAreaNo(CityConfig.getSelectedCity(getContext()).getCityCode());
        ServiceFactory.create(ApiService.class).getRideStatus(true, getActivityHost(), param, new ErrorCallback<RideStatusResult>() {
            @Override
            public void onFailure(String failureMessage, Exception e) {
                com.blankj.utilcode.util.ToastUtils.showShort(failureMessage);
            }

            @Override
            public void onSuccess(RideStatusResult result) {
                if (result.getStatus().equals("1")) {
                    Intent intent = new Intent(getActivity(), CarCodeActivity.class);
                    intent.putExtra("cardNo", result.getCardNo());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CarCodeOpenActivity.class);
                    intent.putExtra("signingStatus", result.getSigningStatus());
                    startActivity(intent);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                com.blankj.utilcode.util.ToastUtils.showShort(errorMessage);
            }
        });
    }


    /**
     * Fetches the home_main_function channels for the selected city. A non-empty result replaces
     * both mainFunctionList and the adapter contents and resizes the grid. An empty list or a
     * failed request keeps what is shown, and failures only show a toast. It is called from
     * onCreateContent, onRefresh and refreshCity.
     */
    public void refreshCardData() {

        HomeChannelParam param = new HomeChannelParam();
        param.setTypeCode("home_main_function");
        param.setCityCode(CityConfig.getSelectedCity(getContext()).getCityCode());
        ServiceFactory.create(ApiService.class).getHomeChannel(false, getActivityHost(), param, new ErrorCallback<HomeChannelResult>() {
            @Override
            public void onSuccess(HomeChannelResult result) {
                if (result.getChannelMap().getHome_main_function().size() > 0) {
                    List<HomeChannelResult.ChannelMapBean.HomeMainFunctionBean> home_main_function = result.getChannelMap().getHome_main_function();

                    //如果没有NFC,删除注册公交卡那一块选项
                    if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {

                        for (int i = 0; i < home_main_function.size(); i++) {
                            if (home_main_function.get(i).getChannelCode().equals("enroll_card")) {
                                home_main_function.remove(i);
                            }
                        }
                    }

                    // Both lists are cleared before refilling so the click lookup by position and
                    // the adapter hold the same items.
                    busCardHelper.clear();
                    mainFunctionList.clear();
                    mainFunctionList.addAll(home_main_function);

                    int size = home_main_function.size();
                    // Column count equals the item count and the spacing is that count in dp, so 4
                    // items give 4 columns and dpToPx(4) spacing.
                    trafficGrid.setNumColumns(size);
                    trafficGrid.setHorizontalSpacing(DisplayUtils.dpToPx(getContext(), size));

                    busCardHelper.addAllAndNotify(mainFunctionList);
                    trafficGrid.setAdapter(busCardHelper);
                }
            }

            @Override
            public void onFailure(String failureMessage, Exception e) {
                com.blankj.utilcode.util.ToastUtils.showShort(failureMessage);

            }

            @Override
            public void onError(int code, String errorMessage) {
                com.blankj.utilcode.util.ToastUtils.showShort(errorMessage);
            }
        });
    }

    /**
     * Pull-to-refresh also reloads the channel grid after the base class's own refresh.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshCardData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from the city list (cityRequestCode), or from any screen returning
        // result code 10011, this asks the banner to bring an empty rectangle at its origin on
        // screen immediately. That lets scrolling parents move back to the banner's top.
        if (requestCode == cityRequestCode || resultCode == 10011) {
            getContentContainer().findViewById(R.id.vp_banner).requestRectangleOnScreen(new Rect(), true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Applies city changes made in the selector: the label gets the current name, and refreshCity
     * runs only if the name changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        String oldCity = cityText.getText().toString();
        String cityName = CityConfig.getSelectedCity(getContext()).getCityName();
        cityText.setText(cityName);
        if (!oldCity.equals(cityName)) {
            refreshCity();
        }
    }

    /**
     * Seeds three placeholder cells, one bean with http false added three times, in a 3-column
     * grid with 3dp spacing. They also go into mainFunctionList, so position lookups in the click
     * handler stay in range before real data arrives.
     */
    @Override
    protected void initChildViews() {
        trafficGrid.setNumColumns(3);
        HomeChannelResult.ChannelMapBean.HomeMainFunctionBean homeMainFunctionBean = new HomeChannelResult.ChannelMapBean.HomeMainFunctionBean();
        homeMainFunctionBean.setHttp(false);
        homeMainFunctionBean.setImageId(R.mipmap.home_img_topbig_default);
        mainFunctionList.add(homeMainFunctionBean);
        mainFunctionList.add(homeMainFunctionBean);
        mainFunctionList.add(homeMainFunctionBean);
        trafficGrid.setHorizontalSpacing(DisplayUtils.dpToPx(getContext(), 3.0F));
        busCardHelper.addAllAndNotify(mainFunctionList);
        trafficGrid.setAdapter(busCardHelper);
    }

    /**
     * Loads the channel grid once when the content is created; later reloads come from onRefresh
     * and city changes.
     */
    @Override
    protected void onCreateContent(Bundle savedInstanceState, ViewGroup parent, SlideRefreshLayout pullRefreshLayout, View topHeaderView) {
        super.onCreateContent(savedInstanceState, parent, pullRefreshLayout, topHeaderView);
        refreshCardData();
    }

    /**
     * Shows the given sign-in outcome in a new ResultDialog on each call.
     */
    private void showSignToast(OperationResult operationResult) {
        ResultDialog dialog = new ResultDialog(getContext());
        dialog.showResult(operationResult);
    }

    /**
     * Opens the city list for a result with cityRequestCode, sliding it in while this screen stays
     * in place; onActivityResult and onResume handle the return.
     */
    protected void openCitySelector(View v) {
        Intent intent = new Intent(getContext(),
                ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_CITY_LIST));
        startActivityForResultSafely(intent, cityRequestCode);
        getActivity().overridePendingTransition(
                R.anim.actionsheet_dialog_in, R.anim.stay_activity);
    }

    @Override
    protected void bindContentView(ViewGroup parent) {
        findView(R.layout.layout_home_top);
        RelativeLayout rlTop = (RelativeLayout) parent.findViewById(R.id.rl_top);
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        // Adds the status bar height to the header's layout height, so 150px plus a 60px status
        // bar gives 210px. This relies on rl_top having a fixed pixel height in layout_home_top.
        topParams.height = topParams.height + DisplayUtils.getStatusBarHeight(getContext());
        rlTop.setLayoutParams(topParams);

        // These views are read later by onResume, refreshCity and refreshIfStale, so they must be
        // bound here first.
        cityText = (TextView) parent.findViewById(R.id.tv_top_city);
        logoView = (ImageView) parent.findViewById(R.id.home_top_icon);
        homeCardText = (TextView) parent.findViewById(R.id.home_card);

        parent.findViewById(R.id.home_top_right_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCitySelector(v);
            }
        });

        // The service entry in the header opens the ACT_ONE_STOP screen.
        parent.findViewById(R.id.home_top_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),
                        ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ONE_STOP));
                startActivitySafely(intent);
            }
        });

    }
}
