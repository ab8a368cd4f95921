/*
 * Loads a web page into the layout supplied by WebViewHelper and exposes a JavaScript object named
 * SHUNLU_JS to it. The url, optional title and zoom flag come from the launching intent's extras,
 * and an empty title hides the toolbar. The page can call goToOpenCardActivity with a "business
 * code|city id" string. That string is checked step by step before the city is saved as preferred
 * and the open-card flow starts.
 */
package com.obrinor.justgo.lib.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.obrinor.justgo.lib.citycard.BusinessCode;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardLauncher;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.page.WebViewHelper;

import java.lang.ref.WeakReference;

/**
 * 加载网页并注入JS对象的Activity
 */

public class JustGoWebViewActivity extends BaseThemeActivity {

    public static final String  TITLE_KEY        = "title";
    public static final String  URL_KEY          = "url";
    public static final String  ZOOM_CONTROLS_KEY  = "zoomControls";

    private             WebViewHelper webHelper           = new WebViewHelper();

    @Override
    public int getPresenter() {
        // BaseActivity inflates this id into its content container, so the page's layout is the
        // one WebViewHelper provides.
        return webHelper.getLayoutId();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle arguments = getIntent().getExtras();
        // getExtras returns null for an intent with no extras, so callers must pass at least the
        // url extra.
        String url = arguments.getString(URL_KEY);
        String titleText = getIntent().getStringExtra(TITLE_KEY);
        if (TextUtils.isEmpty(titleText)) {
            //未指定标题文字
            toolbar.setVisibility(View.GONE);
        } else {
            //指定标题文字
            toolbar.setTitleText(titleText);
        }
        // Zoom controls stay off unless the intent sets zoomControls to true.
        boolean mZoomControls = arguments.getBoolean(ZOOM_CONTROLS_KEY, false);
        webHelper
                .loadPage(this, url, mZoomControls)
                .addJavascriptInterface(new ShunLuJavascriptInterface(this),"SHUNLU_JS");//JS对象
    }

    /**
     * 供网页调用的JS对象
     *
     */
    public class ShunLuJavascriptInterface {

        static final String TAG = "ShunLuJavascriptInterface";

        /**
         * Only a weak reference is kept, so this object does not keep a finished activity alive.
         * The final jump is skipped once the activity has been collected.
         */
        private WeakReference<BaseActivity> weakReference;

        /**
         * 仅保留一个弱引用
         * @param baseActivity
         */
        public ShunLuJavascriptInterface(BaseActivity baseActivity) {
            weakReference = new WeakReference<BaseActivity>(baseActivity);
        }

        /**
         * 通过业务码+城市ID跳转该城市的开卡页面
         * @param appSupportBizCode 编码为“业务码|城市ID”，业务码须为{@link BusinessCode#OPEN_CARD}的业务码
         */
        @JavascriptInterface
        public void goToOpenCardActivity(String appSupportBizCode) {
            Logger.info(TAG, "回调参数【appSupportBizCode= " + appSupportBizCode + "】");
            //参数非空
            if (TextUtils.isEmpty(appSupportBizCode)) {
                Logger.error(TAG, "参数不能为空【appSupportBizCode= " + appSupportBizCode + "】");
                JustGoWebViewActivity.this.delegate.showMessage("参数错误");
                return;
            }
            // Splitting "code|cityId" on the pipe gives two parts. A string like "code|" splits to
            // one part and fails the length check. Extra parts after the city pass the checks, but
            // the whole original string still goes to OpenCardLauncher. Each failed check logs the
            // input, shows the same parameter-error message and returns.
            String[] array = appSupportBizCode.split("\\|");
            //参数格式正确
            if (array.length < 2) {
                Logger.error(TAG, "参数格式错误【appSupportBizCode= " + appSupportBizCode + "】");
                JustGoWebViewActivity.this.delegate.showMessage("参数错误");
                return;
            }
            //业务码正确
            String bizCode = array[0];
            if (!BusinessCode.OPEN_CARD.getBusinessCode().equals(bizCode)) {
                Logger.error(TAG, "参数业务编码错误【appSupportBizCode= " + appSupportBizCode + "】");
                JustGoWebViewActivity.this.delegate.showMessage("参数错误");
                return;
            }
            //城市非空
            String cityId = array[1];
            if (CityConfig.findCityByCode(cityId) == null) {
                Logger.error(TAG, "参数City ID暂不支持【appSupportBizCode= " + appSupportBizCode + "】");
                JustGoWebViewActivity.this.delegate.showMessage("参数错误");
                return;
            }
            //保存该城市
            CityConfig.savePreferredCity(CityConfig.findCityByCodeOrDefault(cityId), getContext());

            if (weakReference != null && weakReference.get() != null) {
                //跳转至开卡Activity页面
                OpenCardLauncher.openCard(weakReference.get(), appSupportBizCode);
            }
        }

    }

}
