/*
 * Holds a game entry with code, name and launch URL strings. launchUrl and name are declared after
 * their accessors, which Java allows because field order does not matter to methods.
 */
package com.obrinor.justgo.lib.entity.result;

public class GetGameResult {
    /**
     * code : 1000
     * name : 接苹果
     */

    private String code;

    public String getCode() {
        return code;
    }

    public String getLaunchUrl() {
        return launchUrl;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLaunchUrl(String launchUrl) {
        this.launchUrl = launchUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String launchUrl;
    private String name;
}
