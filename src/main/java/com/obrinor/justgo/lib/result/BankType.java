/*
 * Enumerates payment channels and banks, each pairing a numeric code with a display name and an
 * icon resource. Payment channels use codes 1001 to 1005 and banks use 1 to 18. getBankGo resolves
 * a constant from its name string. getBankBackground picks a card background from whatever numeric
 * code is passed in, regardless of the constant it is called on.
 */
package com.obrinor.justgo.lib.result;

import android.text.TextUtils;

import com.obrinor.justgo.lib.R;

/**
 * 银行类型
 *
 */

public enum BankType {
    ali_pay_1688(1001, "支付宝", R.mipmap.home_icon_alipay),
    weixin_pay(1002, "微信", R.mipmap.home_icon_weixin),
    huawei_pay(1003, "华为pay支付", R.mipmap.home_icon_huaweipay),
    ACCOUNT(1004, "我的账户", R.mipmap.home_icon_shunlupay),
    wing_pay(1005, "翼支付", R.mipmap.order_icon_yizhifu),

    ICBC(1, "工商银行", R.mipmap.icbc),
    PINGAN(2, "平安银行", R.mipmap.pingan),
    BC(3, "中国银行", R.mipmap.bc),
    BON(4, "南京银行", R.mipmap.bon),
    CITIC(5, "中信银行", R.mipmap.citic),
    CZBANK(6, "浙商银行", R.mipmap.czbank),
    HB(7, "华夏银行", R.mipmap.hb),
    CGB(8, "广发银行", R.mipmap.cgb),
    GZCB(9, "广州银行", R.mipmap.gzcb),
    CMSB(10, "民生银行", R.mipmap.cmsb),
    ABC(11, "农业银行", R.mipmap.abc),
    PSBC(12, "邮储银行", R.mipmap.psbc),
    CIB(13, "兴业银行", R.mipmap.cib),
    CBHB(14, "渤海银行", R.mipmap.cbhb),
    JSBC(15, "江苏银行", R.mipmap.jsbc),
    CBC(16, "建设银行", R.mipmap.cbc),
    HFB(17, "恒丰银行", R.mipmap.hfb),
    CEB(18, "光大银行", R.mipmap.ceb),;
    private int bankCode;
    private String bankName;
    private int iconResource;

    BankType(int bankCode, String bankName, int iconResource) {
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.iconResource = iconResource;
    }



    /**
     * 按银行编码区间返回卡片背景：（0，13）红，[13，18）蓝，18 绿，其余黄
     */
    public int getBankBackground(int bankCode) {
        // The ranges are checked in order. For example, ICBC's code 1 gives red, CIB's 13 gives
        // blue and CEB's 18 gives green, while wing_pay's 1005 falls through to yellow.
        if (bankCode>0&&bankCode<13){
            return R.mipmap.my_bg_bankred;
        }
        if (bankCode>=13&&bankCode<18){
            return R.mipmap.my_bg_bankblue;
        }
        if (bankCode==18){
            return R.mipmap.my_bg_bankgreen;
        }
        return R.mipmap.my_bg_bankyellow;

    }

    /**
     * Looks up by constant name, not by bankCode, so "ICBC" yields ICBC while "1" yields null. A
     * null, empty or unknown name returns null instead of throwing.
     */
    public static BankType getBankGo(String bankCode){
        if(TextUtils.isEmpty(bankCode)){
            return null;
        }
        try {
            return BankType.valueOf(bankCode);
        }catch (Exception e) {
            return null;
        }

    }

    public String getBankName() {
        return bankName;
    }


    /**
     * Returns the numeric bankCode, the same kind of value that getBankBackground accepts.
     */
    public int getIconId() {
        return bankCode;
    }

    public int getIconResource() {
        return iconResource;
    }
}
