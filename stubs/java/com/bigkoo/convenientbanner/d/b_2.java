// Stand-in for ConvenientBanner Holder under its shrunk name (a(Context) = createView, a(Context,int,T) = UpdateUI), written from this app's calls.
package com.bigkoo.convenientbanner.d;

import android.content.Context;
import android.view.View;

public interface b_2<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
