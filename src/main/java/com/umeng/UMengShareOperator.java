/*
 * Registers share platforms and opens a share panel for one web link. init stores the SDK handle
 * and an empty platform list. Each set call passes keys to the SDK and appends a MediaItem. share
 * builds the web item, keeps the platforms that are installed or marked must-display, and expands
 * each into its panel targets. The instance and its list live in one static singleton, so
 * registrations build up across calls.
 */
package com.umeng;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 友盟分享
 */
public class UMengShareOperator {

    /**
     * Created lazily by the first getInstance call, with no synchronization around the null check.
     */
    private static UMengShareOperator uMengShareOperator;

    private UMShareAPI umShareAPI;
    private List<MediaItem> mediaItems;

    private UMengShareOperator() {
    }

    static UMengShareOperator getInstance() {
        if (uMengShareOperator == null)
            uMengShareOperator = new UMengShareOperator();
        return uMengShareOperator;
    }

    /**
     * @param debugMode 是否显示调试信息
     */
    UMengShareOperator init(Context context, boolean debugMode) {
        // Sets the SDK's global debug flag, so it applies to the whole Config class, not just this
        // instance.
        Config.DEBUG = debugMode;
        // 友盟分享
        umShareAPI = UMShareAPI.get(context);
        // Calling init again replaces the list and drops platforms registered earlier.
        mediaItems = new ArrayList<>();
        return this;
    }

    /**
     * 设置QQ 分享
     *
     * @param qqId       QQ Id
     * @param qqKey      QQ Key
     * @param isMustOpen 是否必须显示在下拉列表中
     *                   （false：则不安装QQ的手机不显示此项）
     */
    public UMengShareOperator setQQZone(String qqId, String qqKey, boolean isMustOpen) {
        // Before init the handle is null, so this call does nothing and QQ never appears in the
        // panel.
        if (umShareAPI != null) {
            PlatformConfig.setQQZone(qqId, qqKey);
            // 添加
            mediaItems.add(new MediaItem(SHARE_MEDIA.QQ, isMustOpen));
        }
        return this;
    }

    /**
     * 设置微博 分享
     *
     * @param appKey      SINA Key
     * @param appSecret   appSecret
     * @param redirectUrl redirectUrl
     */
    public UMengShareOperator setSinaWeibo(String appKey, String appSecret, String redirectUrl, boolean isMustOpen) {
        if (umShareAPI != null) {
            PlatformConfig.setSinaWeibo(appKey, appSecret, redirectUrl);
            // 添加
            mediaItems.add(new MediaItem(SHARE_MEDIA.SINA, isMustOpen));
        }
        return this;
    }

    /**
     * 设置微信 分享
     *
     * @param wxAppid 微信 appid
     * @param appKey  微信 Key
     */
    public UMengShareOperator setWeixin(String wxAppid, String appKey, boolean isMustOpen) {
        if (umShareAPI != null) {
            PlatformConfig.setWeixin(wxAppid, appKey);
            // 添加
            mediaItems.add(new MediaItem(SHARE_MEDIA.WEIXIN, isMustOpen));
        }
        return this;
    }

    /**
     * 分享单条信息
     *
     * @param imageId     分享图片ID
     * @param webUrl      分享网页地址
     * @param title       分享标题
     * @param description 分享内容描述
     * @param listener    listener
     */
    public void share(Activity activity, int imageId, String webUrl, String title, String description, UMShareListener listener) {
        // Without init nothing is shown and the listener is never called.
        if (umShareAPI != null) {
            // web 分享
            UMWeb umWeb = new UMWeb(webUrl);
            umWeb.setTitle(title);
            // The thumbnail is built from a resource id, using the activity as context.
            umWeb.setThumb(new UMImage(activity, imageId));
            umWeb.setDescription(description);
            // 分享
            new ShareAction(activity)
                    .withMedia(umWeb)
                    .setDisplayList(checkAndGetShareMedias(activity))
                    .setCallback(listener)
                    .open();
        }
    }

    /**
     * 过滤当前设备未安装的媒体
     */
    private SHARE_MEDIA[] checkAndGetShareMedias(Activity activity) {
        // Returns null before init; share never gets here then, because it checks the same field
        // first.
        if (umShareAPI == null)
            return null;
        List<SHARE_MEDIA> shareMedias = new ArrayList<>();
        if (mediaItems != null && !mediaItems.isEmpty()) {
            for (MediaItem mediaItem : mediaItems) {
                // For example, QQ registered with isMustOpen false on a device without QQ is
                // skipped, while WEIXIN registered with true is kept even when not installed.
                if (mediaItem.isMustDisplay || umShareAPI.isInstall(activity, mediaItem.media)) {
                    // One registration can add several panel entries, and registering the same
                    // platform twice adds its entries twice.
                    shareMedias.addAll(getShareMediasByEnumValue(mediaItem.media));
                }
            }
        }
        // 返回
        return shareMedias.toArray(new SHARE_MEDIA[shareMedias.size()]);
    }

    /**
     * 通过SHARE_MEDIA 值获取对应的 SHARE_MEDIA
     */
    private List<SHARE_MEDIA> getShareMediasByEnumValue(SHARE_MEDIA media) {
        SHARE_MEDIA[] shareMedias = null;
        switch (media) {
            case QQ:
                // QQ expands to three targets and WEIXIN to chat plus moments. The setters only
                // ever add these three values.
                shareMedias = new SHARE_MEDIA[]{SHARE_MEDIA.TENCENT, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
                break;
            case WEIXIN:
                shareMedias = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
                break;
            case SINA:
                shareMedias = new SHARE_MEDIA[]{SHARE_MEDIA.SINA};
                break;
        }
        return Arrays.asList(shareMedias);
    }

    /**
     * Pairs a registered platform with its must-display flag. As a non-static inner class, each
     * instance keeps a reference to the operator.
     */
    private class MediaItem {

        private SHARE_MEDIA media;
        /**
         * 是否必须在下拉列表中显示
         */
        private boolean isMustDisplay;

        public MediaItem(SHARE_MEDIA media, boolean isMustDisplay) {
            this.media = media;
            this.isMustDisplay = isMustDisplay;
        }
    }

}
