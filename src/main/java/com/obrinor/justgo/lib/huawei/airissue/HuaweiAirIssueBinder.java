/*
 * Base for one issuer's cards in the wallet. Each public operation (read, delete, enrol, recharge,
 * device check) first runs checkWalletConnected. Only when the service reports the wallet usable
 * does the matching step object run, chaining any backend call, an async wallet call and the
 * caller's Callback2. Subclasses supply the issuer id, card type, union flag and app name.
 * callHuaweiService is the shared route to the wallet proxy: it serializes parameters, logs them,
 * invokes the proxy and parses the JSON reply. Any exception becomes a connect-error result with
 * code "1", and getErrorMessageByCode turns wallet codes into user messages.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import android.os.DeadObjectException;
import android.text.TextUtils;

import com.huawei.nfc.sdk.service.IHwTransitOpenService;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.entity.BusCardDb;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.service.busCard.airIssue.HuaweiAirIssueService;
import com.obrinor.justgo.lib.utils.AppConstants;
import com.obrinor.justgo.lib.utils.BusCardCityHelper;
import com.obrinor.justgo.lib.utils.CardOpenTimer;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.handler.base.BaseCardService;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import java.util.Map;

/**
 * ================================================
 * Description:华为开卡抽象类，封装公共操作
 * <p>
 * ================================================
 */

public abstract class HuaweiAirIssueBinder extends BaseCardService {

    private static final String TAG = "HuaweiAirIssueBinder";

    //华为钱包接口使用的spID
    public static final String spId = "YOUR_SP_ID";

    /**
     * Supplies the wallet version, the device info and the context used for DevicePref. It also
     * runs the wallet-support check that gates every operation.
     */
    protected HuaweiAirIssueService airIssueService;

    //代理引用
    protected IHwTransitOpenService hwTransitOpenService;


    public HuaweiAirIssueBinder(HuaweiAirIssueService airIssueService) {
        // The proxy is not set here; setHwTransitOpenService must supply it before any wallet call
        // succeeds.
        this.airIssueService = airIssueService;
    }

    /**
     * Shared result for connection failures, with code "1". getErrorMessage maps code 1 to the
     * "too many users" text, so callers see that text rather than this result's own message.
     */
    final HuaweiResult createConnectErrorResult() {
        HuaweiResult huaweiResult = new HuaweiResult();
        huaweiResult.setResultCd("1");
        huaweiResult.setResultMsg("连接HUAWEI PAY出错");
        return huaweiResult;
    }

    /***
     *  判断当前设备的华为钱包版本是否不低于801113010
     *
     * @return
     */
    final boolean isHuaweiVersionSupported() {
        int requiredVersion = 801113010;
        // Plain int comparison against the code reported by the service, where equal counts as
        // supported. CheckIssueConditionsTask uses this to choose between callHuaweiService and
        // the direct proxy method.
        return airIssueService.getWalletVersionCode() >= requiredVersion;
    }

    @Override
    public void readCardInfo(final Callback2<TsmCard> callback) {
        LogDbHelper.saveLog("start readCardInfo");
        // ReadCardInfoStep runs only if the wallet check succeeds. On failure the check reports
        // straight to callback.
        checkWalletConnected(callback, new ReadCardInfoStep(this, callback));
    }

    @Override
    public void deleteCard(Callback2<Object> callback) {
        LogDbHelper.saveLog("start deleteCard");
        checkWalletConnected(callback, new DeleteCardStep(this, callback));
    }

    /**
     * Picks the city code for a card. Two issuer ids look the card up by its number and answer
     * through BusCardCityHelper's callback. Every other issuer gets a fixed city, answered at
     * once. The callback only ever receives onSuccess.
     */
    final void resolveCityCode(final String issuerId, final String cardNo, final Callback2<String> callback) {
        // issuerId has equals called on it, so it must be non-null.
        if (issuerId.equals(AppConstants.DEFAULT_SECRET_KEY) || issuerId.equals("t_yt_lnt_mot")) {
            BusCardCityHelper.queryCardByNumber(airIssueService, cardNo, new BusCardCityHelper.CardCallback() {
                @Override
                public void onResult(BusCardDb busCardDb) {
                    if (callback != null) {
                        callback.onSuccess(busCardDb.cityCode);
                    }
                }
            });
        } else {
            // This preset is the fallback, so an issuer id not listed below, such as "t_yt_other",
            // still resolves to the Nanjing code.
            String cityCode = CityConfig.City.JS_NANJING.getCityCode();
            if (issuerId.equals("t_yt_js_nj")) {
                cityCode = CityConfig.City.JS_NANJING.getCityCode();
            } else if (issuerId.equals("t_yt_zhengzhou")) {
                cityCode = CityConfig.City.HN_ZHENGZHOU.getCityCode();
            } else if (issuerId.equals("t_yt_chzh_un")) {
                cityCode = CityConfig.City.JS_CHANZHOU.getCityCode();
            } else if (issuerId.equals("t_yt_yach_un")) {
                cityCode = CityConfig.City.JS_YANCHENG.getCityCode();
            }
            if (callback != null) {
                callback.onSuccess(cityCode);
            }
        }
    }

