// Stand-in for the taoweiye pull-to-refresh ScrollView (a ScrollView that says when it may be pulled), written from this app's calls.
package com.taoweiye.framework.android.widget.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;

import com.taoweiye.framework.android.widget.pulltorefresh.Pullable;

public class ScrollView extends android.widget.ScrollView implements Pullable {
    private boolean canPullDown = true, canPullUp = true;

    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanPullDown(boolean enable) {
        canPullDown = enable;
    }

    public void setCanPullUp(boolean enable) {
        canPullUp = enable;
    }

    @Override
    public boolean canPullDown() {
        return canPullDown && !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return canPullUp && !canScrollVertically(1);
    }
}
