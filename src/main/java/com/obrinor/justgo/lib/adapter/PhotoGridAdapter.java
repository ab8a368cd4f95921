/*
 * Shows a grid of photo file paths. An empty or null path is drawn as an add tile whose tap calls
 * onAddPhotoClick. Any other path loads that file with Picasso and shows a delete button that
 * calls onDeletePhoto with the path. Both hooks do nothing unless a subclass overrides them.
 */
package com.obrinor.justgo.lib.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrinor.justgo.lib.R;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;
import app.ui.base.ActivityDelegate;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PhotoGridAdapter extends BaseListAdapter<String> {

    public PhotoGridAdapter(ActivityDelegate contextProvider) {
        super(contextProvider);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feedback_photo_grid;
    }

    protected void onDeletePhoto(String path){}
    protected void onAddPhotoClick(){}

    @Override
    protected void bindView(final String photoPath, int position, View convertView, ViewGroup parent) {
        ImageView photoIv = (ImageView) ViewFinder.findView(convertView,R.id.photo);
        ImageView deleteIv = (ImageView) ViewFinder.findView(convertView,R.id.delete);
        // An empty path marks the add tile, so the delete button is hidden.
        if (TextUtils.isEmpty(photoPath)) {
            Logger.log("11111", "position---" + position);
            Logger.log("11111", "照片路径---" + photoPath);
            photoIv.setImageResource(R.mipmap.my_service_add);
            deleteIv.setVisibility(View.GONE);
            photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddPhotoClick();
                }
            });
        } else {
            Logger.log("11111","position="+position);
            deleteIv.setVisibility(View.VISIBLE);
            Logger.log("11111","照片路径="+photoPath);
            // Picasso loads the photo from a local file path.
            Picasso.with(contextProvider.getActivity())
                    .load(new File(photoPath))
                    .into(photoIv);

            deleteIv.setOnClickListener(new View.OnClickListener() {@Override
                public void onClick(View v) {
                    onDeletePhoto(photoPath);
                }});

            // A no-op listener replaces any add listener left on a recycled view, so tapping a
            // real photo does nothing.
            photoIv.setOnClickListener(new View.OnClickListener() {@Override
                public void onClick(View v) {}});
        }
    }
}
