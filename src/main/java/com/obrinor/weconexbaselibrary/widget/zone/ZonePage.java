/*
 * One level of the picker: a list of sibling areas plus a tab header that shows the chosen name or
 * the placeholder. A row click stores the index, redraws the rows so the chosen one gets a visible
 * mark and red text, sets the tab title, and then notifies the listener, which the picker uses to
 * fill or trim the next levels. setZones swaps in new data and clears the choice, and
 * updateTabColors lets the picker show which tab is current. getTabView must run before any click
 * or updateTabColors call, because those use the tab views it creates.
 */
package com.obrinor.weconexbaselibrary.widget.zone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinor.weconexbaselibrary.R;

import java.util.List;

/**
 * 地区选择中的一页
 */
final class ZonePage {

    private OnItemSelectedListener listener;

    /**
     * Tab text shown while nothing on this page is selected.
     */
    private static final String placeholder = "请选择";

    private Activity activity;

    private LayoutInflater inflater;

    private View tabView;

    private TextView tabTitle;

    private View tabIndicator;

    private View pageView;

    private List<Zone> zones;

    /**
     * -1 means no selection; any other value is an index into zones.
     */
    private int selectedIndex = -1;

    /**
     * Index of this page in the picker's page list, fixed at construction and used as the tab's
     * tag.
     */
    private int position = 0;

    private ZoneAdapter adapter;

    private ListView listView;

    @SuppressLint("InflateParams")
    public ZonePage(Activity activity, final List<Zone> zones, int position) {
        this.activity = activity;
        this.zones = zones;
        this.position = position;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pageView = inflater.inflate(R.layout.zone_selection_viewpager, null);
        this.listView = (ListView) pageView.findViewById(R.id.zone_selection_listview);
        this.adapter = new ZoneAdapter();
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the clicked row, and it shadows the page's own position field.
                selectedIndex = position;
                // Invalidating forces every visible row to be rebuilt, so the mark moves off the
                // previously chosen row.
                adapter.notifyDataSetInvalidated();
                Zone zone = getSelectedZone();
                // tabTitle is set only by getTabView, so the tab must already exist when a row is
                // clicked.
                tabTitle.setText(zone.getName());
                tabTitle.setTextColor(Color.BLACK);
                if (listener != null) {
                    listener.onItemSelected(ZonePage.this);
                }
            }
        });
    }

    @Deprecated
    TextView createTextView(String text) {
        TextView textView = new TextView(activity);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        int margin10 = activity.getResources().getDimensionPixelSize(R.dimen.zone_text_margin_top);
        // The left padding comes from the left dimension, and the other three sides all use the
        // top dimension.
        textView.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.zone_text_margin_left),
                margin10,
                margin10,
                margin10);

        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextColor(Color.RED);

        return textView;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedName() {
        Zone zone = getSelectedZone();
        if (zone != null) {
            return zone.getName();
        }
        else {
            return placeholder;
        }
    }

    /**
     * Builds the tab only once; tabTitle and tabIndicator stay null until this first call.
     */
    public View getTabView() {
        if (tabView == null) {
            tabView = createTabView();
            tabTitle = (TextView) tabView.findViewById(R.id.zone_selection_viewpager_tab_title);
            tabTitle.setText(getSelectedName());
            tabIndicator = tabView.findViewById(R.id.zone_selection_viewpager_tab_selected);
        }

        return tabView;
    }

    /**
     * Returns null for -1; any other index is looked up in the current zones list.
     */
    public Zone getSelectedZone() {
        if (selectedIndex >= 0) {
            return zones.get(selectedIndex);
        }
        else {
            return null;
        }
    }

    /**
     * Scrolls so the chosen row has two rows above it, for example index 5 puts row 3 at the top;
     * indexes from -1 to 2 leave the scroll position as it is.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;

        if (this.selectedIndex > 2) {
            this.listView.setSelection(index - 2);
        }
    }

    public View getPageView() {
        return pageView;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Used when the previous level's choice changes: the selection is cleared, the tab falls back
     * to the placeholder in red, and the list scrolls to the top.
     */
    public void setZones(List<Zone> zones) {
        this.zones = zones;
        this.selectedIndex = -1;
        this.adapter.notifyDataSetChanged();
        if (tabTitle != null) {
            tabTitle.setText(getSelectedName());
            tabTitle.setTextColor(Color.RED);
        }

        // An empty list skips the scroll call.
        if (zones.size() > 0) {
            this.listView.setSelection(0);
        }
    }

    @SuppressLint("InflateParams")
    private View createTabView() {
        return inflater.inflate(R.layout.zone_selection_tab, null);
    }

    /**
     * Reads the enclosing page's zones and selectedIndex directly, so after setZones or a click
     * only a notify is needed to refresh the rows.
     */
    private class ZoneAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return zones.size();
        }

        @Override
        public Object getItem(int position) {
            return zones.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused, and both branches below set the mark and the colour, so
            // state left over from the row's earlier position is overwritten.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.zone_selection_listview_item, null);
            }

            Zone zone = zones.get(position);

            TextView textView = (TextView) convertView.findViewById(R.id.zone_selection_zone_name);
            ImageView mark = (ImageView) convertView.findViewById(R.id.zone_selection_zone_select);

            textView.setText(zone.getName());
            if (selectedIndex == position) {
                mark.setVisibility(View.VISIBLE);
                textView.setTextColor(Color.RED);
            }
            else {
                mark.setVisibility(View.GONE);
                textView.setTextColor(Color.BLACK);
            }
            return convertView;
        }
    }

    /**
     * sameLevel marks the page on screen, whose indicator turns red while the others turn white.
     * The title turns black unless isSecondLast is true and nothing is chosen; the picker passes
     * true for the last page, so a trailing page with no choice keeps its title colour, for
     * example red after setZones.
     */
    public void updateTabColors(boolean sameLevel, boolean isSecondLast) {
        if (sameLevel) {
            tabIndicator.setBackgroundColor(Color.RED);
        }
        else {
            tabIndicator.setBackgroundColor(Color.WHITE);
        }

        if (!isSecondLast || selectedIndex >= 0) {
            tabTitle.setTextColor(Color.BLACK);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ZonePage page);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public OnItemSelectedListener getListener() {
        return listener;
    }

    public List<Zone> getZones() {
        return zones;
    }
}
