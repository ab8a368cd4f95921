/*
 * Login ways, each with a lookup key and a display label.
 */
package login.model;

public enum LoginWay {
    QQ_LOGIN("qq_login", "QQ登录"),
    WEIXIN_LOGIN("weixin_login", "微信登录"),
    SINA_LOGIN("sina_login", "微博登录"),
    UNKNOWN_LOGIN("unknown_login", "未知登录")
    ;

    private String key;
    private String label;
    LoginWay(String key, String label) {
        this.key = key;
        this.label = label;
    }

    /**
     * Linear search by key, for example "sina_login" gives SINA_LOGIN. An unmatched key gives
     * null, and a null key throws NullPointerException.
     */
    public static LoginWay getLoginWayByKey(String key) {
        for(LoginWay lw : LoginWay.values()) {
            if (key.equals(lw.getKey())) {
                return lw;
            }
        }

        return null;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return label;
    }
}
