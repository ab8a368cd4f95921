/*
 * Drives a bottom popup that walks the area tree one level per page: a ViewPager of ZonePage
 * objects and a row of tabs, both matched to the pages list by index. Choosing an area that has
 * children fills or appends the next page and drops any deeper pages; choosing a leaf trims the
 * later pages and reports the chosen names joined by spaces. defaultText is split on that space to
 * preselect up to three levels, and every dismiss rebuilds the pages from it, so the picker
 * reopens at its default and not at the last choice. Instances come only from the static create
 * methods.
 */
package com.obrinor.weconexbaselibrary.widget.zone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrinor.weconexbaselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级选择控件
 */
public class ZonePicker {
	
	private View contentView;
	
	private PopupWindow popupWindow;
	
	private LinearLayout tabsLayout;
	
	private ViewPager viewPager;
	
	private Activity activity;
	
	private ZonePagerAdapter pagerAdapter;
	
	/**
	 * The index in this list matches the tab's index in tabsLayout and the ViewPager position, so
	 * every add or remove must update all three.
	 */
	private List<ZonePage> pages = new ArrayList<ZonePage>();
	
	private ZoneLoader loader;
	
	private String title;
	
	private String defaultText;
	
	/**
	 * Used both to join the result and to split defaultText, so a name that contains a space
	 * splits into separate pieces when restored.
	 */
	public static final String SEPARATOR = " ";
	
	/**
	 * Joins every page's name, including pages with nothing chosen; for example, choices A and B
	 * with an unchosen third page give "A B" followed by the placeholder.
	 */
	public String getSelectedText() {
		StringBuffer buffer = new StringBuffer();
        for (ZonePage page: pages) {
            if (buffer.length() > 0) {
            	buffer.append(SEPARATOR);
            }
            buffer.append(page.getSelectedName());
        }
        return buffer.toString();
	}
	
	@Override
	public String toString() {
		return getSelectedText();
	}
	
	/**
	 * 
	 * 返回选择区域/地址完成监听接口
	 *
	 */
    public interface OnSelectionFinishedListener {
    	/**
    	 * 选择完成回调
    	 * @param zoneSelection 地址选择类型
    	 * @param result 选择结果
    	 */
        void onSelectionFinished(ZonePicker zoneSelection, String result);
    }
    
    private OnSelectionFinishedListener callback;
    
    public OnSelectionFinishedListener getListener() {
		return callback;
	}

	/**
     * 创建三级地址选择控件
     * @param activity 当前页面 Activity
     * @param title 标题文本
     */
	private ZonePicker(Activity activity, String title) {
		this(activity, title, null);
	}
    
	private ZonePicker(Activity activity, String title, String defaultText) {
		// A loader built from the activity uses the tree parsed from the shared asset.
		this(activity, title, new ZoneLoader(activity),defaultText);
	}
    
    private ZonePicker(Activity activity, String title, ZoneLoader loader, String defaultText) {
    	this.defaultText = defaultText;
    	this.activity = activity;
    	this.title = title;
    	this.loader = loader;
    	initView();
    }
    
    /**
     *创建一个地址选择控件
     * @param activity Activity
     * @param title 标题文本
     * @return 地址选择控件
     */
    public static ZonePicker create(Activity activity, String title) {
    	return new ZonePicker(activity, title);
    }
    
    /**
     * 创建一个地址选择控件
     * @param activity 当前页面 Activity
     * @param title 标题文本
     * @param defaultText 默认地址文本，请按照省、城市、区（县）的顺序填写
     */
    public static ZonePicker create(Activity activity, String title, String defaultText) {
    	return new ZonePicker(activity, title, defaultText);
    }
    
    /**
     * 创建分类选择控件
     * @param activity 当前页面 Activity
     * @param title 标题文本
     * @param zoneList 分类数据
     * @param defaultText 默认选择文本
     */
    public static ZonePicker create(Activity activity,String title, List<com.obrinor.weconexbaselibrary.widget.zone.Zone> zoneList, String defaultText) {
    	// The given list's top-level entries are copied into the loader, but the Zone objects and
    	// their children are shared with the caller.
    	ZonePicker zonePicker = new ZonePicker(activity, title, new ZoneLoader(activity, zoneList), defaultText);
    	return zonePicker;
    }
	
