/*
 * Wraps exactly one content child with a header above and a footer below, both supplied by a
 * SlideComponent. dispatchTouchEvent turns vertical drags into a positive headerOffset or a
 * negative footerOffset, and onLayout places the three views from their sum. A release past an
 * end's height animates that end back to exactly its height, sets refreshing or loadingMore and
 * fires the listener. The caller must then call refreshComplete or loadMoreComplete, which shows
 * the result, waits one second and animates back to zero. autoRefresh drives the header out from a
 * Timer until it crosses the threshold, then hands over to the same release animation.
 */
package cwh.slide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 下拉刷新上拉加载布局
 */
public class SlideRefreshLayout extends RelativeLayout implements ViewInflater {
    // 正在刷新中
    private boolean refreshing = false;
    // 自动刷新是否已拉到触发位置
    private volatile boolean autoRefreshTriggered;
    // 正在加载更多中
    private boolean loadingMore = false;
    // 拉动距离已超过头部/底部的高度
    private boolean headerReleased = false;
    private boolean footerReleased = false;
    // 从整体控件的布局顺序来看，顶部布局是刷新视图，底部布局是加载进度视图
    private View headerView;
    private View footerView;
    // 内容布局，即正在被显示的布局
    private View contentView;
    // 手指按下的坐标
    private float downX;
    private float downY;
    // 拖拽因子
    private float dragFactor = 2.0f;
    // 回弹时每步的距离
    public float bounceFactor = 8.0f;
    // 刷新时的偏移量
    private int headerOffset;
    // 加载更多时的偏移量
    private int footerOffset;

    // 自动下拉刷新时的步数
    private int animStep = 1;
    // 自动下拉刷新时的延时
    private int animDelay = 0;
    // 系统的最小滑动距离
    private int touchSlop;

    /**
     * Set true on each idle ACTION_DOWN and false on UP or CANCEL. A drag that crosses back past
     * zero disables one side and enables the other, so one gesture can move from header to footer.
     */
    private boolean headerPullEnabled = true;
    private boolean footerPullEnabled = true;

    /**
     * Combined with the pull flags in canRefresh and canLoadMore. They only decide whether a new
     * pull may start from the content edge; an end already out keeps moving.
     */
    private boolean userAllowRefresh = true;
    private boolean userAllowLoadMore = true;

    // 滑动类型
    private SlideType slideType;

    // 这个坐标用于在拖拽过程中动态获取手指坐标
    private int lastTouchY;
    //　拦截事件时的坐标
    private float interceptDownX;

    private OnSwipeRefreshListener refreshListener;
    // 组件滑动界面的样式，为空时使用默认样式
    private SlideComponent slideComponent;
    // 默认的组件样式
    private SlideComponent defaultSlideComponent;

    /**
     * False until onLayout has rebuilt the child list. setSlideComponent and setSlideType clear it
     * to force a rebuild on the next layout.
     */
    private boolean childrenAdded;
    // 自动刷新的定时器
    private Timer refreshTimer;
    // 自动刷新的定时任务
    private TimerTask refreshTimerTask;

    /**
     * TYPE_ALL_SLIDE moves header, content and footer together. TYPE_ONLY_CONTAINER_SLIDE leaves
     * the header and footer fixed and slides only the content over them.
     */
    public enum SlideType {
        /**
         * 全部滑动
         */
        TYPE_ALL_SLIDE,
        /**
         * 只有容器滑动
         */
        TYPE_ONLY_CONTAINER_SLIDE
    }

    public interface OnSwipeRefreshListener {
        /**
         * 头部刷新
         */
        void onRefresh();

        /**
         * 尾部加载
         */
        void onLoadMore();
    }

    /**
     * Each constructor runs init, so the header and footer views exist before the first layout
     * adds them.
     */
    public SlideRefreshLayout(Context context) {
        super(context);
        init();
    }

