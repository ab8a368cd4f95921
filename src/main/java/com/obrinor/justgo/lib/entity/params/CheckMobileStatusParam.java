package com.obrinor.justgo.lib.entity.params;

public class CheckMobileStatusParam {
/*  参数名称	字段说明	参数类型	是否必填	备注
    mobile	手机号			手机号
    platformEnum	平台枚举值			统一使用:PLATFORM_ENUM*/

    private String mobile;
    private String platformEnum;

    public String getMobile() {
        return mobile;
    }

    public String getPlatformEnum() {
        return platformEnum;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Per the table above, this takes the shared PLATFORM_ENUM value rather than a per-call
     * choice.
     */
    public void setPlatformEnum(String platformEnum) {
        this.platformEnum = platformEnum;
    }
}