    @Override
    public void enrollCard(EnrollCardTsmRequest request, final Callback2<TsmApduResult> callback) {
        checkWalletConnected(callback, new EnrollCardStep(this, request, callback));
    }

    @Override
    public void recharge(RechargeRequest request, final Callback2<TsmApduResult> callback) {
        checkWalletConnected(callback, new RechargeStep(this, request, callback));
    }

    @Override
    public void checkDeviceStatus(final Callback2<Object> callback) {
        LogDbHelper.saveLog("start checkDeviceStatus");
        // 上次开卡操作尚未结束时，提示稍后再试
        if (!CardOpenTimer.isOpenCardExpired(airIssueService)) {
            if (callback != null) {
                callback.onFailure("10086", "正在开卡，请稍后");
            }
            return;
        }
        checkWalletConnected(callback, new CheckIssueConditionsStep(this, callback));
    }

    /**
     * Sets the proxy used by callHuaweiService and by the older-wallet path of
     * CheckIssueConditionsTask. Until it is set, callHuaweiService calls fall into its
     * connect-error result.
     */
    public void setHwTransitOpenService(IHwTransitOpenService service) {
        this.hwTransitOpenService = service;
    }

    /**
     * Parses resultCd as an int, so a non-numeric code throws NumberFormatException. The result's
     * own message is used only when getErrorMessageByCode returns an empty string.
     */
    String getErrorMessage(HuaweiResult huaweiResult) {
        String errorCd = huaweiResult.getResultCd();
        int code = Integer.parseInt(errorCd);
        String errorMsg = getErrorMessageByCode(code);
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = huaweiResult.getResultMsg();
        }
        return errorMsg;
    }

    // 华为钱包错误码转换为提示信息
    String getErrorMessageByCode(int code) {
        String errorMsg = "";
        switch (code) {
            case 1:
                errorMsg = "当前开卡人数太多，请稍后重试";
                break;
            case 10010:
                errorMsg = "请在手机的NFC设置中将默认付款应用切换为华为钱包";
                break;
            case 1002:
            case 10002:
                errorMsg = "请启动网络功能";
                break;
            case 1003:
            case 10003:
                errorMsg = "请启动NFC功能";
                break;
            case 1005:
            case 10005:
                errorMsg = "请授权钱包“电话”权限";
                break;
            case 1006:
            case 10006:
                errorMsg = "请登录华为钱包";
                break;
            case 1007:
            case 10401:
                errorMsg = "请将手机系统升级至最新版本";
                break;
            case 1008:
            case 10402:
                errorMsg = "请将华为钱包升级至最新版本";
                break;
            case 1009:
            case 10404:
                errorMsg = "当前设备的手机交通卡满额了，暂不支持开新卡";
                break;
            case 1015:
            case 10405:
                errorMsg = "仅支持添加一张交通联合卡，当前设备的手机交通卡满额了，暂不支持开新卡";
                break;
            case 1016:
            case 10301:
                errorMsg = "开卡服务暂停使用";
                break;
            case 1017:
            case 10302:
                errorMsg = "充值服务暂停使用";
                break;
            case 1018:
            case 10007:
                errorMsg = "该手机机型暂不支持开卡";
                break;
            case 1020:
            case 10502:
                errorMsg = "手机正在通过其他渠道开卡，请联系客服处理";
                break;
            case 1019:
            case 1031:
            case 10406:
            case 10408:
                errorMsg = "已存在同类型交通卡，暂不支持开新卡";
                break;
            case 10099:
                errorMsg = "华为钱包调用失败，稍后请重试";
                break;
            case 10204:
            case 10602:
            case 10702:
            case 10803:
                errorMsg = "当前登录的华为账号不是开卡时的账号，无法检测到交通卡";
                break;
            case 10407:
                errorMsg = "存在一笔正在开卡的记录，请联系客服处理";
                break;
            default:
                errorMsg = "发生未知错误，请联系客服处理（错误码：" + code + ")";
                break;
        }
        return errorMsg;
    }

    final HuaweiResult callHuaweiService(HuaweiAirIssueAction action, final Map<String, String> parameters) {
        String params;
        // With null or empty parameters, the logged value is the issuer id instead of JSON; the
        // proxy methods below still receive parameters as given.
        if (parameters == null || parameters.isEmpty()) {
            params = getIssuerId();
        } else {
            params = JsonUtils.toJson(parameters);
        }
        Logger.logInfo(TAG, action.name() + " 请求华为钱包参数：" + params);
        LogDbHelper.saveLog(action.name() + " 请求华为钱包参数：" + params);
        HuaweiResult huaweiResult;
        try {
            String result = "";
            switch (action) {
                case QUERYTRAFFICCARDINFO:
                    // The only action that ignores parameters; the query is keyed by the issuer
                    // id.
                    result = hwTransitOpenService.queryTrafficCardInfo(getIssuerId(), 15);
                    break;
                case PREISSUECARD:
                    result = hwTransitOpenService.preIssueCard(parameters);
                    break;
                case ISSUECARD:
                    result = hwTransitOpenService.issueCard(parameters);
                    break;
                case RECHARGE:
                    result = hwTransitOpenService.recharge(parameters);
                    break;
                case DELETECARD:
                    result = hwTransitOpenService.deleteCard(parameters);
                    break;
                case CHECKISSUECONDITIIONS:
                    result = hwTransitOpenService.checkIssueConditions(parameters);
                    break;
            }
            Logger.logError(TAG, "华为钱包接口：" + action.name().toLowerCase() + "，回调数据：" + result);
            LogDbHelper.saveLog("华为钱包接口：" + action.name().toLowerCase() + "，回调数据：" + result);
            // A malformed reply makes parsing throw, and the generic catch turns it into the
            // connect-error result.
            huaweiResult = (HuaweiResult) JsonUtils.fromJson(result, HuaweiResult.class);
        } catch (DeadObjectException e) {
            e.printStackTrace();
            LogDbHelper.saveException(e.toString());
            huaweiResult = createConnectErrorResult();
        } catch (Exception e) {
            e.printStackTrace();
            // Only this branch replaces single quotes with "?" before saving the exception text to
            // the log database.
            LogDbHelper.saveException(e.toString().replaceAll("'", "?"));
            huaweiResult = createConnectErrorResult();
        }
        return huaweiResult;
    }


    /**
     * Asks the service whether the wallet is usable. Success runs the step's onSuccess. Failure is
     * reported to the caller's callback, never to the step.
     */
    private void checkWalletConnected(final Callback2<?> callback, final WalletConnectCallback walletCallback) {
        LogDbHelper.saveLog("checkHuaweiWalletIsConnected");
        airIssueService.checkWalletSupport(new HuaweiAirIssueService.ResultCallback() {
            @Override
            public void onSuccess() {
                LogDbHelper.saveLog("checkHuaweiWalletIsConnected成功");
                if (walletCallback != null) {
                    walletCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(String status, String errorMsg) {
                LogDbHelper.saveLog("checkHuaweiWalletIsConnected失败" + errorMsg);
                final HuaweiResult return_Value = createConnectErrorResult();
                if (callback != null) {
                    // When the service gives no message, the connect-error code "1" is reported
                    // with its mapped text; otherwise the service's own status and message pass
                    // through.
                    if (TextUtils.isEmpty(errorMsg)) {
                        callback.onFailure(return_Value.getResultCd(), getErrorMessage(return_Value));
                    } else {
                        callback.onFailure(status, errorMsg);
                    }
                }
            }
        });
    }

    public abstract boolean isUnion();

    protected abstract BusCardType getCardType();

    protected abstract String getIssuerId();

    protected abstract String getAppName();

    protected String getSpId() {
        return spId;
    }


    /**
     * Base of the step classes, which implement only onSuccess. checkWalletConnected never calls a
     * step's onFailed, and this final empty override keeps steps from adding failure handling
     * there.
     */
    abstract class WalletConnectCallback implements HuaweiAirIssueService.ResultCallback {

        @Override
        public final void onFailed(String status, String errorMsg) {

        }
    }

    /**
     * Chooses which proxy method callHuaweiService invokes, with one constant per method.
     */
    enum HuaweiAirIssueAction {
        QUERYTRAFFICCARDINFO,
        PREISSUECARD,
        ISSUECARD,
        RECHARGE,
        DELETECARD,
        CHECKISSUECONDITIIONS
    }
}