	/**
	 * One listener is shared by all pages, and each page calls it after updating its own tab
	 * title.
	 */
	private final ZonePage.OnItemSelectedListener pageListener = new ZonePage.OnItemSelectedListener() {
        @Override
        public void onItemSelected(ZonePage page) {
            Zone zone = page.getSelectedZone();
            // The page on screen is taken to be the one that was clicked.
            int position = viewPager.getCurrentItem();
            // 还有下一级地址
            if (zone.hasSubZones()) {
	            if (position < pages.size() - 1) {
	            	position++;
	                ZonePage next = pages.get(position);
	                // Compares references: if the next page already shows this child list, its
	                // choice is kept; otherwise setZones replaces the data and clears the choice.
	                if (zone.getSubZones() != next.getZones()) {
	                    next.setZones(zone.getSubZones());
	                }
	                // Deeper pages belonged to the old choice; for example, with three pages,
	                // changing page 0 refills page 1 and removes page 2.
	                removePagesAfter(position);
	                selectPage(position);
	            }
	            else {
	                // On the last page there is nowhere to refill, so a new page is appended with
	                // nothing selected, and addPage switches to it.
	                addPage(zone.getSubZones(),-1);
	            }
            }
            else {
            	// The chosen area is a leaf, so trailing pages are removed and the result ends at
            	// this level.
            	removePagesAfter(position);
            	if (callback != null) {
            		callback.onSelectionFinished(ZonePicker.this, getSelectedText());
            	}
            }
        }

        /**
         * 移除该位置之后的所有页面，当市选择变了，县页面的值也应该重置
         * @param position 起始页面位置，该位置之后的页面将被移除
         */
        private synchronized void removePagesAfter(int position) {
            // Tabs are removed from the highest index down so that the lower indexes stay valid,
            // and the pages are removed afterwards so that pages.size() stays fixed during the
            // first loop.
            if (position < pages.size() - 1) {
            	for (int i = pages.size() - 1; i > position; i--) {
            		tabsLayout.removeViewAt(i);
            	}
                for (int i = pages.size() - 1; i > position; i--) {
                    pages.remove(i);
                }
                // Removed pages are no longer in the list, so getItemPosition reports them as gone
                // and the ViewPager discards their views.
                pagerAdapter.notifyDataSetChanged();
            }
        }
    };
    
