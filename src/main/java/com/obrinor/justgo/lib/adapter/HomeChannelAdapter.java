/*
 * Fills a grid of home channel cells, each with an image loaded by Picasso and an optional name
 * label. One BitmapScaleTransformation is shared by every cell. It scales each loaded bitmap to a
 * width that depends on how many items the adapter holds, so all images in the grid come out the
 * same width.
 */
package com.obrinor.justgo.lib.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.HomeChannelResult;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * 首页图标的适配器
 *
 */
public class HomeChannelAdapter extends BaseListAdapter<HomeChannelResult.ChannelMapBean.HomeMainFunctionBean> {

    private BitmapScaleTransformation transformation = new BitmapScaleTransformation();

    public HomeChannelAdapter(ActivityDelegate contextDelegate) {
        super(contextDelegate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_grid;
    }

    @Override
    protected void bindView(HomeChannelResult.ChannelMapBean.HomeMainFunctionBean itemData, int position, View contentView, ViewGroup parent) {
        ImageView iv_image = ViewFinder.findView(contentView, R.id.image);
        TextView theme = ViewFinder.findView(contentView, R.id.theme);
        // Items not flagged by isHttp get the default image first; a loaded image, if any, then
        // replaces it.
        if (!itemData.isHttp()) {
            iv_image.setImageResource(R.mipmap.home_img_topbig_default);
        }
        // With three or more items the larger image path is used, otherwise the small one.
        loadImage(iv_image, getCount() >= 3 ? itemData.getImgPath() : itemData.getImgPathSmall());
        if (!TextUtils.isEmpty(itemData.getChannelName())) {
            theme.setVisibility(View.VISIBLE);
            theme.setText(itemData.getChannelName());
        } else {
            theme.setVisibility(View.GONE);
        }
    }

    private void loadImage(ImageView imageView, String imagePath) {
        // An empty path returns before Picasso is called, so the view keeps whatever image it
        // already has.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // The width is recomputed only when none is set yet or the item count has changed: screen
        // width divided by the count, minus 4 pixels per item. With a 1080-pixel screen and 4
        // items that is 270 - 16 = 254.
        if (transformation.needsResize(getCount())) {
            int targetWidth = contextProvider.getContext().getResources()
                    .getDisplayMetrics().widthPixels / getCount()
                    - (4 * getCount());
            transformation.setTargetWidth(targetWidth);
            transformation.setLastCount(getCount());
        }
        Picasso
                .with(contextProvider.getContext())
                .load(imagePath)
                .placeholder(R.mipmap.home_img_topbig_default)
                .error(R.mipmap.home_img_topbig_default)
                .transform(transformation)
                .into(imageView);
    }

    /**
     * Holds the target width between loads; lastCount records the item count that width was
     * computed for.
     */
    private class BitmapScaleTransformation implements Transformation {

        private int targetWidth;
        private int lastCount;

        /**
         * <p>方法功能描述:是否需要重新调整大小</p>
         */
        public boolean needsResize(int count) {
            return (targetWidth == 0) || (count != lastCount);
        }

        public void setLastCount(int lastCount) {
            this.lastCount = lastCount;
        }

        public void setTargetWidth(int targetWidth) {
            this.targetWidth = targetWidth;
        }

        /**
         * <p>方法功能描述:调整大小</p>
         */
        @Override
        public Bitmap transform(Bitmap source) {
            Logger.logError("HomeNewGirdAdapter", "source.getHeight()=" + source.getHeight() + ",source.getWidth()=" + source.getWidth() + ",targetWidth=" + targetWidth);
            // A zero-width bitmap is returned unchanged, which also avoids dividing by zero in the
            // ratio.
            if (0 == source.getWidth()) {
                return source;
            }
            double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
            // Height keeps the source aspect ratio: a 200x100 source with a target width of 254
            // gets 254 * 0.5 = 127. A zero width or height falls back to returning the source
            // bitmap.
            int targetHeight = (int) (targetWidth * aspectRatio);
            if (targetHeight != 0 && targetWidth != 0) {
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                if (result != source) {
                    // 如果没有缩放，将result指向source，这里判断result!=source，则source需要释放
                    source.recycle();
                }
                Logger.logError("HomeNewGirdAdapter", "------->result.getHeight()=" + result.getHeight() + ",result.getWidth()=" + result.getWidth() + ",targetWidth=" + targetWidth);
                return result;
            } else {
                return source;
            }

        }

        @Override
        public String key() {
            return "HomeNewGirdAdapter";
        }
    }
}
