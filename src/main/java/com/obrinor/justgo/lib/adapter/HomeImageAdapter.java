/*
 * Shows home grid cells built only from local drawable resources: each item supplies a resource ID
 * that goes straight into the cell's image view, with no label and no network loading.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.HomeImage;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

/**
 * 首页图标的适配器
 *
 */
public class HomeImageAdapter extends BaseListAdapter<HomeImage> {

    public HomeImageAdapter(ActivityDelegate contextDelegate) {
        super(contextDelegate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_grid;
    }

    @Override
    protected void bindView(HomeImage itemData, int position, View contentView, ViewGroup parent) {
        ImageView iv_image = ViewFinder.findView(contentView, R.id.image);
        // The item must hold a valid resource ID, since no fallback image is set here.
        iv_image.setImageResource(itemData.getImgRes());
    }
}
