/*
 * Builds the parameter map for a server request, its MD5 signature, a device-info JSON string and
 * two helpers for H5 and product links. buildParams and buildParamsWithMap each compute the device
 * JSON once. They put it in the map and pass the same string to the matching sign method, so sent
 * and signed values agree. The app key comes from AppConfig at construction and enters both
 * signature strings.
 */
package com.obrinor.weconexrequestsdk.protocol;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obrinor.weconexrequestsdk.AppConfig;
import com.obrinor.weconexrequestsdk.util.DeviceInfoUtil;
import com.obrinor.weconexrequestsdk.util.JsonUtils;
import com.obrinor.onestopservice.util.Md5Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数签名
 */
public class ParamSigner {

    /**
     * The initial value is replaced in the constructor, so signatures always use
     * appConfig.getAppKey().
     */
    private String appKey = "YOUR_APP_KEY";

    public ParamSigner(AppConfig appConfig) {
        appKey = appConfig.getAppKey();
    }

    public Map<String, String> buildParams(Context context, String serCode, String dataMsg, String token) {
        // Computed once because the JSON carries a per-second timestamp. A second call could
        // return a string different from the one signed.
        String deviceCode = buildDeviceInfo(context);

        Map<String, String> params = new HashMap<>();
        params.put(KEY_SER_CODE, serCode);
        params.put(KEY_DATA_MSG, dataMsg);
        params.put(KEY_TOKEN, token);
        params.put(KEY_AK, appKey);
        params.put(KEY_TERMINAL_CODE, deviceCode);
        params.put(KEY_APP_VERSION, DeviceInfoUtil.getVersionName(context));
        // The signature covers serCode, dataMsg, token, ak and the terminal code, but not
        // appVersion.
        params.put(KEY_SIGN, signParams(serCode, dataMsg, token, deviceCode));
        return params;
    }

    public Map<String, String> buildParamsWithMap(Context context, String serCode, Map<String, String> dataMsg, String token) {
        String deviceCode = buildDeviceInfo(context);

        Map<String, String> params = new HashMap<>();
        params.put(KEY_SER_CODE, serCode);
        // Data entries become top-level params. A data key named serCode overwrites it, while data
        // keys equal to token, ak, erminalCode, appVersion or sign are overwritten by the puts
        // that follow.
        if (dataMsg != null && !dataMsg.isEmpty()) {
            for (Map.Entry<String, String> e : dataMsg.entrySet()) {
                params.put(e.getKey(), e.getValue());
            }
        }
        params.put(KEY_TOKEN, token);
        params.put(KEY_AK, appKey);
        params.put(KEY_TERMINAL_CODE, deviceCode);
        params.put(KEY_APP_VERSION, DeviceInfoUtil.getVersionName(context));
        params.put(KEY_SIGN, signParamsWithMap(serCode, dataMsg, token, deviceCode));
        return params;
    }

    /**
     * 生成服务器请求参数签名
     *
     * @param serCode  接口码
     * @param dataMsg  参数dataMsg
     * @param token    用户凭证
     * @param terminal 终端标识
     * @return 签名串
     */
    public String signParams(String serCode, String dataMsg, String token, String terminal) {
        StringBuilder b = new StringBuilder();
        // With serCode 10635, dataMsg {}, token t and terminal d, the input is
        // serCode=10635&dataMsg={}&token=t&ak=<appKey>&erminalCode=d. A null argument is appended
        // as the text null.
        b.append(KEY_SER_CODE).append("=").append(serCode).append("&");
        b.append(KEY_DATA_MSG).append("=").append(dataMsg).append("&");
        b.append(KEY_TOKEN).append("=").append(token).append("&");
        b.append(KEY_AK).append("=").append(appKey).append("&");
        b.append(KEY_TERMINAL_CODE).append("=").append(terminal);

        return Md5Util.md5(b.toString());
    }

    public String signParamsWithMap(String serCode, Map<String, String> dataMsg, String token, String terminal) {
        StringBuilder b = new StringBuilder();
        b.append(KEY_SER_CODE).append("=").append(serCode).append("&");
        // Pairs are appended between serCode and token in the map's iteration order. A null or
        // empty map yields the serCode, token, ak and terminal pairs only.
        if (dataMsg != null && !dataMsg.isEmpty()) {
            for (Map.Entry<String, String> e : dataMsg.entrySet()) {
                b.append(e.getKey()).append("=").append(e.getValue()).append("&");
            }
        }
        b.append(KEY_TOKEN).append("=").append(token).append("&");
        b.append(KEY_AK).append("=").append(appKey).append("&");
        b.append(KEY_TERMINAL_CODE).append("=").append(terminal);

        return Md5Util.md5(b.toString());
    }


    /**
     * 生成服务器请求的设备标识
     *
     * @param context android上下文
     * @return json格式的设备标识字符串
     */
    @SuppressLint("SimpleDateFormat")
    public String buildDeviceInfo(Context context) {
        String devId = DeviceInfoUtil.getDeviceId(context);
        int versionCode = DeviceInfoUtil.getVersionCode(context);
        // A new formatter per call avoids sharing a SimpleDateFormat across threads. The pattern
        // gives fourteen digits, down to the second.
        String currDate = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        Map<String, String> devMap = new HashMap<>();
        devMap.put("devid", devId);
        devMap.put("os", "1");
        devMap.put("version", versionCode + "");
        devMap.put("itime", currDate);

        return JsonUtils.toJson(devMap);
    }

    public String buildH5Url(String weburl, String param) {
        // The param is appended verbatim, without encoding.
        String urlParam = weburl + "?platformcode=" + "004" + "&versionno=" + "V1" + "&param=" + param;
        return urlParam;
    }

    public String buildProductUrl(String param, String userName, String productCode) {
        Map<String, String> productcode = new HashMap<>();
        productcode.put("productcode", productCode);
        // The product code map is serialised first and stored as a string value, so it is nested
        // as text inside the outer JSON.
        String forwardParam = JsonUtils.toJson(productcode);

        Map<String, String> product = new HashMap<>();
        product.put("ticket", param);
        product.put("type", "1");
        product.put("userinfo", userName);
        product.put("forwardurl", "productdetail");
        product.put("forwardparam", forwardParam);
        String urlParam = JsonUtils.toJson(product);
        return urlParam;
    }

    /**
     * The building and signing code both use these keys, so changing one changes the request and
     * the signature together.
     */
    private static final String KEY_SER_CODE      = "serCode";
    private static final String KEY_DATA_MSG      = "dataMsg";
    private static final String KEY_TOKEN         = "token";
    private static final String KEY_AK            = "ak";
    private static final String KEY_TERMINAL_CODE = "erminalCode";
    private static final String KEY_SIGN          = "sign";
    private static final String KEY_APP_VERSION   = "appVersion";
}
