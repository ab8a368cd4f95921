/*
 * Binds mileage records into detail rows: comment, mileage value and the creation day, with a
 * divider under every row except the last.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.MileageResult;

import app.ui.base.ActivityDelegate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MileageAdapter extends BaseQuickAdapter<MileageResult.Mileage, BaseViewHolder> {

    /**
     * Creation times are parsed as a 14-digit timestamp and shown as a date only; both formats
     * belong to this adapter instance.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    public MileageAdapter(ActivityDelegate activityDelegate, List<MileageResult.Mileage> mileageList) {
        super(R.layout.item_mileage_detail, mileageList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MileageResult.Mileage item) {
        ((TextView) helper.getView(R.id.tv_item_mileage_detail_title)).setText(item.getComment());
        ((TextView) helper.getView(R.id.tv_item_mileage_count)).setText(item.getMileage());
        TextView time = helper.getView(R.id.tv_item_mileage_time);
        Date date;
        try {
            date = dateTimeFormat.parse(item.getCreationTime());
            time.setText(dayFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        View view = helper.getView(R.id.mileage_detail_underline);
        // 最后一项不显示分割线
        if (helper.getLayoutPosition() == (getItemCount() - 1)) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
