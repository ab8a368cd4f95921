/*
 * Lets the user pick a city from a server list sorted by pinyin, or take the city found by AMap
 * location. initData builds one shared list, cityRegions, that backs the RecyclerView adapter
 * (which has a header row holding the location views) and the alphabet index ListView. loadCities
 * fills and sorts that list, and startLocation sets locatedCity. Since either can finish first,
 * both call matchLocatedRegion once the other's data is present. Location runs through
 * checkLocationPermission, then checkLocationEnabled, then startLocation, and the permission and
 * settings callbacks re-enter that chain. selectCity saves the choice and force-reloads city
 * business data, closing the screen only if the reload succeeds.
 */
package com.obrinor.justgo.lib.ui.common.universal.city;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSmoothScroller;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.NestedLayoutFragment;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;
import com.obrinor.justgo.lib.entity.result.CityListResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.utils.CityBusinessManager;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.PinyinUtils;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.input.ViewFinder;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * desc: 城市列表界面
 */

public class CityListActivity extends NestedLayoutFragment{
    private AlphabetAdapter alphabetAdapter;
    private CityAdapter cityAdapter;
    private ListView alphabetIndex;
    private RecyclerView cityRecyclerView;
    private TextView locatingText;
    private TextView repositionText;
    private TextView notSupportText;
    private RelativeLayout locatingLayout;
    private NoInternetLayout noInternetLayout;
    private CommonDialog locationDialog;
    private List<CityListResult.CityRegions> cityRegions;
    private LinearLayoutManager layoutManager;
    /**
     * Starts empty so the success callback of loadCities skips matching until a location has
     * arrived.
     */
    private String locatedCity = "";
    /**
     * Region code of the list entry whose name equals the located city. It is cleared on a
     * location failure, and the header tap uses it only when it is non-empty.
     */
    private String selectedRegionCode;
    /**
     * Request codes used only to recognise results in onActivityResult and
     * onRequestPermissionsResult.
     */
    private int locationSettingsRequestCode = 1315;
    private String[] locationPermissions = {"android.permission.ACCESS_COARSE_LOCATION"};

    private int permissionRequestCode = 1001;
    /**
     * City stored before this screen opened, read in initData and saved back if the reload in
     * selectCity fails.
     */
    private CityConfig.City selectedCity;
    private LinearSmoothScroller smoothScroller;

