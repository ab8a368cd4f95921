/*
 * Holds a code, a name and a launch URL as strings, plus a readable toString.
 */
package com.obrinor.justgo.lib.entity.result;

public class StartGameResult {

    private String code;
    private String name;
    private String launchUrl;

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

    /**
     * Prints every field in quotes, with null shown as 'null'; for example code "g1" with nothing
     * else set gives DataBean{code='g1', name='null', launchUrl='null'}.
     */
    @Override
    public String toString() {
        return "DataBean{" + "code='" + code + '\'' + ", name='" + name + '\'' + ", launchUrl='" + launchUrl + '\'' + '}';
    }
}
