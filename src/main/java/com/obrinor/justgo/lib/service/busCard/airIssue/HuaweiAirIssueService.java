/*
 * Bound service that connects to an external wallet app's transit service, then reads and caches
 * the card chip's CPLC string along with device info. onCreate builds the binder helper, the
 * selected city and a main-looper handler; onBind starts the wallet binding and returns the
 * helper. When the connection arrives, the wallet interface is stored in the helper and CPLC is
 * fetched without a callback. Callers use checkWalletSupport, which checks the wallet version and
 * then calls checkWalletConnected; that method rebinds once after 2 seconds if needed, or fetches
 * CPLC when none is stored, and reports the outcome through ResultCallback.
 */
package com.obrinor.justgo.lib.service.busCard.airIssue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.nfc.sdk.service.IHwTransitOpenService;
import com.obrinor.justgo.lib.huawei.airissue.HuaweiTsmBinder;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.entity.CplcData;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.prefs.DevicePref;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.AsyncRunner;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.nfc.entity.TsmDeviceInfo;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.service.BaseService;

/**
 * 此类为华为钱包服务类，靠此类从华为钱包获取信息
 */
public class HuaweiAirIssueService extends BaseService {

    private static final String TAG = HuaweiAirIssueService.class.getSimpleName();

    /**
     * Lowest installed wallet versionCode that isWalletSupported accepts; the check applies only
     * to production builds.
     */
    private static final int MIN_WALLET_VERSION_CODE = 801042050;
    private static final String SDK_VERSION = "8.1.4.205";

    /**
     * Holds the wallet's open-service interface once it is connected, and serves as this service's
     * own binder from onBind.
     */
    private HuaweiTsmBinder walletServiceHelper;
    private TsmDeviceInfo deviceInfo;
    private CityConfig.City issueHelper;
    /**
     * Set only by isWalletSupported, so it stays 0 in non-production builds, where
     * checkWalletSupport skips that call.
     */
    private int walletVersionCode;
    private Handler handler;

