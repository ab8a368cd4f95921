/*
 * Shows each ProblemFeedbackInfo as a checkable text cell in a grid, taking the label from the
 * item's name and the look from the item's checked flag. To toggle a choice, change the flag on
 * the item and refresh the adapter, because bindView only reads that state.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.ProblemFeedbackInfo;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

/**
 * @ClassName: FeedbackGridAdapter
 */
public class FeedbackGridAdapter extends BaseListAdapter<ProblemFeedbackInfo> {

    public FeedbackGridAdapter(ActivityDelegate host) {
        super(host);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feedback_grid;
    }

    @Override
    protected void bindView(ProblemFeedbackInfo item, int position, View convertView, ViewGroup parent) {
        TextView tvCheck = ViewFinder.findView(convertView, R.id.check);
        tvCheck.setText(item.getName());
        // Both branches set the background and the text color, so a recycled cell always matches
        // its item's current checked state. Checked cells use the selected shape and color_0390A2;
        // unchecked cells use the default shape and color_B3.
        if (item.isChecked()) {
            tvCheck.setBackgroundResource(R.drawable.shape_checkbox_select);
            tvCheck.setTextColor(contextProvider.getContext().getResources().getColor(R.color.color_0390A2));
        } else {
            tvCheck.setBackgroundResource(R.drawable.shape_checkbox_default);
            tvCheck.setTextColor(contextProvider.getContext().getResources().getColor(R.color.color_B3));

        }
    }
}
