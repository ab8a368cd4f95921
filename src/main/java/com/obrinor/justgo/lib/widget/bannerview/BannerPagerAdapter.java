/*
 * Supplies banner pages to a ViewPager and builds each view through the ItemViewCreator. In
 * infinite mode it reports a huge page count and wraps pager positions onto the item list, so
 * paging never reaches an end.
 */
package com.obrinor.justgo.lib.widget.bannerview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BannerPagerAdapter<T> extends PagerAdapter {

    private BannerView.ItemViewCreator<T> viewCreator;
    private List<T>                       items;
    private boolean                       infinite;

    public BannerPagerAdapter(List<T> items, BannerView.ItemViewCreator<T> viewCreator, boolean infinite) {
        this.items = items;
        this.viewCreator = viewCreator;
        this.infinite = infinite;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if(infinite) {
            // The pager sees Integer.MAX_VALUE pages, which lets BannerView start far from zero
            // and swipe both ways.
            return Integer.MAX_VALUE;
        }
        else {
            return items.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // An empty list adds nothing and returns null; in finite mode the count is then 0, so this
        // is reached only in infinite mode.
        if(items.size() != 0) {
            // position % size maps any pager position to an item index; for example, position 7
            // with 3 items builds item 1, and the creator receives 1, not 7.
            view = viewCreator.createView(position % items.size(), items.get(position % items.size()));
            container.addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
