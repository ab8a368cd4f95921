/*
 * Lists the cards returned by TsmCardLoader and starts cancellation of a tapped card through
 * DeleteCardHelper. onContentCreated turns off load-more and overscroll, sets up the RecyclerView
 * and adapter, then calls loadCardList once. refreshData and loadMoreData do nothing, so the list
 * is filled only when the screen is created. An empty result shows the error view; a failed load
 * also shows a dialog that cannot be dismissed except by confirming, and confirming closes the
 * screen.
 */
package com.obrinor.justgo.lib.ui.common.onestop.deletecard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.DeleteCardAdapter;
import com.obrinor.justgo.lib.base.BaseRefreshLayoutActivity;
import com.obrinor.justgo.lib.utils.DeleteCardHelper;
import com.obrinor.justgo.lib.utils.TsmCardLoader;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.justgo.nfc.entity.TsmCard;

import java.util.List;

public class DeleteCardListActivity extends BaseRefreshLayoutActivity {

    private RecyclerView cardList;
    private DeleteCardAdapter adapter;

    @Override
    protected Integer initBackButton() {
        return R.layout.layout_delete_card_empty;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    public int getPresenter() {
        return R.layout.activity_delete_card_list;
    }

    @Override
    protected void onContentCreated(Bundle savedInstanceState, ViewGroup contentView, View
            titleRightMenuLayout) {
        setLoadMoreEnabled(false);
        setOverScrollEnabled(false);
        addAppBarCustomLayout(R.layout.layout_delete_list_top);
        setTitle("销卡");
        cardList = (RecyclerView) findViewById(R.id.lv_delte_card);
        cardList.setLayoutManager(new LinearLayoutManager(this));
        // Each tap creates a new DeleteCardHelper for the tapped card, with this activity passed
        // along.
        adapter = new DeleteCardAdapter() {
            @Override
            protected void onCardClick(final TsmCard card) {
                new DeleteCardHelper(delegate).startDeleteCard(card, DeleteCardListActivity.this);
            }
        };
        cardList.setAdapter(adapter);
        // The footer is added before any data arrives and stays below the cards.
        adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.layout_listview_underline, null));
        loadCardList();
    }

    /**
     * 根据卡类型返回指定判断代码
     *
     * @param cardType 卡类型
     * @return String
     */
    private String resolveCardType(TsmCard cardType) {
        // Only the two issuer card types get their own codes, "2" and "3"; every other bus type
        // maps to "1".
        if (cardType.getBusType().equals(BusCardType.JstIssueCard.getCardTypeCode())) {
            return "2";
        } else if (cardType.getBusType().equals(BusCardType.LctIssueCard.getCardTypeCode())) {
            return "3";
        } else {
            return "1";
        }
    }

    private void loadCardList() {
        showLoading("正在处理，请稍后...");
        TsmCardLoader.create().loadCards(new TsmCardLoader.ResultCallbackAdapter<List<TsmCard>>() {
            @Override
            public void onSuccess(List<TsmCard> result) {
                // A null list is treated like an empty one: the loading view is dismissed and the
                // error view is shown.
                if (result == null || result.isEmpty()) {
                    dismissLoading();
                    showErrorView();
                } else {
                    showContentView();
                    adapter.addData(result);
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                dismissLoading();
                showErrorView();
                // The dialog cannot be cancelled by touch or back, so confirming and closing the
                // screen is the only way out after a failed load.
                CommonDialog.create(DeleteCardListActivity.this).withConfirm(true, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).withMessage(errorMsg).withCanceledOnTouchOutside(false).withCancelable(false).show();
            }
        });
    }
}