    private ServiceConnection walletConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogDbHelper.saveLog("++++++++++++++++++onServiceConnected++++++++++++++");
            Logger.logDebug(TAG, "++++++++++++++++++onServiceConnected++++++++++++++" + name.getPackageName());
            // Storing the interface makes getOpenService non-null, which is what
            // checkWalletConnected tests first.
            walletServiceHelper.setOpenService(IHwTransitOpenService.Stub.asInterface(service));
            // With a null callback, the CPLC result is only saved to DevicePref and nobody is told
            // about it.
            fetchCplc(null);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogDbHelper.saveLog("+++++++++++++++++++++onServiceDisconnected+++++++++++");
            Logger.logDebug(TAG, "+++++++++++++++++++++onServiceDisconnected+++++++++++");
        }
    };

    private void bindWalletService() {
        LogDbHelper.saveLog("bindWalletService");
        Logger.logDebug(TAG, "+++++++++++++++++++++bindWalletService+++++++++++");
        Intent bindIntent = new Intent("com.huawei.nfc.action.TRANSIT_OPEN_SERVICE");
        bindIntent.setPackage("com.huawei.wallet");
        // BIND_AUTO_CREATE starts the wallet's service if needed; the connection then arrives
        // later through walletConnection.
        bindService(bindIntent, walletConnection, BIND_AUTO_CREATE);
    }

    private boolean isWalletSupported() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.huawei.wallet", PackageManager.GET_ACTIVITIES);
            walletVersionCode = packageInfo.versionCode;
            if (walletVersionCode >= MIN_WALLET_VERSION_CODE) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void unbindWalletService() {
        LogDbHelper.saveLog("unbindWalletService");
        Logger.logDebug(TAG, "+++++++++++++++++++++unbindWalletService+++++++++++");
        if (walletConnection != null) {
            unbindService(walletConnection);
        }
    }

    public TsmDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public int getWalletVersionCode() {
        return walletVersionCode;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent i) {
        bindWalletService();
        return walletServiceHelper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        issueHelper = CityConfig.getSelectedCity(this);
        walletServiceHelper = new HuaweiTsmBinder(this);
        // Bound to the main looper, so the delayed retry in retryBindWallet runs on the main
        // thread.
        handler = new Handler(getMainLooper());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        unbindWalletService();
        return super.onUnbind(intent);
    }

    private void fetchCplc(ResultCallback callback) {
        AsyncRunner.runAsync(new AsyncRunner.AsyncCallback<String>() {
            @Override
            public String load() {
                String result = "";
                try {
                    // If no interface is connected, the null access is caught by the general catch
                    // below, and the result stays an empty string.
                    result = walletServiceHelper.getOpenService().queryCplc();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogDbHelper.saveException(e.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    LogDbHelper.saveException(e.toString());
                }
                return result;
            }

            @Override
            public void onSuccess(String result) {
                Logger.logError(TAG, "checkHuaweiWalletIsConnected++++++获取CPLC+++++" + result);
                LogDbHelper.saveLog("获取CPLC:" + result);
                String deviceId = "";
                try {
                    // If the device ID cannot be read, an empty ID is used.
                    deviceId = DisplayUtils.getDeviceId(getContext());
                } catch (Exception e) {
                    // 获取失败时使用空的设备ID
                }
                // Device info is rebuilt and saved on every fetch, whether or not a CPLC is
                // obtained.
                deviceInfo = new TsmDeviceInfo();
                deviceInfo.setUserIdOfTsm(UserPref.getInstance(HuaweiAirIssueService.this).getMobile());
                deviceInfo.setDeviceId(deviceId);
                deviceInfo.setDeviceType(Build.MODEL);
                deviceInfo.setSak("00");
                DevicePref.getInstance(getContext()).setDeviceInfo(deviceInfo);
                CplcData cplcData = null;
                // An empty reply is reported to the callback as code "-1" with a fixed message.
                if (TextUtils.isEmpty(result)) {
                    cplcData = null;
                } else {
                    cplcData = new Gson().fromJson(result, CplcData.class);
                }
                if (cplcData != null) {
                    // Only a non-empty CPLC counts as success; it is stored so that later
                    // checkWalletConnected calls skip the fetch. Otherwise the server's result
                    // code and message are passed on.
                    if (cplcData.getData() != null && !TextUtils.isEmpty(cplcData.getData().getCplc())) {
                        DevicePref.getInstance(getContext()).setCplc(cplcData.getData().getCplc());
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(cplcData.getResultCd(), cplcData.getResultMsg());
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed("-1", "获取CPLC失败，请检查华为钱包版本是否为最新，并保持网络通畅");
                    }
                }
            }
        });
    }

    /**
     * Allows one rebind for each check: the first call binds again and re-checks after 2000 ms
     * with isRetry true, and a second failure calls onFailed(null, null). That branch calls the
     * callback without a null check, so it must be non-null.
     */
    private void retryBindWallet(ResultCallback callback, boolean isRetry) {
        Logger.logDebug(TAG, "retryBindWalletService+++++++++++" + isRetry);
        LogDbHelper.saveLog("retryBindWalletService isRetry:" + isRetry);
        if (!isRetry) {
            bindWalletService();
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkWalletConnected(callback, true);
                }
            }, 2000);
        } else {
            Logger.logDebug(TAG, "retryBindWalletService+++++++onFailed++++" + isRetry);
            LogDbHelper.saveLog("retryBindWalletService isRetry:" + isRetry);
            callback.onFailed(null, null);
        }
    }

    public void checkWalletSupport(ResultCallback callback) {
        // Non-production builds skip the version check. Production builds need the installed
        // wallet's versionCode to be at least MIN_WALLET_VERSION_CODE.
        if (!ShareConfig.getInstance().isProduction() || isWalletSupported()) {
            checkWalletConnected(callback, false);
        } else {
            if (callback != null) {
                callback.onFailed("-1", "华为钱包版本过低不支持开卡，请将钱包升级至最新版本");
            }
        }
    }

    public void checkWalletConnected(ResultCallback callback, boolean isRetry) {
        LogDbHelper.saveLog("start checkHuaweiWalletIsConnected");
        Logger.logDebug(TAG, "+++++++++++++++++++++checkHuaweiWalletIsConnected+++++++++++");
        // A null interface means onServiceConnected has not run yet, so a rebind is tried.
        if (walletServiceHelper.getOpenService() == null) {
            LogDbHelper.saveLog("checkHuaweiWalletIsConnected HwTransitOpenService is null");
            Logger.logDebug(TAG, "checkHuaweiWalletIsConnected++++++++++HwTransitOpenService:null");
            retryBindWallet(callback, isRetry);
        } else {
            // Check华为钱包服务是否正常
            boolean isBinderAlive = walletServiceHelper.getOpenService().asBinder().isBinderAlive();
            Logger.logDebug(TAG, "checkHuaweiWalletIsConnected++++++++isBinderAlive+++" + isBinderAlive);
            LogDbHelper.saveLog("checkHuaweiWalletIsConnected isBinderAlive:" + isBinderAlive);
            if (isBinderAlive) {
                // CPLC is fetched only when none is stored; with a stored value, success is
                // reported right away, which needs a non-null callback.
                if (TextUtils.isEmpty(DevicePref.getInstance(getContext()).getCplc())) {
                    fetchCplc(new ResultCallback() {
                        @Override
                        public void onFailed(String code, String msg) {
                            if (callback != null) {
                                callback.onFailed(code, msg);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                } else {
                    callback.onSuccess();
                }
            } else {
                retryBindWallet(callback, isRetry);
            }
        }
    }

    /**
     * After a failed retry, onFailed may get null for both the code and the message.
     */
    public interface ResultCallback {
        void onFailed(String resultCode, String resultString);

        void onSuccess();
    }

}
