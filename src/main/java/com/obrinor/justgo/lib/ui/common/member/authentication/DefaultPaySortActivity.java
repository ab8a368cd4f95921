/*
 * Shows bank cards in a list the user can reorder by dragging, to choose the default debit order.
 * The adapter and the drag callback are both built on the same bankList instance. The adapter's
 * drag listener passes the touched row to the ItemTouchHelper to start the drag.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.BankRankingAdapter;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.result.BankResult;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardDragSortCallback;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 钱包 - 默认扣款顺序
 */
public class DefaultPaySortActivity extends BaseNestedScrollActivity {

    private RecyclerView recyclerView;
    private TextView headerText;
    private BankRankingAdapter sortAdapter;
    /**
     * Created when the field is initialised, so the adapter and the drag callback receive the same
     * list object before it is filled.
     */
    private List<BankResult.BankBean> bankList = new ArrayList<>();

    private ItemTouchHelper itemTouchHelper;

    @Override
    public int getPresenter() {
        return R.layout.activity_default_pay_sort;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("默认扣款顺序");
        setToolbarRightText("完成",(View.OnClickListener)null);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        headerText = (TextView) findViewById(R.id.tvHeader);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        sortAdapter=new BankRankingAdapter(bankList);
        recyclerView.setAdapter(sortAdapter);

        // The callback gets the same list the adapter shows, not a copy made here.
        itemTouchHelper=new ItemTouchHelper(new BankCardDragSortCallback(bankList));
        itemTouchHelper.attachToRecyclerView(recyclerView);


        // Fills the list with ten entries that share bank name, short name, card type and number
        // and differ only in card ID, "1" to "10".
        for (int i = 0; i < 10; i++) {
            BankResult.BankBean bankBean = new BankResult.BankBean();
            bankBean.setBankName("北京农商银行");
            bankBean.setBankShortName("BJRCB");
            bankBean.setCardType("借记卡");
            bankBean.setBankCardID(""+(i+1));
            bankBean.setBankNo("12342455454656");
            bankList.add(bankBean);
        }

        // Gives the adapter the list it already holds, now filled, so the ten entries are shown.
        sortAdapter.setNewData(bankList);

        sortAdapter.setDragListener(new BankRankingAdapter.OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                // ItemTouchHelper.startDrag begins a drag on demand for the given row, triggered
                // from whatever the adapter wires to this listener.
                itemTouchHelper.startDrag(viewHolder);
            }
        });
    }
}