    public SlideRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Works in dispatchTouchEvent rather than onTouchEvent so it sees every event, even those a
     * child would consume, and can rewrite them before passing them on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // While an end is loading, a new press reaches the children as CANCEL and the
                // offsets are kept, so the open end stays where it is.
                if (refreshing || loadingMore) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                } else {
                    headerPullEnabled = true;
                    footerPullEnabled = true;
                    headerOffset = 0;
                    footerOffset = 0;
                }
                // Baseline for the per-move finger delta; it is updated after every vertical move.
                lastTouchY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float sx = Math.abs(downX - ev.getX());
                float sy = Math.abs(downY - ev.getY());
                // A move that is more horizontal than vertical since the press passes straight
                // through, with no offset change and no cancel.
                if (sx > sy) {
                    return super.dispatchTouchEvent(ev);
                }
                // 当头部和底部都没有移动的时候，就可以根据坐标来判断相应的操作了
                if ((headerOffset > 0 || !contentView.canScrollVertically(-1) && canRefresh()) && !refreshing) {
                    // 让头部滚动起来
                    headerOffset += (ev.getY() - lastTouchY) / dragFactor;
                    // The header branch runs when the header is already out, or when the content
                    // is at its top and a refresh is allowed. The offset grows by the finger delta
                    // divided by dragFactor, and the int compound assignment truncates: 10 plus
                    // 3/2.0 gives 11. Dropping below zero clamps to 0 and hands the gesture to the
                    // footer side.
                    if (headerOffset < 0) {
                        headerOffset = 0;
                        headerPullEnabled = false;
                        footerPullEnabled = true;
                    }
                    // 当拉动的距离大于头部的高度的时候，就让头部停留在临界状态
                    if (headerOffset > headerView.getMeasuredHeight()) {
                        // headerReleased makes onHeaderReleasable fire once per crossing, not on
                        // every move beyond the height.
                        if (!headerReleased) {
                            headerReleased = true;
                            getSlideComponent().onHeaderReleasable(headerView);
                        }
                    } else if (headerView.getMeasuredHeight() != 0) {
                        // The zero-height check avoids dividing before the header is measured.
                        // Progress is an integer percent: offset 60 with height 120 gives
                        // 60*100/120 = 50.
                        headerReleased = false;
                        getSlideComponent().onHeaderPulling(headerView, headerOffset * 100 / headerView.getMeasuredHeight());
                    }
                } else if ((footerOffset < 0 || !contentView.canScrollVertically(1) && canLoadMore()) && !loadingMore) {
                    // Footer mirror: moving the finger up gives a negative delta. With dragFactor
                    // 2.0, a 40 px upward move changes the offset by -20.
                    footerOffset += (ev.getY() - lastTouchY) / dragFactor;
                    if (footerOffset > 0) {
                        footerOffset = 0;
                        headerPullEnabled = true;
                        footerPullEnabled = false;
                    }
                    // The footer offset is negative, so its magnitude is compared with the footer
                    // height.
                    if (Math.abs(footerOffset) > footerView.getMeasuredHeight()) {
                        if (!footerReleased) {
                            footerReleased = true;
                            getSlideComponent().onFooterReleasable(footerView);
                        }
                    } else if (footerView.getMeasuredHeight() != 0) {
                        footerReleased = false;
                        getSlideComponent().onFooterPulling(footerView, Math.abs(footerOffset) * 100 / footerView.getMeasuredHeight());
                    }
                }
                lastTouchY = (int) ev.getY();
                // Resistance grows with distance: 2 + 2*tan(pi/2 * pulled/height). At zero the
                // factor is 2; at half the layout height tan(pi/4) = 1 gives 4. It grows without
                // bound near full height, so the pull never reaches the layout height.
                dragFactor = (float) (2.0f + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (headerOffset + Math.abs(footerOffset))));

                if (headerOffset > 0 || footerOffset < 0) {
                    requestLayout();
                }
                // Once the combined pull exceeds the system touch slop, the event passed on below
                // becomes CANCEL. Children then abandon their own press or scroll.
                if (headerOffset + Math.abs(footerOffset) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Return speed also rises with distance: 8 + 5*tan(pi/2 * pulled/height). At half
                // the height each 5 ms step moves 13 px.
                bounceFactor = (float) (8.0f + 5 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (headerOffset + Math.abs(footerOffset))));
                if (headerOffset > 0 && !refreshing) {
                    animateHeaderBack();
                } else if (footerOffset < 0 && !loadingMore) {
                    animateFooterBack();
                }
                // Both sides stay disabled until the next idle ACTION_DOWN re-enables them.
                headerPullEnabled = false;
                footerPullEnabled = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取组件
     */
    public SlideComponent getSlideComponent() {
        // A null custom component falls back to the default one created in init.
        return slideComponent == null ? defaultSlideComponent : slideComponent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownX = MotionEvent.obtain(ev).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger has moved sideways more than the touch slop since the press, the
                // layout does not intercept, leaving the gesture to the child.
                if (Math.abs(ev.getX() - interceptDownX) > touchSlop) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The layout must hold exactly one child the first time this runs, otherwise a
        // RuntimeException is thrown. Afterwards the header, content and footer replace it, and
        // later passes reuse the known content view.
        if (!childrenAdded) {
            if (getChildCount() == 1) {
                contentView = getChildAt(0);
            } else if (contentView == null) {
                throw new RuntimeException("SwipeRefreshLayout中必须有且只能有一个子控件");
            }
            removeAllViews();
            addView(headerView, 0);
            // Children are drawn in index order. In container-only mode the content is added last,
            // so it covers the fixed header and footer it slides over.
            switch (slideType) {
                case TYPE_ALL_SLIDE:
                    addView(contentView, 1);
                    addView(footerView, 2);
                    break;
                case TYPE_ONLY_CONTAINER_SLIDE:
                    addView(footerView, 1);
                    addView(contentView, 2);
                    break;
            }
            childrenAdded = true;
        }
        // Only one offset is non-zero during a pull, so their sum is the content's vertical shift.
        // Example in TYPE_ALL_SLIDE, header height 120, headerOffset 60: header spans -60..60 and
        // content starts at 60.
        switch (slideType) {
            case TYPE_ONLY_CONTAINER_SLIDE:
                headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
                contentView.layout(0, headerOffset + footerOffset, contentView.getMeasuredWidth(),
                        headerOffset + footerOffset + contentView.getMeasuredHeight());
                footerView.layout(0, contentView.getMeasuredHeight() - footerView.getMeasuredHeight(),
                        footerView.getMeasuredWidth(), contentView.getMeasuredHeight());
                break;
            case TYPE_ALL_SLIDE:
                headerView.layout(0, headerOffset + footerOffset - headerView.getMeasuredHeight(),
                        headerView.getMeasuredWidth(), headerOffset + footerOffset);
                contentView.layout(0, headerOffset + footerOffset, contentView.getMeasuredWidth(),
                        headerOffset + footerOffset + contentView.getMeasuredHeight());
                footerView.layout(0, headerOffset + footerOffset + contentView.getMeasuredHeight(),
                        footerView.getMeasuredWidth(),
                        headerOffset + footerOffset + contentView.getMeasuredHeight() + footerView.getMeasuredHeight());
                break;
        }
    }

    /**
     * 添加事件监听
     */
    public void setOnSwipeRefreshListener(OnSwipeRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 设置控件样式
     */
    public void setSlideComponent(SlideComponent slideComponent) {
        // A non-null component creates new header and footer views, checks them and forces a child
        // rebuild. contentView remembered from the first layout is re-added, so the one-child
        // check does not run again.
        this.slideComponent = slideComponent;
        if (this.slideComponent != null) {
            this.headerView = this.slideComponent.createHeaderView(getContext(), this);
            this.footerView = this.slideComponent.createFooterView(getContext(), this);
            checkChildren();
            childrenAdded = false;
            requestLayout();
        }
    }

    /**
     * 设置刷新类型
     */
    public void setSlideType(SlideType type) {
        // The child order differs between types, so the children are rebuilt on the next layout.
        this.slideType = type;
        childrenAdded = false;
        requestLayout();
    }

    /**
     * 设置是否允许加载更多 --> 外部扩展接口
     */
    public void setUserAllowLoadMore(boolean flag) {
        this.userAllowLoadMore = flag;
    }

    /**
     * 设置是否允许刷新 --> 外部扩展接口
     */
    public void setUserAllowRefresh(boolean flag) {
        this.userAllowRefresh = flag;
    }

    private void init() {
        // The default component must exist before getSlideComponent is used below, because no
        // custom component is set yet.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        slideType = SlideType.TYPE_ALL_SLIDE;
        defaultSlideComponent = new DefaultSlideComponent();
        headerView = getSlideComponent().createHeaderView(getContext(), this);
        footerView = getSlideComponent().createFooterView(getContext(), this);
        checkChildren();
    }

    /**
     * Each 5 ms step lowers headerOffset by bounceFactor truncated to an int. Above the header
     * height, refreshing is set and the header descends until it snaps to the height, where
     * onRefreshing and onRefresh fire once. At or below the height, it descends to zero, clears
     * refreshing and calls onReset. Example: height 120, offset 200, step 13 gives 187, 174, 161,
     * 148, 135, 122, then 109, which snaps to 120.
     */
    private void animateHeaderBack() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int tempStep = (int) bounceFactor;
                if (headerOffset > headerView.getMeasuredHeight()) {
                    refreshing = true;
                    headerOffset -= tempStep;
                    if (headerOffset > headerView.getMeasuredHeight()) {
                        animateHeaderBack();
                    } else {
                        headerOffset = headerView.getMeasuredHeight();
                        getSlideComponent().onRefreshing(headerView);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                } else {
                    headerOffset -= tempStep;
                    if (headerOffset > 0) {
                        animateHeaderBack();
                    } else {
                        refreshing = false;
                        headerOffset = 0;
                        getSlideComponent().onReset(headerView, footerView);
                    }
                }
                requestLayout();
            }
        }, 5);
    }

    private void animateFooterBack() {
        postDelayed(new Runnable() {

            @Override
            public void run() {
                // The step is negated so that subtracting it moves the negative offset toward
                // zero. Example: height 100, offset -150, step 8 gives -142 ... -102, then -94,
                // which snaps to -100.
                int tempStep = (int) -bounceFactor;
                if (footerOffset < -footerView.getMeasuredHeight()) {
                    loadingMore = true;
                    footerOffset -= tempStep;
                    if (footerOffset < -footerView.getMeasuredHeight()) {
                        animateFooterBack();
                    } else {
                        footerOffset = -footerView.getMeasuredHeight();
                        getSlideComponent().onLoadingMore(footerView);
                        if (refreshListener != null) {
                            refreshListener.onLoadMore();
                        }
                    }
                } else {
                    footerOffset -= tempStep;
                    if (footerOffset < 0) {
                        animateFooterBack();
                    } else {
                        loadingMore = false;
                        footerOffset = 0;
                        getSlideComponent().onReset(headerView, footerView);
                    }
                }
                requestLayout();
            }
        }, 5);
    }

    /**
     * Called after every header and footer creation, so a component that returns null fails at
     * once rather than at layout.
     */
    private void checkChildren() {
        if (headerView == null || footerView == null) {
            throw new NullPointerException("头部布局或者底部布局不能为空，请检查SwipeComponent返回值是否正确");
        }
    }

    /**
     * 可以加载更多
     */
    private boolean canLoadMore() {
        return footerPullEnabled && userAllowLoadMore;
    }

    /**
     * 可以刷新
     */
    private boolean canRefresh() {
        return headerPullEnabled && userAllowRefresh;
    }

    /**
     * The result is shown immediately. After one second, only if a refresh is still marked, the
     * header is held and animated back from its height to zero.
     */
    public void refreshComplete(boolean isSuccess) {
        getSlideComponent().onRefreshResult(isSuccess, headerView);
        postDelayed(new Runnable() {

            @Override
            public void run() {
                if (refreshing) {
                    getSlideComponent().onRefreshFinished(headerView);
                    animateHeaderBack();
                }
            }
        }, 1000);
    }

    /**
     * Synchronized and ignored while an end is busy. A new Timer and task are made only when none
     * exist. The task ticks every 10 ms after 100 ms on the timer thread, and each tick posts its
     * work to the main thread after animDelay.
     */
    public synchronized void autoRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        autoRefreshTriggered = false;
        if (refreshTimer == null && refreshTimerTask == null) {
            refreshTimer = new Timer(false);
            refreshTimerTask = new TimerTask() {
                @Override
                public void run() {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // 头部还未测量出高度，稍后重新开始
                            if (headerView.getMeasuredHeight() == 0) {
                                // If the header is not yet measured, the timer is dropped, a
                                // layout is requested and autoRefresh restarts with a 100 ms post
                                // delay per tick, retrying until a height is known.
                                animDelay = 100;
                                refreshTimer.cancel();
                                refreshTimerTask.cancel();
                                refreshTimer = null;
                                refreshTimerTask = null;
                                requestLayout();
                                autoRefresh();
                                return;
                            } else {
                                animDelay = 0;
                            }
                            // Ticks already posted can arrive after the threshold was crossed.
                            // They are dropped here, and the timer reference may already be null.
                            if (autoRefreshTriggered) {
                                if (refreshTimer != null) {
                                    refreshTimer.cancel();
                                }
                                return;
                            }
                            // The header moves out 12 px per tick. With height 120 the eleventh
                            // tick reaches 132, crosses the threshold and starts the release
                            // animation, which settles at 120 and fires onRefresh.
                            headerOffset = animStep++ * 12;
                            requestLayout();
                            if (headerOffset > headerView.getMeasuredHeight()) {
                                autoRefreshTriggered = true;
                                refreshTimer.cancel();
                                refreshTimer = null;
                                refreshTimerTask.cancel();
                                refreshTimerTask = null;
                                animateHeaderBack();
                                animStep = 1;
                            }
                        }
                    }, animDelay);

                }
            };
            // Scheduled only with a new task: an auto refresh already running is left to finish.
            refreshTimer.schedule(refreshTimerTask, 100, 10);
        }

    }

    /**
     * Footer mirror of refreshComplete: the footer returns only if loadingMore is still set after
     * the one-second delay.
     */
    public void loadMoreComplete(boolean isSuccess) {
        getSlideComponent().onLoadMoreResult(isSuccess, footerView);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingMore) {
                    getSlideComponent().onLoadMoreFinished(footerView);
                    animateFooterBack();
                }
            }
        }, 1000);
    }

    @Override
    public View inflate2(int resId) {
        // Inflated with this layout as parent only for layout parameters and not attached.
        // onLayout adds the view when it rebuilds the children.
        return LayoutInflater.from(getContext()).inflate(resId, this, false);
    }

}
