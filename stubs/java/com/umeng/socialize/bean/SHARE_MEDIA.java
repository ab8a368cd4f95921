// Stand-in for the Umeng share SDK SHARE_MEDIA (platforms with their app packages), written from this app's calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ", "com.tencent.mobileqq"), QZONE("QQ空间", "com.tencent.mobileqq"), TENCENT("腾讯微博", "com.tencent.WBlog"),
    WEIXIN("微信", "com.tencent.mm"), WEIXIN_CIRCLE("微信朋友圈", "com.tencent.mm"), SINA("新浪微博", "com.sina.weibo");

    public final String label, packageName;

    SHARE_MEDIA(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }
}
