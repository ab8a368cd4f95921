/*
 * Shows a full-size popup that lists choices through a ListSelectorAdapter and reports the tapped
 * index. The constructor connects the list to the adapter and makes a tap on the outside area
 * dismiss the popup. A tap on an item first notifies the registered listener. It then marks that
 * index selected and refreshes the list, so the highlight follows the latest tap.
 */
package com.obrinor.justgo.lib.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.ListSelectorAdapter;
import com.obrinor.justgo.lib.entity.ListSelectorWindowValue;
import app.ui.base.ActivityDelegate;

import java.util.List;

/**
 * 列表选择弹出层
 */

public class ListSelectorWindow extends PopupWindow {

    private ListView listView;

    private ListSelectorAdapter adapter;

    private OnItemSelectedListener selectListener;

    /**
     * View in the layout covering the area outside the list; tapping it closes the popup.
     */
    private View outsideView;

    private ListSelectorWindow (ActivityDelegate delegate, View contentView, int width, int height) {
        super(contentView,width,height);
        setAnimationStyle(R.style.common_popupwindow_anim_style);
        listView = (ListView)contentView.findViewById(R.id.lv_list_selector);
        outsideView = contentView.findViewById(R.id.view_out);
        adapter = new ListSelectorAdapter(delegate);
        listView.setAdapter(adapter);
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ListSelectorWindow.this.dismiss();
            }
        });
        // The listener sees the tapped index before the adapter's selection changes.
        adapter.setOnItemSelectedListener(new ListSelectorAdapter.OnItemSelectedListener() {
            @Override public void onItemSelected(int index) {
                if (selectListener != null) {
                    selectListener.onItemSelected(index);
                }
                adapter.setSelectedIndex(index);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Inflated without a parent and sized MATCH_PARENT both ways, so the popup fills the window it
     * is shown over and the outside view catches taps beyond the list.
     */
    public static ListSelectorWindow create (ActivityDelegate delegate) {
        return new ListSelectorWindow(delegate,
                LayoutInflater.from(delegate.getContext()).inflate(R.layout.window_list_selector, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Replaces the whole list: old items are cleared before the new ones are added and the adapter
     * notified.
     */
    public void setItems (List<ListSelectorWindowValue> items) {
        adapter.clear();
        adapter.addAllAndNotify(items);
    }

    /**
     * Sets the adapter's selected index directly, without notifying the OnItemSelectedListener.
     */
    public void selectItem (int index) {
        adapter.setSelectedIndex(index);
    }

    public void setOnItemSelectedListener (OnItemSelectedListener listener) {
        this.selectListener = listener;
    }

    /**
     * 列表选择弹出层的列表监听器
     */
    public interface OnItemSelectedListener {

        /**
         * 选择某个列表
         *
         * @param index 下标
         */
        void onItemSelected(int index);
    }
}
