/*
 * Lets bank cards in a RecyclerView be reordered by dragging them up or down. Each move swaps two
 * entries in the caller's list and tells the adapter. The card being dragged is drawn at 1.2 times
 * its size, and release resets its scale and refreshes the whole adapter. Long-press start is off
 * and swiping does nothing, so drags must be started through ItemTouchHelper.startDrag by other
 * code.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication.bankcard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.obrinor.justgo.lib.entity.result.BankResult;

import java.util.Collections;
import java.util.List;

/**
 * 用来处理银行卡卡片拖拽时的状态回调
 *
 */
public class BankCardDragSortCallback extends ItemTouchHelper.Callback {

    /**
     * Held by reference, so swaps change the caller's list directly.
     */
    private List<BankResult.BankBean> bankList;

    private RecyclerView.Adapter adapter;

    int fromPosition, toPosition;

    public BankCardDragSortCallback(List<BankResult.BankBean> bankList) {
        this.bankList = bankList;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes the 1.2 scale set in onSelectedChanged once the interaction ends.
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // ItemTouchHelper reports each step past one neighbour, so a drag from 0 to 2 arrives as
        // (0, 1) then (1, 2), and the swaps leave the card at 2.
        fromPosition = source.getAdapterPosition();
        toPosition = target.getAdapterPosition();
        adapter = recyclerView.getAdapter();
        //回调adapter中相应位置的交换
        adapter.notifyItemMoved(fromPosition, toPosition);

        Collections.swap(bankList, fromPosition, toPosition);
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 3 is UP | DOWN; 0 swipe flags turns swiping off.
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        //交换位置是否可用
        return false;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        //返回值决定是否可以进行拖拽功能时是否改变位置
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Idle means the drag has ended.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // The adapter is taken on the first move; a drag released in place moved nothing.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            viewHolder.itemView.setScaleX(1.2f);
            viewHolder.itemView.setScaleY(1.2f);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }
}