	@SuppressLint("InflateParams")
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.zone_selection, null);
		// With no title, the whole title bar is hidden.
		if(TextUtils.isEmpty(title)){
			contentView.findViewById(R.id.zone_selection_title_layout).setVisibility(View.GONE);
		}else{
			contentView.findViewById(R.id.zone_selection_title_layout).setVisibility(View.VISIBLE);
		}
        contentView.findViewById(R.id.zone_selection_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView textView = (TextView) contentView.findViewById(R.id.zone_selection_title);
        textView.setText(title);
        tabsLayout = (LinearLayout) contentView.findViewById(R.id.zone_selection_tabs);
        viewPager = (ViewPager) contentView.findViewById(R.id.zone_selection_viewpager);
        pagerAdapter = new ZonePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping recolours the tabs in the same way as tapping one.
                selectPage(position);
            }
        });
        // restoreSelection adds its own pages when the first default name matches; otherwise one
        // unselected top-level page is shown.
        if (!restoreSelection()) {
        	addPage(loader.getZones(),-1);
        }
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
            	// Every dismiss discards the user's pages and rebuilds them from defaultText, then
            	// undoes the dimming applied by show.
            	pages.clear();
            	tabsLayout.removeAllViews();
            	if (!restoreSelection()) {
            		addPage(loader.getZones(),-1);
            	}
                setWindowAlpha(1.0f);
            }
        });
        // 点击外部dismiss
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        popupWindow.setAnimationStyle(R.style.zone_selection_popwindow_anim_style);
	}

	/**
	 * 创建一个新的页面
	 * @param zones 地区数据
	 */
	private void addPage(List<Zone> zones, int selectedPosition) {
		// The new page's position equals the current list size, so it matches its index once it is
		// added; the tab's tag carries that index back when the tab is clicked.
		ZonePage page = new ZonePage(activity, zones, pages.size());
		// -1 leaves the page with nothing selected.
		page.setSelectedIndex(selectedPosition);
		page.setListener(pageListener);
		pages.add(page);
		View tabView = page.getTabView();
		tabView.setTag(page.getPosition());
		tabView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				selectPage(position);
			}
		});
		tabsLayout.addView(tabView);
		// The adapter is told about the new page before selectPage, so the ViewPager accepts the
		// new last index.
		pagerAdapter.notifyDataSetChanged();
		selectPage(page.getPosition());
	}
	
	/**
	 * Requires a valid position; the current page gets the red indicator, and each page is told
	 * whether it is last so its title colour rule can apply.
	 */
	private void selectPage(int position) {
		viewPager.setCurrentItem(position);
		// 修改标签的颜色，视觉上体现出显示的是哪个页面
		for (int i = 0, count = pages.size(); i < count; i++) {
			if (i != position) {
				pages.get(i).updateTabColors(false,i == pages.size() - 1);
			}
		}
		// 当前页面的标签显示选中指示
		pages.get(position).updateTabColors(true,position == pages.size() - 1);
	}
	private class ZonePagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(((ZonePage) object).getPageView());
		}

		@Override
		public int getItemPosition(Object object) {
			// Pages still in the list keep their index, and removed ones return POSITION_NONE so
			// the ViewPager destroys them.
			int index = pages.indexOf(object);
			return index >= 0 ? index : POSITION_NONE;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page's view is built once by ZonePage and only attached or detached here.
			container.addView(pages.get(position).getPageView());
			return pages.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((ZonePage) object).getPageView();
		}
		
	}
	
	/**
	 * 从defaultText恢复选中状态
	 */
	private boolean restoreSelection() {
        // Restores the levels in order and stops at the first name that is not found. It returns
        // true whenever the first name matches; for example, "A B X" where X is not a child of B
        // leaves two pages with B selected and no third page. An empty or blank default, or an
        // unknown first name, returns false.
        if (defaultText != null && defaultText.trim().length() > 0) {
	        String[] pieces = defaultText.split(SEPARATOR);
	        Zone selectedZone = loader.findZone(pieces[0]);
	        if (selectedZone != null) {
	        	// findZone returns an element of this same list, so indexOf finds its index.
	        	addPage(loader.getZones(), loader.getZones().indexOf(selectedZone));
	        	if (pieces.length > 1) {
	        		Zone subZone = selectedZone.findSubZone(pieces[1]);
	        		if (subZone != null) {
	        			addPage(selectedZone.getSubZones(), selectedZone.getSubZones().indexOf(subZone));
	        			if (pieces.length > 2) {
	        				Zone thirdZone = subZone.findSubZone(pieces[2]);
	        				if (thirdZone != null) {
	        					addPage(subZone.getSubZones(), subZone.getSubZones().indexOf(thirdZone));
	        				}
	        			}
	        		}
	        	}
            	return true;
	        }
	        return false;
        }
        return false;
    }
	
	/**
	 * 显示省市区选择控件，该方法在UI线程中调用
	 * @param view 参照的View
	 */
	public void show(View view) {
		// Dims the activity window to 0.6 until the dismiss listener restores it to 1.0.
		setWindowAlpha(0.6f);
		popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * 弹出窗消失
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}

	/**
	 * 设置主窗口透明度
	 * @param alpha 透明度
	 */
	private void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = alpha;
		activity.getWindow().setAttributes(params);
	}

	public void setOnSelectionFinishedListener(OnSelectionFinishedListener callback) {
		this.callback = callback;
	}


}
