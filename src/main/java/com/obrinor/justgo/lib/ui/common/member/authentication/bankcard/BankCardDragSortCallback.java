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

    private List<BankResult.BankBean> bankList;

    private RecyclerView.Adapter adapter;

    int fromPosition, toPosition;

    public BankCardDragSortCallback(List<BankResult.BankBean> bankList) {
        this.bankList = bankList;
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.a(recyclerView, viewHolder);
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        fromPosition = source.e();
        toPosition = target.e();
        adapter = recyclerView.getAdapter();
        //回调adapter中相应位置的交换
        adapter.a(fromPosition, toPosition);

        Collections.swap(bankList, fromPosition, toPosition);
        return true;
    }

    @Override
    public int c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.d(3, 0);
    }

    @Override
    public boolean c() {
        //交换位置是否可用
        return false;
    }

    @Override
    public boolean a(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        //返回值决定是否可以进行拖拽功能时是否改变位置
        return true;
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.a(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter.d();
        } else {
            viewHolder.itemView.setScaleX(1.2f);
            viewHolder.itemView.setScaleY(1.2f);
        }
    }

    @Override
    public void b(RecyclerView.ViewHolder viewHolder, int i) {

    }
}
