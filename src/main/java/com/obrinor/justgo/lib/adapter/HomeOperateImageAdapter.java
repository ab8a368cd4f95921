/*
 * Shows home grid cells that pair a local drawable with a text label, using its own operate-grid
 * layout. Each bind writes the item's resource ID and text straight into the cell's image and text
 * views.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.HomeImage;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

/**
 * 首页图标的适配器
 *
 */
public class HomeOperateImageAdapter extends BaseListAdapter<HomeImage> {

    public HomeOperateImageAdapter(ActivityDelegate contextDelegate) {
        super(contextDelegate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_grid_operate;
    }

    @Override
    protected void bindView(HomeImage itemData, int position, View contentView, ViewGroup parent) {
        ImageView imageView = ViewFinder.findView(contentView, R.id.image);
        TextView textView = ViewFinder.findView(contentView, R.id.text);
        // Both views are set on every bind, so a reused cell never keeps the previous item's image
        // or text.
        imageView.setImageResource(itemData.getImgRes());
        textView.setText(itemData.getText());
    }
}
