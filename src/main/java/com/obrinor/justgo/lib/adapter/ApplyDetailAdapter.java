/*
 * Binds each PointMsgBean in a BaseListAdapter list to the item_apply_details row, showing its
 * content and time, a remark only when one exists, and a vertical connecting line on every row
 * except the last. The base adapter calls getLayoutId for the row layout and bindView for each
 * position.
 */
package com.obrinor.justgo.lib.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.onestopservice.entity.result.PointMsgBean;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

/**
 * @ClassName: ApplyDetailAdapter
 * @Description: 申请详情列表适配器
 */
public class ApplyDetailAdapter extends BaseListAdapter<PointMsgBean> {

    public ApplyDetailAdapter(ActivityDelegate host) {
        super(host);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_apply_details;
    }

    @Override
    protected void bindView(PointMsgBean item, int position, View convertView, ViewGroup parent) {
        TextView tv_content = ViewFinder.findView(convertView, R.id.tv_content);
        TextView tv_time = ViewFinder.findView(convertView, R.id.tv_time);
        TextView tv_remark = ViewFinder.findView(convertView, R.id.tv_remark);
        View vertical_line = ViewFinder.findView(convertView, R.id.vertical_line);

        tv_content.setText(item.getContent());
        tv_time.setText(item.getConsoletime());
        // Rows are recycled, so both branches set the visibility; an empty or null remark hides
        // the view so a reused row never shows an earlier remark.
        if(TextUtils.isEmpty(item.getRemark())){
            tv_remark.setVisibility(View.GONE);
        }else{
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(item.getRemark());
        }
        // With five items, position 4 equals getCount()-1, so the line is hidden there and the
        // timeline ends at the last entry.
        if(position == getCount()-1){
            vertical_line.setVisibility(View.GONE);
        }else{
            vertical_line.setVisibility(View.VISIBLE);
        }
    }
}
