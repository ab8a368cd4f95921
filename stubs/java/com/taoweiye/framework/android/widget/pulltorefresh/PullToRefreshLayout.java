// Stand-in for the taoweiye PullToRefreshLayout (drag a Pullable child down to refresh, up to load more), written from this app's calls.
package com.taoweiye.framework.android.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private final int touchSlop;
    private final float trigger;
    private float startY;
    private int dragDir;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    private Pullable pullable() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) return (Pullable) getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Pullable child = pullable();
        if (child == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            dragDir = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - startY;
            if (dy > touchSlop && child.canPullDown()) dragDir = 1;
            else if (dy < -touchSlop && child.canPullUp()) dragDir = -1;
        }
        return dragDir != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = (View) pullable();
        if (dragDir == 0 || child == null) return super.onTouchEvent(ev);
        float offset = (ev.getY() - startY) / 2;
        offset = dragDir > 0 ? Math.max(0, offset) : Math.min(0, offset);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                child.setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                child.animate().translationY(0).setDuration(200).start();
                int dir = dragDir;
                dragDir = 0;
                if (listener != null && Math.abs(offset) >= trigger && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dir > 0) listener.onRefresh(this);
                    else listener.onLoadMore(this);
                }
                break;
        }
        return true;
    }
}
