// Stand-in for ConvenientBanner (a ViewPager banner with holders, auto turning and item clicks; readable and shrunk names), written from this app's calls.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.d.a_2;
import com.bigkoo.convenientbanner.d.b_2;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    private final ViewPager viewPager;
    private a_2<? extends b_2<T>> creator;
    private List<T> pages = new ArrayList<>();
    private com.bigkoo.convenientbanner.e.b_2 itemClickListener;
    private long turningTime;
    private boolean turning;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (turning && count > 0) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** setPages */
    public ConvenientBanner<T> a(a_2<? extends b_2<T>> holderCreator, List<T> data) {
        creator = holderCreator;
        pages = data == null ? new ArrayList<T>() : data;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                b_2<T> holder = creator.a();
                View view = holder.a(getContext());
                holder.a(getContext(), position, pages.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) itemClickListener.a(position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public ConvenientBanner<T> setPages(final CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> data) {
        return a(new a_2<b_2<T>>() {
            @Override
            public b_2<T> a() {
                final Holder<T> holder = holderCreator.createHolder();
                return new b_2<T>() {
                    public View a(Context context) {
                        return holder.createView(context);
                    }

                    public void a(Context context, int position, T data) {
                        holder.UpdateUI(context, position, data);
                    }
                };
            }
        }, data);
    }

    /** startTurning */
    public ConvenientBanner<T> a(long autoTurningTime) {
        stopTurning();
        turningTime = autoTurningTime;
        turning = true;
        postDelayed(turn, autoTurningTime);
        return this;
    }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        return a(autoTurningTime);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /** setOnItemClickListener */
    public ConvenientBanner<T> a(com.bigkoo.convenientbanner.e.b_2 listener) {
        itemClickListener = listener;
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(final OnItemClickListener listener) {
        return a(listener == null ? null : new com.bigkoo.convenientbanner.e.b_2() {
            public void a(int position) {
                listener.onItemClick(position);
            }
        });
    }

    /** setOnPageChangeListener */
    public ConvenientBanner<T> a(ViewPager.OnPageChangeListener listener) {
        viewPager.clearOnPageChangeListeners();
        if (listener != null) viewPager.addOnPageChangeListener(listener);
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        return a(listener);
    }
}
