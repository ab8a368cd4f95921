/*
 * Keeps the member's profile and app flags in the u_config preferences file through a synchronized
 * singleton bound to the application context. saveMember writes a MemberResult in one pass, and
 * clearUser blanks those fields and also unbinds any stored bus code card. Yes/no fields are
 * stored as strings and read as true only when they equal "1". Some flags are namespaced by
 * placing a caller key or the stored mobile number in front of a fixed suffix.
 */
package com.obrinor.justgo.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusApiFactory;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.entity.result.MemberResult;
import com.obrinor.weconexbaselibrary.input.PreferenceStore;

import java.util.UUID;

/**
 * <pre>
 * 业务：用户数据存储
 * 功能：存储用户对应的数据，封装其对应的存取方法并提供对应的api
 * </pre>
 */

public class UserPref extends PreferenceStore {

    private static UserPref instance;
    private static final String PREF_FILE = "u_config";

    private UserPref(Context context) {
        super(context);
    }

    /**
     * synchronized so concurrent first calls share one instance. The application context is kept
     * so that no Activity is retained.
     */
    public static synchronized UserPref getInstance(Context context) {
        if (instance == null) {
            instance = new UserPref(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * A null member leaves all stored values untouched, and each null or empty field is stored as
     * "". City codes, last account, bus card number and device UUID are not written here.
     */
    public void saveMember(MemberResult memberResult) {
        if (memberResult == null) {
            return;
        }
        putString(UserKeys.HAS_PAY_PWD_KEY, nullToEmpty(memberResult.getHasPayPWD()));
        putString(UserKeys.TOKEN_KEY, nullToEmpty(memberResult.getToken()));
        putString(UserKeys.IS_AUTH_KEY, nullToEmpty(memberResult.getIsAuth()));
        putString(UserKeys.MOBILE_KEY, nullToEmpty(memberResult.getMobile()));
        putString(UserKeys.REAL_NAME_KEY, nullToEmpty(memberResult.getRealName()));
        putString(UserKeys.PAPER_NO_KEY, nullToEmpty(memberResult.getPaperNo()));
        putString(UserKeys.FACE_STATUS_KEY, nullToEmpty(memberResult.getFaceStatus()));
        putString(UserKeys.HAS_LOGIN_PWD_KEY, nullToEmpty(memberResult.getHasLoginPwd()));
        putString(UserKeys.MEMBER_PIC_URL_KEY, nullToEmpty(memberResult.getMemberPicUrl()));
        putString(UserKeys.NICKNAME_KEY, nullToEmpty(memberResult.getNickName()));
        putString(UserKeys.ENCRYPT_MEMBER_CODE_KEY, nullToEmpty(memberResult.getEncryptMemberCode()));
    }

    @Override
    protected SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Created lazily: the first call generates and saves a random UUID, and later calls return the
     * same value. clearUser does not blank this key, so the UUID outlives a cleared user.
     */
    public String getDeviceUuid() {
        String uuid = getString(UserKeys.DEVICE_UUID_KEY, "");
        if (TextUtils.isEmpty(uuid)) {
            return generateDeviceUuid();
        }
        return uuid;
    }

    private String generateDeviceUuid() {
        // randomUUID produces a 36-character version 4 string.
        String uuid = UUID.randomUUID().toString();
        putString(UserKeys.DEVICE_UUID_KEY, uuid);
        return uuid;
    }

    /**
     * Writes "" to 13 profile keys instead of removing them, so getters return "" just as they do
     * for unset keys. Last account, device UUID, the first-launch flag, footprint flags, tip flags
     * and wallet-agreement flags are kept.
     */
    public void clearUser() {
        putString(UserKeys.TOKEN_KEY, "");
        putString(UserKeys.HAS_PAY_PWD_KEY, "");
        putString(UserKeys.IS_AUTH_KEY, "");
        putString(UserKeys.MOBILE_KEY, "");
        putString(UserKeys.NICKNAME_KEY, "");
        putString(UserKeys.REAL_NAME_KEY, "");
        putString(UserKeys.PAPER_NO_KEY, "");
        putString(UserKeys.CITY_CODE_KEY, "");
        putString(UserKeys.TEMPORARY_CITY_CODE_KEY, "");
        putString(UserKeys.FACE_STATUS_KEY, "");
        putString(UserKeys.HAS_LOGIN_PWD_KEY, "");
        putString(UserKeys.MEMBER_PIC_URL_KEY, "");
        putString(UserKeys.ENCRYPT_MEMBER_CODE_KEY, "");

        // The stored number is used for the unbind call with the Nanjing city code from CityConfig
        // before being blanked. When no number is stored, no unbind is attempted.
        if (!TextUtils.isEmpty(getBusCodeCardNumber())) {
            QrBusApiFactory.create().unbindCard(getBusCodeCardNumber(), CityConfig.City.JS_NANJING.getCityCode());
            putString(UserKeys.BUS_CODE_CARD_NUMBER_KEY, "");
        }
    }

    public String getBusCodeCardNumber() {
        return getString(UserKeys.BUS_CODE_CARD_NUMBER_KEY, "");
    }

    /**
     * Stored as given, without going through nullToEmpty.
     */
    public void setLastAccount(String account) {
        putString(UserKeys.LAST_ACCOUNT_KEY, account);
    }

    public void setBusCodeCardNumber(String busCodeCardNumber) {
        putString(UserKeys.BUS_CODE_CARD_NUMBER_KEY, busCodeCardNumber);
    }

    public String getEncryptMemberCode() {
        return getString(UserKeys.ENCRYPT_MEMBER_CODE_KEY, "");
    }

    public void setFaceStatus(String faceStatus) {
        putString(UserKeys.FACE_STATUS_KEY, faceStatus);
    }

    public String getLastAccount() {
        return getString(UserKeys.LAST_ACCOUNT_KEY, "");
    }

    public String getMemberPicUrl() {
        return getString(UserKeys.MEMBER_PIC_URL_KEY, "");
    }

    public String getMobile() {
        return getString(UserKeys.MOBILE_KEY, "");
    }

    public void setMemberPicUrl(String memberPicUrl) {
        putString(UserKeys.MEMBER_PIC_URL_KEY, memberPicUrl);
    }

    public String getPaperNo() {
        return getString(UserKeys.PAPER_NO_KEY, "");
    }

    public String getRealName() {
        return getString(UserKeys.REAL_NAME_KEY, "");
    }

    public String getTemporaryCityCode() {
        return getString(UserKeys.TEMPORARY_CITY_CODE_KEY, "");
    }

    public String getToken() {
        return getString(UserKeys.TOKEN_KEY, "");
    }

    public boolean hasLoginPwd() {
        // Only "1" counts; "0", "" or any other value reads as false.
        return getString(UserKeys.HAS_LOGIN_PWD_KEY, "").equals("1");
    }

    /**
     * BankCardNavigator and TsmPayOrderNavigator branch on this to choose the pay-password
     * screens.
     */
    public boolean hasPayPwd() {
        return getString(UserKeys.HAS_PAY_PWD_KEY, "").equals("1");
    }

    /**
     * BankCardNavigator uses this to choose between binding and real-name verification.
     */
    public boolean isAuth() {
        return getString(UserKeys.IS_AUTH_KEY, "").equals("1");
    }

    /**
     * Defaults to true until setFirstLaunch stores a value.
     */
    public boolean isFirstLaunch() {
        return getBoolean(UserKeys.IS_FIRST_KEY, true);
    }

    private String nullToEmpty(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }

    /**
     * 设置对应key的足迹标记
     *
     * @param key       key
     * @param footPrint 标记
     */
    public void setFootPrint(String key, boolean footPrint) {
        // The flag key is the caller key followed by "footPrint"; for example "home" becomes
        // "homefootPrint", and hasFootPrint reads the same key.
        putBoolean(key + "footPrint", footPrint);
    }

    /**
     * Writes the same key as setIsAuthFlag, without nullToEmpty.
     */
    public void setIsAuth(String isAuth) {
        putString(UserKeys.IS_AUTH_KEY, isAuth);
    }

    public String getCityCode() {
        return getString(UserKeys.CITY_CODE_KEY, "");
    }

    public String getFaceStatus() {
        // An empty or unset face status reads as "0"; any other stored value is returned
        // unchanged.
        if (TextUtils.isEmpty(getString(UserKeys.FACE_STATUS_KEY, ""))) {
            return "0";
        }
        return getString(UserKeys.FACE_STATUS_KEY, "");
    }

    public void setHasLoginPwd(String nRet) {
        putString(UserKeys.HAS_LOGIN_PWD_KEY, nullToEmpty(nRet));
    }

    public void setHasPayPwd(String hasPayPwd) {
        putString(UserKeys.HAS_PAY_PWD_KEY, nullToEmpty(hasPayPwd));
    }

    public void setIsAuthFlag(String isAuth) {
        putString(UserKeys.IS_AUTH_KEY, isAuth);
    }

    public String getNickname() {
        return getString(UserKeys.NICKNAME_KEY, "");
    }

    public void setNickname(String nickname) {
        putString(UserKeys.NICKNAME_KEY, nickname);
    }

    public void setRealName(String realName) {
        putString(UserKeys.REAL_NAME_KEY, nullToEmpty(realName));
    }

    public void setTemporaryCityCode(String temporaryCityCode) {
        putString(UserKeys.TEMPORARY_CITY_CODE_KEY, temporaryCityCode);
    }

    public void setCityCode(String cityCode) {
        putString(UserKeys.CITY_CODE_KEY, cityCode);
    }

    public boolean hasFootPrint(String key) {
        return getBoolean(key + "footPrint", false);
    }

    public void setFirstLaunch(boolean isFirst) {
        putBoolean(UserKeys.IS_FIRST_KEY, isFirst);
    }

    public void setAgreeOpenWallet(Context context, boolean isAgree) {
        // The flag is scoped to the stored mobile number, which is prefixed to the suffix. With no
        // mobile stored, the "" default makes the key the bare suffix, the same key as the null
        // branch. context is used only to fetch this singleton.
        String phoneNum = UserPref.getInstance(context).getMobile();
        putBoolean(phoneNum != null ? (phoneNum + UserKeys.IS_AGREE_OPEN_WALLET_KEY) : UserKeys.IS_AGREE_OPEN_WALLET_KEY, isAgree);
    }

    public boolean isAgreeOpenWallet(Context context) {
        String phoneNum = UserPref.getInstance(context).getMobile();
        return getBoolean(phoneNum != null ? (phoneNum + UserKeys.IS_AGREE_OPEN_WALLET_KEY) : UserKeys.IS_AGREE_OPEN_WALLET_KEY, false);
    }

    public void setTipSetLoginPwd(String key, boolean isTipSetLoginPwd) {
        putBoolean(key + UserKeys.IS_TIP_SET_LOGIN_PWD_KEY, isTipSetLoginPwd);
    }

    public boolean isTipSetLoginPwd(String key) {
        // Defaults to true, so the flag for a key reads true until it is explicitly set to false.
        return getBoolean(key + UserKeys.IS_TIP_SET_LOGIN_PWD_KEY, true);
    }

    /**
     * Renaming any of these values would leave data saved under the old name unread. clearUser and
     * saveMember depend on these names matching the getters.
     */
    private static final class UserKeys {
        public static final String TOKEN_KEY = "token";
        public static final String HAS_PAY_PWD_KEY = "hasPayPWD";
        public static final String IS_AUTH_KEY = "isAuth";
        public static final String MOBILE_KEY = "mobile";
        public static final String NICKNAME_KEY = "nickname";
        public static final String REAL_NAME_KEY = "realName";
        public static final String MEMBER_PIC_URL_KEY = "memberPicUrl";
        public static final String PAPER_NO_KEY = "paperNo";
        public static final String IS_FIRST_KEY = "isFirst";
        public static final String LAST_ACCOUNT_KEY = "last_account";
        public static final String FACE_STATUS_KEY = "face_status";
        public static final String CITY_CODE_KEY = "city_code";
        public static final String TEMPORARY_CITY_CODE_KEY = "temporary_city_code";
        public static final String HAS_LOGIN_PWD_KEY = "hasLoginPwd";
        public static final String IS_TIP_SET_LOGIN_PWD_KEY = "isTipSetLoginPwd";
        public static final String BUS_CODE_CARD_NUMBER_KEY = "bus_code_card_number";
        public static final String IS_AGREE_OPEN_WALLET_KEY = "is_agree_open_wallet_agreement";
        public static final String ENCRYPT_MEMBER_CODE_KEY = "encrypt_member_code";
        public static final String DEVICE_UUID_KEY = "device_uuid";

    }
}
