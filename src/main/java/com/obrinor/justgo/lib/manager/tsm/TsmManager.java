/*
 * Singleton that chooses which Tsm serves air-issue calls. bind must run first because it stores
 * the context; without a context isSupported is false, so getTsm returns a fallback whose every
 * operation reports failure code -2. On a supported Huawei or Honor device, getTsm records the
 * city code and asks ServiceConnectionManager for the binder of the service class CityConfig
 * picks. It uses that binder only when it yields a Tsm. unbindService and unbindAll release
 * connections through the same manager.
 */
package com.obrinor.justgo.lib.manager.tsm;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.NonNull;

import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.manager.ServiceConnectionManager;
import com.obrinor.justgo.lib.huawei.airissue.HuaweiTsmBinder;
import com.obrinor.justgo.lib.prefs.AirIssuePref;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.tsm.base.Tsm;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;

/**
 * Tsm服务管理类
 */

public class TsmManager {
    private static TsmManager instance;
    /**
     * Set by each bind call; the latest context replaces the previous one and is used for every
     * later lookup and unbind.
     */
    private Context context;

    private TsmManager() {}

    public static TsmManager getInstance() {
        if (instance == null) {
            instance = new TsmManager();
        }
        return instance;
    }

    /**
     * 获取空中发卡Tsm
     *
     * @param cityCode   开通城市代码
     * @param isMetrocard 是否为互联互通卡
     * @return Tsm
     */
    public Tsm getTsm(String cityCode, boolean isMetrocard) {

        // Fallback returned when the device is unsupported or the binder gives no Tsm; each method
        // only reports the error to the callback.
        Tsm issueService = new Tsm() {

            @Override
            public void enrollCard(EnrollCardTsmRequest request, Callback2<TsmApduResult> callback) {
                notifyError(callback);
            }

            @Override
            public void queryDeviceInfo(Callback2<Object> callback) {
                notifyError(callback);
            }

            @Override
            public void syncCards(Callback2<TsmCard> callback) {
               notifyError(callback);
            }

            @Override
            public void recharge(RechargeRequest request, Callback2<TsmApduResult> callback) {
                notifyError(callback);
            }

            @Override
            public void deleteCard(Callback2<Object> callback) {
                notifyError(callback);
            }
        };
        if (isSupported()) {
            Logger.logError(TsmManager.class.getSimpleName(), "++++++++++保存城市代码++++++++:" + cityCode + "，是否互联互通卡：" + isMetrocard);
            // The city code is saved on every supported call, before the service lookup, so it is
            // stored even when the fallback is returned.
            AirIssuePref.getInstance().saveCityCode(cityCode, isMetrocard);
            // getBinder throws a RuntimeException when no start/bind entry exists for this context
            // class and service class, so bind must have been called with a context of the same
            // class.
            Class service = CityConfig.getServiceClass(context);
             // The Huawei service's binder wraps the Tsm, while the other services' binder is itself
             // a Tsm. No binder yet (still connecting) keeps the fallback.
             IBinder binder = service == null ? null : ServiceConnectionManager.getInstance().getBinder(context, service);
             Tsm huaweiTsm = binder instanceof HuaweiTsmBinder ? ((HuaweiTsmBinder) binder).getTsm() : null;
             if (huaweiTsm != null) {
                 issueService = huaweiTsm;
             } else if (binder instanceof Tsm) {
                 issueService = (Tsm) binder;
             }
        }
        return issueService;

    }

    /**
     * 仅华为/荣耀设备且NfcHelper判定支持时可用
     */

    private boolean isSupported() {
       // The manufacturer is lower-cased before comparing, so both HUAWEI and Huawei match. The
       // null-context check keeps getTsm and the unbind methods inert until bind has run.
       return ((Build.MANUFACTURER.toLowerCase().equals("huawei")) ||
                (Build.MANUFACTURER.toLowerCase().equals("honor")))
                && context != null && NfcHelper.getInstance().isNfcSupported(context);
    }
    /**
     * 与服务解绑，释放资源
     */
    public void unbindService() {
        if (isSupported()) {
            // Releases only the connection for the service class CityConfig reports now, keyed by
            // the stored context's class.
            ServiceConnectionManager.getInstance().unbind(context, CityConfig.getServiceClass(context));
        }
    }


    /**
     * 绑定服务
     */
    public void bind(@NonNull Context context, @NonNull ServiceConnectionManager.ServiceCallback callback) {
        this.context = context;
        if (isSupported()) {
            ServiceConnectionManager.getInstance().startService(ServiceConnectionManager.ConnFlags.BIND, context, CityConfig.getServiceClass(context), callback);
        }
    }

    /**
     * 与服务解绑，释放资源
     */
    public void unbindAll() {
        if (isSupported()) {
            ServiceConnectionManager.getInstance().unbindAll(context);
        }
    }

    /**
     * Null callbacks are ignored, so fallback operations called without a callback do nothing.
     */
    private void notifyError(Callback2<?> callback) {
        if(callback != null) {
            callback.onFailure("-2", "获取服务失败，请检查手机型号或开通城市是否支持");
        }
    }
}
