/*
 * Drives the built-in header and footer visuals for SlideRefreshLayout. It inflates two layouts
 * through the ViewInflater, then swaps arrow images, title text and a frame-by-frame loading icon
 * as the layout reports pull, release, loading, result and reset. Both ends share two 200 ms
 * rotations and one 12-frame AnimationDrawable. The flipped flags limit each end to one flip-back
 * per return below the threshold. The hold flags, set when a refresh or load finishes, tell
 * onReset which end to restore. createHeaderView and createFooterView must run before the
 * callbacks that touch the views they look up.
 */
package cwh.slide;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.weconexbaselibrary.R;

public class DefaultSlideComponent implements SlideComponent {
    // 头部向下箭头
    private ImageView headerArrowDown;
    // 尾部向下箭头
    private ImageView footerArrowDown;
    // 头部向上箭头
    private ImageView headerArrowUp;
    // 尾部向上箭头
    private ImageView footerArrowUp;
    // 头部标题
    private TextView headerTitle;
    // 尾部标题
    private TextView footerTitle;
    // 头部加载进度
    private ImageView headerLoadingIcon;
    // 尾部加载进度
    private ImageView footerLoadingIcon;
    // 加载中动画
    private AnimationDrawable loadingAnimation;

    /**
     * Turns a view from 0 to 180 degrees about its own centre (pivot at half its width and
     * height). The same instance turns the header down arrow and the footer up arrow.
     */
    private RotateAnimation flipUpAnimation = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                                                  Animation.RELATIVE_TO_SELF, 0.5f);

    /**
     * Turns the other way, 0 to -180 degrees about the centre, when a pull drops back below the
     * release threshold.
     */
    private RotateAnimation flipDownAnimation;

    // 状态跟踪

    // 头箭头翻转
    private boolean headerFlipped;
    // 尾箭头翻转
    private boolean footerFlipped;
    // 头部刷新结束，等待复位
    private boolean headerHold;
    // 尾部加载结束，等待复位
    private boolean footerHold;

    /**
     * Both rotations keep their end angle (fill-after) until clearAnimation is called, so a turned
     * arrow stays turned until its end listener swaps visibility.
     */
    public DefaultSlideComponent() {
        flipUpAnimation.setDuration(200);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                                Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);
    }

    /**
     * Called once each time the header pull crosses the header height. It turns the resting down
     * arrow half a turn, then swaps it for the up arrow.
     */
    @Override
    public void onHeaderReleasable(View headerView) {
        headerTitle.setText("松开手刷新");
        headerArrowDown.startAnimation(flipUpAnimation);
        // setAnimationListener replaces any earlier listener on the shared animation, so the end
        // action run is the one registered by whichever view started it last. Setting it right
        // after startAnimation works because the listener is only read when the animation ends.
        flipUpAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                headerArrowDown.setVisibility(View.GONE);
                // If a refresh has already started the loading frames, the up arrow stays hidden
                // rather than appearing beside the loading icon.
                if (!loadingAnimation.isRunning()) {
                    headerArrowUp.setVisibility(View.VISIBLE);
                }
                // Clearing drops the kept rotation, so the hidden arrow is upright when onReset
                // shows it again.
                headerArrowDown.clearAnimation();
            }
        });
        // Reset so that onHeaderPulling may flip the arrow back once the pull drops below the
        // threshold.
        headerFlipped = false;
    }

    @Override
    public View createHeaderView(Context context, ViewInflater inflater) {
        // The ids looked up below must exist in view_header, since the callbacks use these fields
        // without null checks.
        View headerView = inflater.inflate2(R.layout.view_header);
        headerTitle = (TextView) headerView.findViewById(R.id.tv_header);
        headerArrowDown = (ImageView) headerView.findViewById(R.id.iv_header_down);
        headerArrowUp = (ImageView) headerView.findViewById(R.id.iv_header_up);
        headerLoadingIcon = (ImageView) headerView.findViewById(R.id.iv_header_loading);
        // The loading drawable is shared with the footer. loadFrames builds it only on its first
        // call, so whichever create method runs first creates it.
        loadFrames(context);
        return headerView;
    }

    /**
     * Footer counterpart of onHeaderReleasable. Here the resting arrow is footerArrowUp, which is
     * turned and then swapped for footerArrowDown.
     */
    @Override
    public void onFooterReleasable(View footerView) {
        footerTitle.setText("松开手加载");
        footerArrowUp.startAnimation(flipUpAnimation);
        flipUpAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (!loadingAnimation.isRunning()) {
                    footerArrowDown.setVisibility(View.VISIBLE);
                }
                footerArrowUp.setVisibility(View.GONE);
                footerArrowUp.clearAnimation();
            }
        });
        footerFlipped = false;
    }

    /**
     * Called once the header has settled at its full height, just before the refresh listener
     * fires. It replaces both arrows with the animated loading icon.
     */
    @Override
    public void onRefreshing(View headerView) {
        headerTitle.setText("正在刷新");
        /* 取消之前的动画 */
        flipUpAnimation.cancel();
        // Any flip still running is cancelled before the arrows are hidden, so these hide calls
        // are the last change to their visibility.
        headerArrowDown.setVisibility(View.GONE);

        headerArrowUp.setVisibility(View.GONE);

        headerLoadingIcon.setVisibility(View.VISIBLE);
        // The shared drawable is attached to this icon and started. onRefreshResult and onReset
        // stop it.
        headerLoadingIcon.setImageDrawable(loadingAnimation);
        loadingAnimation.start();
    }

    @Override
    public View createFooterView(Context context, ViewInflater inflater) {
        View footerView = inflater.inflate2(R.layout.view_footer);
        footerTitle = (TextView) footerView.findViewById(R.id.tv_footer);
        footerArrowDown = (ImageView) footerView.findViewById(R.id.iv_footer_down);
        footerArrowUp = (ImageView) footerView.findViewById(R.id.iv_footer_up);
        footerLoadingIcon = (ImageView) footerView.findViewById(R.id.iv_footer_loading);
        loadFrames(context);
        return footerView;
    }

    /**
     * Footer counterpart of onRefreshing, using the same shared drawable.
     */
    @Override
    public void onLoadingMore(View footerView) {
        footerTitle.setText("正在加载");
        /* 取消之前的动画 */
        flipUpAnimation.cancel();
        footerArrowUp.setVisibility(View.GONE);

        footerArrowDown.setVisibility(View.GONE);

        footerLoadingIcon.setVisibility(View.VISIBLE);
        footerLoadingIcon.setImageDrawable(loadingAnimation);
        loadingAnimation.start();
    }

    /**
     * Called when an end has slid back to zero offset. At most one end is restored per call,
     * header first. After a pull released short of the threshold, neither hold flag is set, so
     * only the running-animation check at the end applies.
     */
    @Override
    public void onReset(View headerView, View footerView) {
        if (headerHold) {
            headerArrowDown.setVisibility(View.VISIBLE);
            headerLoadingIcon.setVisibility(View.GONE);
            headerArrowUp.setVisibility(View.GONE);
            /* 清除动画遗痕 */
            headerArrowDown.clearAnimation();
            headerArrowUp.clearAnimation();
            headerHold = false;
        } else if (footerHold) {
            footerArrowUp.setVisibility(View.VISIBLE);
            footerLoadingIcon.setVisibility(View.GONE);
            footerArrowDown.setVisibility(View.GONE);
            /* 清除动画遗痕 */
            footerArrowUp.clearAnimation();
            footerArrowDown.clearAnimation();
            footerHold = false;
        }
        // Stops the shared drawable if it is still running, whichever end it is attached to.
        if (loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    /**
     * Shows the outcome text, stops the frames and puts a success or failure image in the icon.
     * The icon stays visible until onReset hides it.
     */
    @Override
    public void onLoadMoreResult(boolean isSuccess, View footerView) {
        if (isSuccess) {
            footerTitle.setText("加载成功");
        } else {
            footerTitle.setText("加载失败");
        }
        loadingAnimation.stop();
        footerLoadingIcon.setImageResource(isSuccess ? R.mipmap.refresh_success : R.mipmap.refresh_fail);
    }

    @Override
    public void onRefreshResult(boolean isSuccess, View headerView) {
        if (isSuccess) {
            headerTitle.setText("刷新成功");
        } else {
            headerTitle.setText("刷新失败");
        }
        loadingAnimation.stop();
        headerLoadingIcon.setImageResource(isSuccess ? R.mipmap.refresh_success : R.mipmap.refresh_fail);
    }

    /**
     * Only records the hold. The visual restore happens in onReset, after the layout has animated
     * the header back to zero.
     */
    @Override
    public void onRefreshFinished(View headerView) {
        headerHold = true;
    }

    @Override
    public void onHeaderPulling(View headerView, int progress) {
        headerTitle.setText("继续下拉可刷新");
        // The flip back starts only when the down arrow is hidden, that is after
        // onHeaderReleasable swapped it out. headerFlipped keeps it to one start per return below
        // the threshold.
        if (!headerFlipped && headerArrowDown.getVisibility() == View.GONE) {
            headerFlipped = true;
            headerArrowUp.startAnimation(flipDownAnimation);
            flipDownAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // Restores the resting look: down arrow shown, up arrow hidden and its -180
                    // rotation cleared.
                    headerArrowDown.setVisibility(View.VISIBLE);
                    headerArrowUp.setVisibility(View.GONE);
                    headerArrowUp.clearAnimation();

                }
            });
        }
    }

    @Override
    public void onLoadMoreFinished(View footerView) {
        footerHold = true;
    }

    @Override
    public void onFooterPulling(View footerView, int progress) {
        footerTitle.setText("继续上拉可加载");
        // Mirrors the header check: the footer flips back only when footerArrowUp was hidden by
        // onFooterReleasable.
        if (!footerFlipped && footerArrowUp.getVisibility() == View.GONE) {
            footerFlipped = true;
            footerArrowDown.startAnimation(flipDownAnimation);
            flipDownAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    footerArrowUp.setVisibility(View.VISIBLE);
                    footerArrowDown.setVisibility(View.GONE);
                    footerArrowDown.clearAnimation();

                }
            });
        }
    }

    /**
     * 加载动画帧
     */
    private void loadFrames(Context context) {
        // The drawable is built once and reused by both ends. Each of the 12 frames shows for 100
        // ms, so one cycle lasts 1.2 s, and it repeats until stopped.
        if (loadingAnimation != null) {
            return;
        }
        loadingAnimation = new AnimationDrawable();
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_01), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_02), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_03), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_04), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_05), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_06), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_07), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_08), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_09), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_10), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_11), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_12), 100);
    }


}
