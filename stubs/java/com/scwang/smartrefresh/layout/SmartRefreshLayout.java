// Stand-in for SmartRefreshLayout 1.x (pull-down refresh / pull-up load-more around one content view), written from this app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.h;
import com.scwang.smartrefresh.layout.api.RefreshPart;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    public interface PartCreator {
        RefreshPart create(Context context, RefreshLayout layout);
    }

    private static PartCreator headerCreator, footerCreator;

    public static void setDefaultRefreshHeaderCreator(PartCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(PartCreator creator) {
        footerCreator = creator;
    }

    private RefreshPart header, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true, loadMoreEnabled = true, overScrollEnabled = true;
    private int[] primaryColorIds;
    private final int touchSlop;
    private float startY, offset;
    private int dragDir;
    private boolean refreshing, loading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void ensureParts() {
        if (header != null) return;
        header = headerCreator != null ? headerCreator.create(getContext(), this) : new h(getContext());
        footer = footerCreator != null ? footerCreator.create(getContext(), this) : new ClassicsFooter(getContext());
        applyColors();
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColorIds = colorIds;
        applyColors();
        return this;
    }

    private void applyColors() {
        if (header == null || footer == null || primaryColorIds == null || primaryColorIds.length == 0) return;
        int primary = ContextCompat.getColor(getContext(), primaryColorIds[0]);
        int accent = primaryColorIds.length > 1 ? ContextCompat.getColor(getContext(), primaryColorIds[1]) : 0xff666666;
        header.setColors(primary, accent);
        footer.setColors(primary, accent);
    }

    private final java.util.List<Runnable> pending = new java.util.ArrayList<>();

    private void later(final Runnable work, int delayed) {
        pending.add(work);
        postDelayed(new Runnable() {
            public void run() {
                if (pending.remove(work)) work.run();
            }
        }, delayed);
    }

    /** Work still to come (an auto refresh, a delayed finish) ends with the window the layout was shown in. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pending.clear();
    }

    public boolean autoRefresh(int delayed) {
        if (!refreshEnabled || refreshing) return false;
        later(new Runnable() {
            public void run() {
                ensureParts();
                moveTo(triggerHeight(header));
                startRefresh();
            }
        }, delayed);
        return true;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        refreshEnabled = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        overScrollEnabled = enabled;
        return this;
    }

    /** Ends the running refresh or load-more after the delay. */
    public SmartRefreshLayout finishLoadMore(int delayed) {
        // This ends a running refresh as well, and always as a success, unlike SmartRefreshLayout,
        // where finishLoadMore ends only a load-more and finishRefresh ends a refresh.
        later(new Runnable() {
            public void run() {
                finish(true);
            }
        }, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        finish(success);
        return this;
    }

    private void finish(boolean success) {
        if (!refreshing && !loading) return;
        RefreshPart part = refreshing ? header : footer;
        refreshing = loading = false;
        // A failed finish only puts back the idle text, whereas the library's classic header and
        // footer show a failure text.
        if (part != null) part.onState(success ? RefreshPart.FINISHED : RefreshPart.NONE);
        moveTo(0);
    }

    private void startRefresh() {
        refreshing = true;
        header.onState(RefreshPart.WORKING);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        footer.onState(RefreshPart.WORKING);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private float triggerHeight(View part) {
        int height = part.getHeight();
        return height > 0 ? height : 60 * getResources().getDisplayMetrics().density;
    }

    /**
     * The content, header and footer jump straight to the new offset, whereas SmartRefreshLayout
     * animates the spring back and the move to the trigger height.
     */
    private void moveTo(float value) {
        offset = value;
        View content = content();
        if (content != null) content.setTranslationY(value);
        if (header == null) return;
        header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        header.setTranslationY(value - triggerHeight(header));
        footer.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        footer.setTranslationY(value + triggerHeight(footer));
    }

    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + view.getScrollX() - child.getLeft(), cy = y + view.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading) return false;
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (content == null) break;
                float cx = ev.getX() - content.getLeft(), cy = ev.getY() - content.getTop();
                if (dy > touchSlop && (refreshEnabled || overScrollEnabled) && !canScroll(content, -1, cx, cy)) {
                    dragDir = 1;
                } else if (dy < -touchSlop && (loadMoreEnabled || overScrollEnabled) && !canScroll(content, 1, cx, cy)) {
                    dragDir = -1;
                }
                break;
        }
        return dragDir != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDir == 0) return super.onTouchEvent(ev);
        ensureParts();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - startY) / 2;
                moveTo(dragDir > 0 ? Math.max(0, dy) : Math.min(0, dy));
                if (dragDir > 0 && refreshEnabled) {
                    header.onState(offset >= triggerHeight(header) ? RefreshPart.RELEASE : RefreshPart.PULLING);
                } else if (dragDir < 0 && loadMoreEnabled) {
                    footer.onState(-offset >= triggerHeight(footer) ? RefreshPart.RELEASE : RefreshPart.PULLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dir = dragDir;
                dragDir = 0;
                if (dir > 0 && refreshEnabled && offset >= triggerHeight(header)) {
                    moveTo(triggerHeight(header));
                    startRefresh();
                } else if (dir < 0 && loadMoreEnabled && -offset >= triggerHeight(footer)) {
                    moveTo(-triggerHeight(footer));
                    startLoadMore();
                } else {
                    moveTo(0);
                }
                return true;
        }
        return true;
    }
}
