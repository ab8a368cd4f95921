/*
 * Shows each TsmCard as a CommonCardView with its balance hidden, gives the first card extra top
 * spacing, and routes taps on a card to onCardClick. onCardClick does nothing here, so a subclass
 * overrides it to act on the chosen card.
 */
package com.obrinor.justgo.lib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.justgo.nfc.entity.TsmCard;

/**
 * @ClassName: DeleteCardAdapter
 * @Description: 删除卡adapter
 */
public class DeleteCardAdapter extends BaseQuickAdapter<TsmCard, BaseViewHolder> {

    public DeleteCardAdapter() {
        super(R.layout.item_delete_card);

    }

    @Override
    protected void convert(BaseViewHolder helper, final TsmCard card) {
        CommonCardView commonCardView = helper.getView(R.id.cv_bus_card);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) commonCardView.getLayoutParams();
        // indexOf finds the first equal element, so the first card gets a 12dp top margin and the
        // others get 0. The reset to 0 matters because rows are recycled.
        if (mData.indexOf(card) == 0) {
            layoutParams.topMargin = DisplayUtils.dip2px(mContext, 12.0f);
        } else {
            layoutParams.topMargin = 0;
        }
        commonCardView.setLayoutParams(layoutParams);
        commonCardView.setTsmCard(card);
        commonCardView.hideBalance();
        // 删除视图点击监听
        commonCardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delegates to the overridable hook, passing the card captured for this row.
                onCardClick(card);
            }

        });

    }

    /**
     * @Title: onCardClick
     * @Description: 卡片点击方法
     * @param card
     */
    protected void onCardClick(TsmCard card) {

    }

}
