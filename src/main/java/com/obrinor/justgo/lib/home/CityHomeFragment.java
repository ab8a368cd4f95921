/*
 * Shows the city-specific top of the home screen: a city label and logo, plus a grid of main
 * functions whose clicks depend on the selected city. On each resume the label is compared with
 * the city selected in CityConfig. A change resets the lists and shows three placeholder cells
 * through bindClickListeners, then refreshCardData replaces them with the server's channel list.
 * Grid clicks use only the cell position, so positions 0 to 3 keep fixed meanings whatever the
 * server returns. Ride-code access runs a login check, then a real-name check, then loadCardList.
 */
package com.obrinor.justgo.lib.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.HomeChannelParam;
import com.obrinor.justgo.lib.entity.params.RideStatusParam;
import com.obrinor.justgo.lib.entity.result.HomeChannelResult;
import com.obrinor.justgo.lib.entity.result.RideStatusResult;
import com.obrinor.justgo.lib.ui.common.carcode.CarCodeActivity;
import com.obrinor.justgo.lib.ui.common.carcode.CarCodeOpenActivity;
import com.obrinor.justgo.lib.utils.ClickUtils;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.navigation.routes.MoveCardNavigator;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends HomeFragment, which supplies trafficGrid, busCardHelper, mainFunctionList, homeCardText,
 * loadBanners and the toast and start helpers used below.
 */
public class CityHomeFragment extends HomeFragment implements View.OnClickListener {

    /**
     * Label holding the selected city's name; onResume compares its old text with CityConfig to
     * detect a city change.
     */
    protected TextView cityText;

    protected ImageView logoView;

    /**
     * Despite its name, resets the home content for a newly selected city. It empties
     * mainFunctionList and the grid adapter, reloads banners, puts back three placeholder cells
     * through initChildViews, and swaps in the city's local name and small logo. onResume calls it
     * only on a city change, just before refreshCardData.
     */
    private void bindClickListeners() {

        mainFunctionList.clear();
        busCardHelper.clear();
        // Notifying right after clearing makes the grid drop the old city's cells before the
        // placeholders are added again.
        busCardHelper.notifyDataSetChanged();

        loadBanners();
        initChildViews();

        //更新定位城市标识图
        CityConfig.City city = CityConfig.getSelectedCity(getContext());
        homeCardText.setText(city.getLocalName());
        logoView.setImageResource(city.getSmallLogo());

    }

