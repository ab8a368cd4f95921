/*
 * Backs a single-choice list of options, each with text, an optional image and a radio button.
 * selectedIndex decides which radio button is checked when rows bind, and a row tap records the
 * new index and reports it to the listener.
 */
package com.obrinor.justgo.lib.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.ListSelectorWindowValue;
import com.obrinor.justgo.lib.utils.AdImageLoader;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

/**
 * 自定义选择框列表适配器
 *
 */
public class ListSelectorAdapter extends BaseListAdapter<ListSelectorWindowValue> {

    private OnItemSelectedListener listener;
    /**
     * -1 means nothing is selected.
     */
    private int selectedIndex = -1;

    public ListSelectorAdapter(ActivityDelegate contextDelegate) {
        super(contextDelegate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_list_selector_window;
    }

    @Override
    protected void bindView(ListSelectorWindowValue itemData, final int position, View contentView, ViewGroup parent) {
        TextView tvContent = ViewFinder.findView(contentView, R.id.tv_content);
        ImageView imageView = ViewFinder.findView(contentView, R.id.iv_image);
        RadioButton rb = ViewFinder.findView(contentView, R.id.rb_choice);
        tvContent.setText(itemData.getContent());
        // A URL image wins over a resource image; with neither, the image view is not touched.
        if (!TextUtils.isEmpty(itemData.getImageUrl())) {
            AdImageLoader.loadImageWithPlaceholder(contextProvider.getContext(),
                    imageView, itemData.getImageUrl(), R.mipmap.bank);
        } else if (itemData.getImage() != 0) {
            imageView.setImageResource(itemData.getImage());
        }
        if (selectedIndex == position) {
            rb.setChecked(true);
        } else {
            rb.setChecked(false);
        }
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored and the selection stays as it was. Other
                // rows are not rebound here, so their radio buttons only update on the next
                // refresh.
                if (listener != null) {
                    selectedIndex = position;
                    listener.onItemSelected(position);
                }
            }
        });
    }

    /**
     * Only stores the index; the list shows it after it is rebound.
     */
    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    //监听单选按钮
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
