/*
 * Lists country and area codes in a RecyclerView with two row types: type 1 is a letter header,
 * and type 2 is a country entry with its code and a check mark. The caller may set a selected
 * layout position. Until it does, the check mark goes on the entry whose country name matches the
 * default mainland China label.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.GetAreaCodeResult;

import java.util.List;

/**
 * 国家地区代码Adapter
 *
 */
public class AreaCodeAdapter extends BaseMultiItemQuickAdapter<GetAreaCodeResult, BaseViewHolder> {

    /**
     * -1 means nothing has been chosen yet, which makes convert fall back to the default country.
     */
    private int selectedPosition = -1;

    public AreaCodeAdapter(List<GetAreaCodeResult> data) {
        super(data);
        // Each GetAreaCodeResult's own item type picks the layout: 2 maps to content rows and 1
        // maps to header rows.
        addItemType(2, R.layout.item_area_code_content);
        addItemType(1, R.layout.item_area_code_head);
    }

    /**
     * Only stores the value; the caller must refresh the list for the check mark to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAreaCodeResult item) {
        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                String headName = item.getHeadName();
                // A header name of "1" marks the hot-list group, which is shown with the 热门 label
                // instead.
                if ("1".equals(headName)) {
                    headName = "热门";
                }
                helper.setText(R.id.tvFirstLetter, headName);
                break;
            case 2:
                String countryName = item.getCountryName();
                String areaCode = item.getAreaCode();
                helper.setText(R.id.tvAreaCodeName, countryName + " (" + areaCode + ")");
                ImageView ivChoice = helper.getView(R.id.ivChoice);
                // The comparison uses getLayoutPosition, which counts header rows as well, so the
                // stored value must be a layout position and not an index among countries only.
                if (selectedPosition != -1) {
                    ivChoice.setVisibility(selectedPosition == helper.getLayoutPosition() ? View.VISIBLE : View.GONE);
                } else {
                    ivChoice.setVisibility("中国大陆".equals(countryName) ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }
}
