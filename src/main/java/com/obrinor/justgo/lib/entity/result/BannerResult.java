/*
 * Describes one carousel entry: its name, description, image address, jump target and jump type,
 * an app id and a login flag. Each value is kept as a string and returned as set.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

/**
 * 轮播图
 *
 */
public class BannerResult implements Serializable{


    private String bannerDesc;
    /**
     * The login flag is a string, not a boolean, so callers must compare its text. It stays null
     * if it was never set.
     */
    private String isNeedLogin;
    private String bannerName;
    private String appId;
    /**
     * The jump type and jump URL are independent strings. Nothing here checks that they agree or
     * that the URL is well formed.
     */
    private String bannerJumpType;
    private String bannerURL;
    private String bannerJumpURL;

    public String getAppId() {
        return appId;
    }

    public String getBannerDesc() {
        return bannerDesc;
    }

    public String getBannerJumpType() {
        return bannerJumpType;
    }

    public String getBannerJumpURL() {
        return bannerJumpURL;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getBannerURL() {
        return bannerURL;
    }

    public String getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBannerDesc(String bannerDesc) {
        this.bannerDesc = bannerDesc;
    }

    public void setBannerJumpType(String bannerJumpType) {
        this.bannerJumpType = bannerJumpType;
    }

    public void setBannerJumpURL(String bannerJumpURL) {
        this.bannerJumpURL = bannerJumpURL;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBannerURL(String bannerURL) {
        this.bannerURL = bannerURL;
    }

    public void setIsNeedLogin(String isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

}
