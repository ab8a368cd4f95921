/*
 * Describes the result screens for real-name verification, adding a user card or bank card, and
 * submitting identity details. Each constant holds an icon resource, a toolbar title, a result
 * text, a main button text, a secondary description and optional extra button labels.
 * getVerifyType turns an integer type id from the nested VerifyExtraKeys into the matching
 * constant. VerifyExtraKeys also holds string key names. Texts a screen does not use are null or
 * empty.
 */
package com.obrinor.justgo.lib.result;

import com.obrinor.justgo.lib.R;

/**
 * 说明：接收枚举对象
 *
 *
 */
public enum VerifyType {

    REAL_NAME_SUCCESS(R.mipmap.my_icon_renzheng_success, "认证结果", "认证成功!", "", "已实名认证通过", null, null),
    REAL_NAME_FAILED(R.mipmap.my_icon_renzheng_fail, "认证结果", "认证失败!", "重新认证", "请稍后再试或重新认证", null, null),
    ADD_CARD_SUCCESS(R.mipmap.my_icon_card_success, "添加结果", "添加成功!", "返回", null, "再添加一张", null),
    ADD_CARD_FAILED(R.mipmap.my_icon_card_fail, "添加结果", "添加失败!", "重新添加", "请稍后再试或重新添加", null, null),
    ADD_BANK_SUCCESS(R.mipmap.my_icon_card_success, "添加结果", "添加成功!", "返回", "添加结果", "设置支付密码", null),
    ADD_BANK_FAILED(R.mipmap.my_icon_card_fail, "添加结果", "添加失败!", "重试", "请稍后再试或重新添加", null, null),
    SUBMIT_IDENTITY_SUCCESS(R.mipmap.my_icon_renzheng_success, "提交结果", "提交身份信息成功!", "返回我的钱包", null, "设置支付密码",null),
    SUBMIT_IDENTITY_FAILED(R.mipmap.my_icon_renzheng_fail, "提交结果", "提交身份信息失败!", "重新提交", "请稍后再试或重新添加", null,null),
    ADD_BANK_UNKNOWN(R.mipmap.my_icon_card_bank, "添加结果", "银行处理中", "刷新", null, null,null);

    private int verifyIcon;
    private String resultDesc;
    private String btnText;
    private String verifyFailedDesc;
    private String noBackgroundBtn;
    private String toolbarTitle;
    private String whiteBtn;

    /**
     * The arguments arrive in a different order from the field declarations: icon, toolbar title,
     * result text, button text, failure description, no-background button, white button. For
     * ADD_BANK_SUCCESS, this stores "添加成功!" as resultDesc, "返回" as btnText and "设置支付密码" as
     * noBackgroundBtn.
     */
    VerifyType(int verifyIcon, String toolbarTitle, String resultDec, String btnText, String verifyFailedDec, String noBackgroundBtn, String whiteBtn) {
        this.verifyIcon = verifyIcon;
        this.resultDesc = resultDec;
        this.btnText = btnText;
        this.verifyFailedDesc = verifyFailedDec;
        this.noBackgroundBtn = noBackgroundBtn;
        this.toolbarTitle = toolbarTitle;
        this.whiteBtn = whiteBtn;

    }

    public String getBtnText() {
        return btnText;
    }

    public String getNoBackgroundBtn() {
        return noBackgroundBtn;
    }

    public String getResultDec() {
        return resultDesc;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public String getVerifyFailedDec() {
        return verifyFailedDesc;
    }

    public int getVerifyIcon() {
        return verifyIcon;
    }

    /**
     * Every constant passes null as the last constructor argument, so this returns null for all of
     * them.
     */
    public String getWhiteBtn() {
        return whiteBtn;
    }

    public static VerifyType getVerifyType(int id) {
        // The case labels compile because interface fields are implicitly static final
        // compile-time constants. Ids 0 to 8 map one to one, and any other id, such as 9 or -1,
        // falls back to REAL_NAME_SUCCESS rather than failing.
        switch (id) {
            case VerifyExtraKeys.TYPE_REAL_NAME_SUCCESS:
                return REAL_NAME_SUCCESS;
            case VerifyExtraKeys.TYPE_REAL_NAME_FAILED:
                return REAL_NAME_FAILED;
            case VerifyExtraKeys.TYPE_ADD_CARD_SUCCESS:
                return ADD_CARD_SUCCESS;
            case VerifyExtraKeys.TYPE_ADD_CARD_FAILED:
                return ADD_CARD_FAILED;
            case VerifyExtraKeys.TYPE_ADD_BANK_SUCCESS:
                return ADD_BANK_SUCCESS;
            case VerifyExtraKeys.TYPE_ADD_BANK_FAILED:
                return ADD_BANK_FAILED;
            case VerifyExtraKeys.TYPE_SUBMIT_IDENTITY_SUCCESS:
                return SUBMIT_IDENTITY_SUCCESS;
            case VerifyExtraKeys.TYPE_SUBMIT_IDENTITY_FAILED:
                return SUBMIT_IDENTITY_FAILED;
            case VerifyExtraKeys.TYPE_ADD_BANK_UNKNOWN:
                return ADD_BANK_UNKNOWN;
            default:
                return REAL_NAME_SUCCESS;
        }
    }

    /**
     * Interface members are implicitly public, static and final, so both the KEY_ string names and
     * the TYPE_ ids can be read without an instance.
     */
    public interface VerifyExtraKeys {
        public String KEY_FLAG = "flag";

        public String KEY_PHONE = "phone";

        public String KEY_IS_OPEN_CARD_ACTIVITY = "isOpenCardActivity";

        public String KEY_BIND_ORDER_ID = "bindOrderId";
        //认证成功
        public int TYPE_REAL_NAME_SUCCESS = 0;
        //认证失败
        public int TYPE_REAL_NAME_FAILED = 1;
        //添加用户卡成功
        public int TYPE_ADD_CARD_SUCCESS = 2;
        //添加用户卡失败
        public int TYPE_ADD_CARD_FAILED = 3;
        //添加银行卡成功
        public int TYPE_ADD_BANK_SUCCESS = 4;
        //添加银行卡失败
        public int TYPE_ADD_BANK_FAILED = 5;
        //提交身份信息成功
        public int TYPE_SUBMIT_IDENTITY_SUCCESS = 6;
        //提交身份信息失败
        public int TYPE_SUBMIT_IDENTITY_FAILED = 7;
        //银行处理中
        public int TYPE_ADD_BANK_UNKNOWN = 8;

    }
}
