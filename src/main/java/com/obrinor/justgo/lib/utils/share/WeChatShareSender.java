/*
 * Sends coupon links in two ways: as a WeChat web card through the Umeng ShareAction API, or as a
 * text message to the phone number read from a contact-picker result.
 */
package com.obrinor.justgo.lib.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.utils.DisplayUtils;

public class WeChatShareSender implements ShareSender {
    @Override
    public void shareWebLink(final Activity activity, final String link) {
        UMWeb web = new UMWeb(link);

        // Title, thumbnail and description are fixed; only the URL changes from call to call.
        web.setTitle("您的好友发来消息");//标题
        web.setThumb(new UMImage(activity, R.mipmap.share_icon));  //缩略图
        web.setDescription("送你一张开卡券");//描述

        // All four listener methods are empty, so start, success, error and cancel are all
        // ignored.
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    @Override
    public void sendContactLink(Context context, Intent intent, String link) {
        // The link goes after a fixed message and a newline; for link L, the text is that message,
        // then a line break, then L.
        String text = "您的好友给你送来一张手机卡开卡券，点击链接即可领取啦！\n" + link;
        DisplayUtils.sendText(context, DisplayUtils.readContactNumber(context, intent), text);
    }
}
