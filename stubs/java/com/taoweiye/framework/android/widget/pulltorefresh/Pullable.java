// Stand-in for the taoweiye pull-to-refresh Pullable (what a pullable child answers), written from this app's calls.
package com.taoweiye.framework.android.widget.pulltorefresh;

public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
