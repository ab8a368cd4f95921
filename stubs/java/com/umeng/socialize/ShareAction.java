// Stand-in for the Umeng share SDK ShareAction: hands the link to the platform's app with ACTION_SEND, or reports it missing, written from this app's calls.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Collects one share through chained setters. share() reports onStart, then either an error when
 * the platform's app is missing, or an ACTION_SEND of the title, description and URL as plain
 * text, with no thumbnail. open() first lets the user pick a platform from a dialog.
 */
public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        if (!UMShareAPI.isInstalled(activity, platform)) {
            if (listener != null) listener.onError(platform, new Throwable("2008 没有安装应用"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(platform.packageName);
        StringBuilder text = new StringBuilder();
        if (web != null) {
            if (web.title != null) text.append(web.title).append('\n');
            if (web.description != null) text.append(web.description).append('\n');
            text.append(web.url);
            intent.putExtra(Intent.EXTRA_SUBJECT, web.title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(intent);
            if (listener != null) listener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(platform, e);
        }
    }

    public void open() {
        final SHARE_MEDIA[] list = displayList == null ? new SHARE_MEDIA[0] : displayList;
        String[] labels = new String[list.length];
        for (int i = 0; i < list.length; i++) labels[i] = list[i].label;
        new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        platform = list[which];
                        share();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) listener.onCancel(platform);
                    }
                }).show();
    }
}
