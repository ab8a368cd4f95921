/*
 * Shows discount promotions, each with title, detail and time labels and an image that Picasso
 * loads from the item's image address. The image height is set from the display width so the image
 * keeps a 720:420 ratio. Row views are held in fields that every bindView call overwrites, so
 * those fields point to the most recently bound row.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.society.push.entity.PushBusData;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

/**
 * @ClassName: PromotionAdapter
 * @Description: 折扣推荐适配器
 */
public class PromotionAdapter extends BaseListAdapter<PushBusData.Promotion> {

    private TextView titleView, messageView, timeView;
    private ImageView imageView;
    /**
     * Supplied by the caller; it is read only to get the screen width on each bind.
     */
    private WindowManager windowManager;

    public PromotionAdapter(ActivityDelegate host, WindowManager manager) {
        super(host);
        windowManager = manager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_discounts_push;
    }

    @Override
    protected void bindView(PushBusData.Promotion item, int position, View convertView, ViewGroup parent) {
        messageView = ViewFinder.findView(convertView, R.id.message);
        timeView = ViewFinder.findView(convertView, R.id.time);
        titleView = ViewFinder.findView(convertView, R.id.title);
        imageView = ViewFinder.findView(convertView, R.id.head_img);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Scales the height to width×420/720: on a screen 1080 pixels wide that gives 630 pixels.
        // Integer division truncates any remainder.
        params.height = windowManager.getDefaultDisplay().getWidth() * 420 / 720;
        imageView.setLayoutParams(params);

        titleView.setText(item.getTitle());
        messageView.setText("活动内容：" + item.getDetail());
        timeView.setText("活动时间：" + item.getAdvtime());
        // Picasso loads into the current row's image view, using the context from the base
        // adapter's contextProvider.
        com.squareup.picasso.Picasso.with(contextProvider.getContext()).load(item.getImage()).into(imageView);
    }
}
