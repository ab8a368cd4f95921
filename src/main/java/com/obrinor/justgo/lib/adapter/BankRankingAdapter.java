/*
 * Binds bank rows in a quick-adapter list. Each row shows the bank name with the card ID in
 * parentheses. Rows at layout positions 0 to 2 get a ranking image. Pressing a row's icon hands
 * that row's holder to an optional drag listener, which the host sets after construction and uses
 * to start a drag.
 */
package com.obrinor.justgo.lib.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.BankResult;
import com.obrinor.justgo.lib.utils.DateUtils;

import java.util.List;

public class BankRankingAdapter extends BaseQuickAdapter<BankResult.BankBean, BaseViewHolder> {
    private OnStartDragListener dragListener;

    /**
     * Implemented by the host to begin dragging; it receives the holder of the row whose icon was
     * pressed.
     */
    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    private int rankIndex;


    public void setDragListener(OnStartDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public BankRankingAdapter(@Nullable List<BankResult.BankBean> data) {
        super(R.layout.item_defaultsequence, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BankResult.BankBean item) {
        ImageView ivRanking = (ImageView) helper.getView(R.id.ivRanking);
        Log.i("TTT", "this.position:" + helper.getLayoutPosition());
        // The layout position picks the image: 0, 1 and 2 map to the first, second and third
        // ranking images. Position 3 and later hide the image, which also clears it on a recycled
        // row.
        int adapterPosition = helper.getLayoutPosition();
        // 前三名显示排名图标
        if (adapterPosition < 3){
            ivRanking.setVisibility(View.VISIBLE);
            if (adapterPosition == 0){
                ivRanking.setBackgroundResource(R.mipmap.my_icon_one);
            }else if (adapterPosition == 1){
                ivRanking.setBackgroundResource(R.mipmap.my_icon_tow);
            }else if (adapterPosition == 2){
                ivRanking.setBackgroundResource(R.mipmap.my_icon_three);
            }
        }else {
            ivRanking.setVisibility(View.GONE);
        }

        ImageView ivIcon= (ImageView) helper.getView(R.id.ivIcon);
        helper.setText(R.id.tvTitle, item.getBankName() + "(" + item.getBankCardID() + ")");
        ivIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts the drag. Returning false leaves the event unconsumed,
                // so the view's other touch handling still runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // With no listener set, pressing the icon does nothing.
                    if (dragListener != null) {
                        dragListener.onStartDrag(helper);
                    }
                }
                return false;
            }
        });

        DateUtils.formatBankNo(item.getBankNo());

    }

}
