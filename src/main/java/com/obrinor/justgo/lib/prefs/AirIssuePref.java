/*
 * Stores the air-issue city code and union flag in the a_config preferences file and turns them
 * into a HuaweiAirIssueBinder. init must run with a context before getInstance, which otherwise
 * throws. saveCityCode writes the pair; getIssuer reads it back, picks a factory from the code's
 * two-digit prefix, and caches the built issuer together with the inputs it came from.
 */
package com.obrinor.justgo.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obrinor.justgo.lib.huawei.airissue.HuaweiAirIssueBinder;
import com.obrinor.justgo.lib.airissue.lianyungang.LianyungangIssue;
import com.obrinor.justgo.lib.airissue.lianyungang.LianyungangTwoInOneIssue;
import com.obrinor.justgo.lib.airissue.regional.ChangzhouUnionIssue;
import com.obrinor.justgo.lib.airissue.regional.JiangsuIssue;
import com.obrinor.justgo.lib.airissue.regional.NanjingIssue;
import com.obrinor.justgo.lib.airissue.regional.XuzhouIssue;
import com.obrinor.justgo.lib.airissue.regional.YanchengIssue;
import com.obrinor.justgo.lib.airissue.zhengzhou.ZhengzhouIssue;
import com.obrinor.justgo.lib.service.busCard.airIssue.HuaweiAirIssueService;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.input.PreferenceStore;

/**
 * <pre>
 * 业务：空中发行存储
 * 功能：存储空中发行的城市信息
 * </pre>
 */

public class AirIssuePref extends PreferenceStore {

    /**
     * Set once by init; later init calls leave the existing instance in place.
     */
    private static AirIssuePref instance;

    /**
     * In-memory cache that only getIssuer reads or writes. It is not persisted, so a new process
     * rebuilds the issuer on its first getIssuer call.
     */
    private HuaweiAirIssueBinder currentIssuer;
    private String lastCityCode;
    private boolean lastIsUnion;

    public static void init(Context applicationContext) {
        if (instance == null) {
            instance = new AirIssuePref(applicationContext);
        }
    }

    /**
     * Only "410100" yields an issuer; any other code starting with 41 returns null.
     */
    private HuaweiAirIssueBinder createHenanIssuer(String cityCode, HuaweiAirIssueService service) {
        switch (cityCode) {
            case "410100":
                return new ZhengzhouIssue(service);
            default:
                return null;
        }
    }

    /**
     * No lazy creation here because no context is passed in; the RuntimeException is thrown when
     * init has not run yet.
     */
    public static AirIssuePref getInstance() {
        if (instance == null) {
            throw new RuntimeException("AirIssueBinderPref\u6ca1\u6709\u521d\u59cb\u5316");
        }
        return instance;
    }

    @Override
    protected SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public void saveCityCode(String cityCode, boolean isUnion) {
        // A null or empty city code is stored as "". getIssuer then reads "" rather than its
        // default, and because "" matches no prefix it returns a null issuer.
        putString(KEY_CITY_CODE, orEmpty(cityCode));
        putBoolean(KEY_IS_UNION, isUnion);
    }

    public HuaweiAirIssueBinder getIssuer(HuaweiAirIssueService service) {
        // "440100" applies only when no city code has ever been saved, and it selects the "44"
        // branch.
        String cityCode = getString(KEY_CITY_CODE, "440100");
        boolean isUnion = getBoolean(KEY_IS_UNION, false);
        Logger.logError(AirIssuePref.class.getSimpleName(), "++++++++++\u672c\u5730\u57ce\u5e02\u4ee3\u7801++++++++:" + cityCode + "\uff0c\u662f\u5426\u4e92\u8054\u4e92\u901a\u5361\uff1a" + isUnion);
        // Rebuilds when nothing is cached, when the stored code differs from the cached one, or
        // when either the cached or the stored union flag is true. For example, "320100" saved
        // with isUnion false returns the same NanjingIssue on the second call, while any union
        // setting creates a new issuer on every call.
        if (TextUtils.isEmpty(lastCityCode) || !lastCityCode.equals(cityCode) || lastIsUnion | isUnion) {
            lastCityCode = cityCode;
            lastIsUnion = isUnion;

            // Prefixes "44", "32" and "41" each choose a factory. For any other prefix,
            // currentIssuer is null.
            if (cityCode.startsWith("44")) {
                // The "44" branch ignores the specific code and chooses only by the union flag.
                currentIssuer = createUnionIssuer(isUnion, service);
            } else if (cityCode.startsWith("32")) {
                //如果是江苏的代码
                currentIssuer = createJiangsuIssuer(cityCode, service);
            } else if (cityCode.startsWith("41")) {
                //如果是河南的城市代码
                currentIssuer = createHenanIssuer(cityCode, service);
            } else {
                currentIssuer = null;
            }
        }
        return currentIssuer;
    }

    private String orEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Returns the two-in-one issuer when isUnion is true and the single issuer otherwise.
     */
    private HuaweiAirIssueBinder createUnionIssuer(boolean isUnion, HuaweiAirIssueService service) {
        if (isUnion) {
            return new LianyungangTwoInOneIssue(service);
        } else {
            return new LianyungangIssue(service);
        }
    }

    /**
     * Four codes have their own issuer, and any other code starting with 32, for example "320500",
     * falls back to JiangsuIssue, so this factory never returns null.
     */
    private HuaweiAirIssueBinder createJiangsuIssuer(String cityCode, HuaweiAirIssueService service) {
        switch (cityCode) {
            case "320100":
                return new NanjingIssue(service);
            case "320400":
                return new ChangzhouUnionIssue(service);
            case "320900":
                return new YanchengIssue(service);
            case "320300":
                return new XuzhouIssue(service);
            default:
                return new JiangsuIssue(service);
        }
    }


    /**
     * Private so that only init can create the instance.
     */
    private AirIssuePref(Context context) {
        super(context);
    }

    private static final String PREF_FILE = "a_config";

    /**
     * Renaming these keys would leave previously saved values unread.
     */
    private static final String KEY_CITY_CODE = "cityCode";
    private static final String KEY_IS_UNION = "isUnion";


}