    private void loadCities() {
        // On a server error only the message is shown; on a request failure the no-internet layout
        // appears, and its refresh listener hides it and calls this method again.
        ServiceFactory.create(ApiService.class).queryCityList(true,this, null, new ErrorCallback<CityListResult>() {
            @Override
            public void onError(int code, String message) {
                showError(message);
            }

            @Override
            public void onFailure(String message, Exception e) {
                noInternetLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(CityListResult result) {
                // Appends to the list object that both adapters already hold, so sorting it in
                // place and notifying is enough to refresh the city list and the index.
                cityRegions.addAll(result.getCityRegions());
                Collections.sort(cityRegions, new RegionComparator());
                alphabetAdapter.setData(cityRegions);
                cityAdapter.notifyDataChanged();
                // Covers the case where location finished before the list arrived; the location
                // callback covers the reverse order.
                if (!TextUtils.isEmpty(locatedCity)) {
                    matchLocatedRegion();
                }

            }
        });
    }

    /**
     * Orders regions by the pinyin sort key of their names, so that equal first letters end up
     * next to each other. The letter headers in both adapters depend on this grouping. For
     * example, keys "beijing" and "changsha" give -1 and put Beijing first.
     */
    class RegionComparator implements Comparator<CityListResult.CityRegions> {
        @Override
        public int compare(CityListResult.CityRegions left, CityListResult.CityRegions right) {
            String sortKey1 = PinyinUtils.getSortKey(left.getRegionName());
            String sortKey2 = PinyinUtils.getSortKey(right.getRegionName());
            if (sortKey1.compareTo(sortKey2) > 0) {
                return 1;
            }
            if (sortKey1.compareTo(sortKey2) < 0) {
                return -1;
            }
            return 0;
        }
    }
    /**
     * Each call builds a new client with high-accuracy mode and attaches a listener. The listener
     * writes the result into the header row and, when the city list is already loaded, matches it
     * against the regions.
     */
    private void startLocation() {
        locatingText.setText("正在定位");
        AMapLocationClient client = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.g(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Only a zero from n() counts as success. Any other value shows a failure
                    // text, clears the matched region code so a header tap does nothing, hides the
                    // not-supported text and logs the values from n() and o().
                    if (aMapLocation.n() == 0) {
                        locatedCity = aMapLocation.h();
                        locatingText.setText(locatedCity);
                        client.h();
                        if (!cityRegions.isEmpty() && cityRegions.size() > 0) {
                            matchLocatedRegion();
                        }
                    } else {
                        locatingText.setText("定位失败");
                        selectedRegionCode = "";
                        notSupportText.setVisibility(View.GONE);

                        LogDbHelper.saveLog("定位失败   " + aMapLocation.o());
                        Logger.logError("11111", "location Error, ErrCode:"
                                + aMapLocation.n() + ", errInfo:"
                                + aMapLocation.o());
                    }
                }
            }
        });
        client.f();
    }

    /**
     * Created on first use and reused afterwards. Confirming opens the system location settings
     * for a result, so returning from there triggers checkLocationEnabled again through
     * onActivityResult.
     */
    private void showLocationSettingsDialog() {
        LogDbHelper.saveDefaultLog();
        if (locationDialog == null) {
            locationDialog = CommonDialog.create(this)
                    .withConfirm(true, "去开启", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                            startActivityForResult(intent, locationSettingsRequestCode);
                            locationDialog.dismiss();
                        }
                    }).withCancel(true, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            locationDialog.dismiss();
                        }
                    }).withMessage("需要开启定位");
        }

        locationDialog.show();
    }

    /**
     * Matching is an exact name comparison and stops at the first hit. If no region matches, the
     * not-supported text is shown and selectedRegionCode keeps its previous value.
     */
    private void matchLocatedRegion() {
        for (int i = 0; i < cityRegions.size(); i++) {
            if (locatedCity.equals(cityRegions.get(i).getRegionName())) {
                selectedRegionCode = cityRegions.get(i).getRegionCode();
                return;
            }
        }
        notSupportText.setVisibility(View.VISIBLE);
    }

    /**
     * Entry point of the location chain, used from initData and the re-locate text. Without the
     * permission, the request result comes back in onRequestPermissionsResult, which continues
     * with checkLocationEnabled.
     */
    public void checkLocationPermission() {
        if (!PermissionHelper.hasAllPermissions(this, locationPermissions)) {
            PermissionHelper.requestPermissions2(this, locationPermissions, permissionRequestCode);
        } else {
            checkLocationEnabled();
        }
    }

    public void checkLocationEnabled() {
        LogDbHelper.saveDefaultLog();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the "gps" provider is checked; if it is off, location is not attempted and the
        // settings dialog is offered instead.
        if (locationManager.isProviderEnabled("gps")) {
            startLocation();
        } else {
            locatingText.setText("定位失败");
            showLocationSettingsDialog();
        }

    }

    /**
     * The data list passed in is the shared cityRegions, so the reference kept here always shows
     * the current sorted content.
     */
    public class CityAdapter extends BaseQuickAdapter<CityListResult.CityRegions, BaseViewHolder> {
        private List<CityListResult.CityRegions> cities;

        public CityAdapter(@LayoutRes int layoutResId, @Nullable List<CityListResult.CityRegions> data) {
            super(layoutResId, data);
            cities = data;
            mLayoutResId = layoutResId;
        }

        @Override
        protected void convert(BaseViewHolder helper, CityListResult.CityRegions item) {
            // A tap on the name saves the region of this item through selectCity.
            helper.addOnClickListener(R.id.item_city_name);
            helper.setOnClickListener(R.id.item_city_name, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectCity(item.getRegionCode());
                }
            });
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            String previousLetter;
            // 第 0 项为头部视图，城市数据从第 1 项开始
            if (!cities.isEmpty() && cities.size() > 0 && position > 0) {
                CityListResult.CityRegions region = cities.get(position - 1);
                holder.setText(R.id.item_city_name, region.getRegionName());
                String letter = PinyinUtils.getFirstLetter(region.getRegionName());
                if (position == 1) {
                    previousLetter = " ";
                } else {
                    previousLetter = PinyinUtils.getFirstLetter(cities.get(position - 2).getRegionName());
                }

                if (previousLetter.equals(letter)) {
                    holder.setVisible(R.id.item_alphabetical, false);
                } else {
                    holder.setGone(R.id.item_alphabetical, true);
                    holder.setText(R.id.item_alphabetical, letter);
                }
            }

        }
    }

    /**
     * Builds the side index from the same sorted regions, one row per region. Only the first
     * region of each letter shows its letter, so the visible letters line up with the letter
     * groups in the city list.
     */
    private class AlphabetAdapter extends BaseListAdapter<CityListResult.CityRegions> {
        public AlphabetAdapter(ActivityDelegate delegate) {
            super(delegate);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_alphabetical_index;
        }

        @Override
        protected void bindView(final CityListResult.CityRegions region, final int position, View convertView, ViewGroup parent) {
            TextView letterText = (TextView) ViewFinder.findView(convertView, R.id.tv_alphabetical);
            // Reads the region straight from cityRegions by index rather than from the bound item,
            // which relies on setData having received that same list.
            String letter = PinyinUtils.getFirstLetter(((CityListResult.CityRegions) cityRegions.get(position)).getRegionName());
            String previousLetter;
            if (position == 0) {
                previousLetter = " ";
            } else {
                previousLetter = PinyinUtils.getFirstLetter(((CityListResult.CityRegions) cityRegions.get(position - 1)).getRegionName());
            }
            if (previousLetter.equals(letter)) {
                letterText.setVisibility(View.GONE);
            } else {
                letterText.setVisibility(View.VISIBLE);
                letterText.setText(letter);
            }

            letterText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 列表首项为头部视图，因此目标位置需加 1
                    smoothScroller.setTargetPosition(position + 1);
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            });
        }
    }

    // 滚动时将目标项对齐到列表顶部
    public static class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return -1;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return -1;
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Passes 0 for the enter animation and a dismissal animation for this screen's exit.
        overridePendingTransition(0, R.anim.actionsheet_dialog_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen gives back no usable result, so the provider is simply checked
        // again.
        if (requestCode == locationSettingsRequestCode) {
            checkLocationEnabled();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            if (PermissionHelper.isAllGranted(grantResults)) {
                checkLocationEnabled();
            } else {
                locatingText.setText("无权限");
            }
        }

    }

    @Override
    public int getPresenter() {
        return R.layout.activity_city_list;
    }

    /**
     * Saves the chosen city (or the default when the code is not known) before the forced reload
     * starts. On error, a toast shows the message and the city read in initData is saved back. On
     * success, the result is cached, result code 10011 is set and the screen finishes.
     */
    public void selectCity(String regionCode) {
        CityConfig.saveSelectedCity(CityConfig.findCityByCodeOrDefault(regionCode), this);
        CityBusinessManager.getInstance(this).reloadForced(true, new CityBusinessManager.BusinessCallback<CityBusinessResult>() {
            @Override
            public void onError(int code, String message) {
                com.blankj.utilcode.util.ToastUtils.showShort(message);
                CityConfig.saveSelectedCity(selectedCity, CityListActivity.this);
            }

            @Override
            public void onSuccess(CityBusinessResult result) {
                CityBusinessManager.getInstance(CityListActivity.this).cacheResult(result);
                setResult(10011);
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        setTitle("选择城市");
        setToolbarCloseButton(R.mipmap.topbar_icon_closeblack);
        alphabetIndex = (ListView) findViewById(R.id.alphabetical_index);
        cityRecyclerView = (RecyclerView) findViewById(R.id.city_list_rv);
        noInternetLayout = (NoInternetLayout) findViewById(R.id.layout_order_no_internet);
        // The list must exist before both adapters are created, because they keep this same
        // reference and loadCities fills it later.
        cityRegions = new ArrayList<CityListResult.CityRegions>();
        alphabetAdapter = new AlphabetAdapter(this);
        alphabetIndex.setAdapter(alphabetAdapter);
        cityAdapter = new CityAdapter(R.layout.item_city_list, cityRegions);
        // The header is the list's item 0, which is why the adapters offset positions by one; its
        // location views are looked up in the header view, not in the activity layout.
        View headerView = LayoutInflater.from(this).inflate(R.layout.top_city_list, null);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, giving a full-width header with
        // its own height.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        cityAdapter.addHeaderView(headerView);
        locatingText = (TextView) headerView.findViewById(R.id.locating_city);
        repositionText = (TextView) headerView.findViewById(R.id.to_reposition);
        notSupportText = (TextView) headerView.findViewById(R.id.not_support);
        locatingLayout = (RelativeLayout) headerView.findViewById(R.id.rl_locating_city);
        smoothScroller = new TopSmoothScroller(this);
        layoutManager = new LinearLayoutManager(this);
        cityRecyclerView.setLayoutManager(layoutManager);
        cityRecyclerView.setAdapter(cityAdapter);
        selectedCity = CityConfig.getSelectedCity(this);
        // Location and the list request both start here and run in parallel; matchLocatedRegion is
        // reached from whichever finishes second.
        checkLocationPermission();
        loadCities();
        repositionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkLocationPermission();
            }
        });
        locatingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until a location has matched a region, or after a failed
                // location has cleared the code.
                if (!TextUtils.isEmpty(selectedRegionCode)) {
                    selectCity(selectedRegionCode);
                }

            }
        });
        noInternetLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noInternetLayout.setVisibility(View.GONE);
                loadCities();
            }
        });

    }
}
