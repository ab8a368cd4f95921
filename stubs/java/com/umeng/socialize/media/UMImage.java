// Stand-in for the Umeng share SDK UMImage (a thumbnail from a resource), written from this app's calls.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final Context context;
    public final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }
}