    /**
     * Despite its name, shows a two-button dialog: cancel only dismisses it, and confirm opens the
     * ACT_REAL_NAME_STYLE activity resolved by ActivityRouter. Used when a logged-in user taps the
     * ride-code cell while UserPref.isAuth is false.
     */
    private void refreshIfStale() {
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

        // Keeps the base class's grid bindings, then sets the city-aware item listener below.
        super.bindGridListeners();
        trafficGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Rapid repeat taps are dropped so one tap cannot start the same screen twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Cells are matched by position, not by channel code: 0 is recharge, 1 is card
                // search, 2 is card enrolment and 3 is ride code or card transfer. Positions 0 to
                // 2 act only when the selected city has the GD_GUANGZHOU city code; other cities
                // get the coming-soon toast.
                switch (position) {
                    case 0:
                        if (CityConfig.getSelectedCity(getContext()).getCityCode().equals(CityConfig.City.GD_GUANGZHOU.getCityCode())) {

                            DisplayUtils.openRecharge(getContext());
                        } else {
                            showComingSoonToast();
                        }
                        break;
                    case 1:
                        if (CityConfig.getSelectedCity(getContext()).getCityCode().equals(CityConfig.City.GD_GUANGZHOU.getCityCode())) {

                            Intent intent = new Intent(getContext(),
                                    ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_CARD_SEARCH));
                            startActivitySafely(intent);
                        } else {
                            showComingSoonToast();
                        }
                        break;
                    case 2:
                        if (CityConfig.getSelectedCity(getContext()).getCityCode().equals(CityConfig.City.GD_GUANGZHOU.getCityCode())) {

                            //跳转注册公交卡页。
                            DisplayUtils.openEnrollCard(CityHomeFragment.this,"");
                        } else {
                            showComingSoonToast();
                        }
                        break;
                    case 3:
                        // For JS_NANJING, JS_YANGZHOU, JS_SUQIAN and JS_XUZHOUD this cell is the
                        // ride code; any other city, GD_GUANGZHOU included, opens the move-card
                        // introduction from the MoveCardNavigator module.
                        if (CityConfig.getSelectedCity(getContext()).equals(CityConfig.City.JS_NANJING) ||
                                CityConfig.getSelectedCity(getContext()).equals(CityConfig.City.JS_YANGZHOU) ||
                                CityConfig.getSelectedCity(getContext()).equals(CityConfig.City.JS_SUQIAN) ||
                                CityConfig.getSelectedCity(getContext()).equals(CityConfig.City.JS_XUZHOUD)) {

                            // Order matters here: a logged-out user gets the login dialog first,
                            // and the real-name check runs only once logged in.
                            if (!UserLoginUtils.isLoggedIn(getContext())) {
                                DialogUtils.showLoginDialog(getContext());
                                return;
                            }

                            if (!UserPref.getInstance(getContext()).isAuth()) {
                                refreshIfStale();
                                return;
                            }
                            //骑行码跳转
                            loadCardList();
                        } else {
                            //移卡办理
                            ModuleRegistry.getInstance().getModule(MoveCardNavigator.class)
                                    .openMoveCardIntroduce(getActivityHost(),CityHomeFragment.this);
                        }
                        break;

                }
            }
        });
    }

    /**
     * Asks the server for the ride status of the selected city's code. Status "1" opens
     * CarCodeActivity with the returned cardNo; any other status opens CarCodeOpenActivity with
     * signingStatus. Failures and server errors only show their message in a toast.
     */
    public void loadCardList() {

        RideStatusParam param = new RideStatusParam();
        param.setAreaNo(CityConfig.getSelectedCity(getContext()).getCityCode());
        ServiceFactory.create(ApiService.class).getRideStatus(true, getActivityHost(), param, new ErrorCallback<RideStatusResult>() {
            @Override
            public void onFailure(String failureMessage, Exception e) {
                ToastUtils.showShort(failureMessage);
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
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    /**
     * Loads the home_main_function channels for the selected city and, if the list is non-empty,
     * replaces the placeholder cells with them. Column count and spacing follow the item count, so
     * 4 items give 4 columns and dpToPx(4) spacing. An empty list keeps the placeholders.
     * mainFunctionList is left alone because this class's click handler works by position.
     */
    public void refreshCardData() {

        HomeChannelParam param = new HomeChannelParam();
        param.setTypeCode("home_main_function");
        param.setCityCode(CityConfig.getSelectedCity(getContext()).getCityCode());
        ServiceFactory.create(ApiService.class).getHomeChannel(true, getActivityHost(), param, new ErrorCallback<HomeChannelResult>() {
            @Override
            public void onSuccess(HomeChannelResult result) {
                // Logs the whole response as JSON.
                LogUtils.d(new Gson().toJson(result));
                if (result.getChannelMap().getHome_main_function().size() > 0) {

                    busCardHelper.clear();
                    busCardHelper.addAll(result.getChannelMap().getHome_main_function());
                    int size = result.getChannelMap().getHome_main_function().size();
                    trafficGrid.setNumColumns(size);
                    trafficGrid.setHorizontalSpacing(DisplayUtils.dpToPx(getContext(), size));

                    busCardHelper.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String failureMessage, Exception e) {
                ToastUtils.showShort(failureMessage);

            }

            @Override
            public void onError(int code, String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    /**
     * Opens the ACT_CITY_ENV screen; bindContentView wires it to the top-right layout.
     */
    protected void openCityEnvironment(View v) {
        Intent intent = new Intent(getContext(),
                ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_CITY_ENV));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    /**
     * Writes the current city name into cityText, then rebuilds only when it differs from the
     * previous text. If the label showed one city and CityConfig now returns another, the grid is
     * reset and reloaded; if the name is the same, nothing is refetched.
     */
    @Override
    public void onResume() {
        super.onResume();
        String oldCity = cityText.getText().toString();
        String cityName = CityConfig.getSelectedCity(getContext()).getCityName();
        cityText.setText(cityName);
        if (!oldCity.equals(cityName)) {
            bindClickListeners();
            refreshCardData();
        }
    }

    /**
     * Shows three placeholder cells in a 3-column grid with 3dp spacing and attaches busCardHelper
     * as the adapter. The same bean, with http false and the default image, is added three times.
     * refreshCardData later replaces these cells.
     */
    @Override
    protected void initChildViews() {

        trafficGrid.setNumColumns(3);
        trafficGrid.setHorizontalSpacing(DisplayUtils.dpToPx(getContext(), 3.0F));

        List<HomeChannelResult.ChannelMapBean.HomeMainFunctionBean> list = new ArrayList<>();
        HomeChannelResult.ChannelMapBean.HomeMainFunctionBean homeMainFunctionBean = new HomeChannelResult.ChannelMapBean.HomeMainFunctionBean();
        homeMainFunctionBean.setHttp(false);
        homeMainFunctionBean.setImageId(R.mipmap.home_img_topbig_default);
        list.add(homeMainFunctionBean);
        list.add(homeMainFunctionBean);
        list.add(homeMainFunctionBean);
        busCardHelper.addAll(list);
        trafficGrid.setAdapter(busCardHelper);
    }

    @Override
    protected void bindContentView(ViewGroup parent) {
        findView(R.layout.layout_home_top);

        // cityText, logoView and homeCardText are read by onResume and bindClickListeners, so they
        // must be bound here first.
        cityText = parent.findViewById(R.id.tv_top_city);
        logoView = parent.findViewById(R.id.home_top_icon);
        homeCardText = parent.findViewById(R.id.home_card);

        // The top-right layout opens the city environment screen rather than a city picker.
        parent.findViewById(R.id.home_top_right_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCityEnvironment(view);
            }
        });
    }
}
