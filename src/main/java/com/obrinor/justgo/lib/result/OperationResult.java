/*
 * Lists fixed operation outcomes, each holding a headline text, an optional detail text and an
 * icon resource, read through the three getters.
 */
package com.obrinor.justgo.lib.result;

import com.obrinor.justgo.lib.R;

/**
 * 成功页面传参数枚举类型
 *
 */
public enum OperationResult {
    SING_SUCCESS("签到成功!", "里程+10", R.mipmap.aii_icon_success),
    SING_FAILE("签到失败!", "网络错误", R.mipmap.aii_icon_fail),
    ALREADY_SING("今天已签到!", "明天再来", R.mipmap.aii_icon_success),
    SHARE_SUCESS("分享成功！", "赶紧邀请小伙伴应邀吧", R.mipmap.aii_icon_success),
    SHARE_FAILED("分享失败！", "网络错误", R.mipmap.aii_icon_fail),
    /**
     * Every detail from here to the end is null, so callers of getResultDetaile must handle null.
     * Only the sign-in and share outcomes above carry detail text.
     */
    PAY_SUCCESS("支付成功!", null, R.mipmap.aii_icon_success),
    REALNAME_ID_SUCCESS("认证成功", null, R.mipmap.aii_icon_success),
    SETTING_SUCCESS("设置成功", null, R.mipmap.aii_icon_success),
    ADD_SUCCESS("添加成功", null, R.mipmap.aii_icon_success),
    SIGN_SUCCESS("签约成功", null, R.mipmap.aii_icon_success),
    UNBIND_SUCCESS("解绑成功", null, R.mipmap.aii_icon_success),
    UNBIND_FAILE("解绑失败", null, R.mipmap.aii_icon_fail),
    SET_SUCCESS("设置成功", null, R.mipmap.aii_icon_success),
    QRCODE_PAY_SUCCESS("支付成功",null,R.mipmap.aii_icon_success),
    SOME_PAY_SUCCESS("部分还款成功",null,R.mipmap.aii_icon_success),
    RESET_PWD_SUCCESS("重置成功",null, R.mipmap.all_icon_success),
    RESET_PWD_FAIL("重置失败",null, R.mipmap.all_icon_fail);

    private final String result;
    private final String resultDetail;
    private final int resultIcon;

    /**
     * The values are stored in final fields, so each constant's texts and icon are fixed once the
     * enum is loaded.
     */
    OperationResult(String result, String resultDetaile, int resultIcon) {
        this.result = result;
        this.resultDetail = resultDetaile;
        this.resultIcon = resultIcon;
    }

    public String getResult() {
        return result;
    }

    public String getResultDetaile() {
        return resultDetail;
    }

    public int getResultIcon() {
        return resultIcon;
    }
}
