/*
 * Lets the user open a transit card's records in three ways: by typing a 10-character card number,
 * by tapping a card in the list shown through TrafficCardListPresenter, or by reading a card over
 * NFC. registerPresenter creates the presenter held in searchView. onCreateContent then binds it
 * to the refresh layout, inflates the top search bar and wires the listeners. onResume reloads the
 * list, and pull-to-refresh and load-more both go to searchView.refresh with a flag. The list's
 * load results switch refreshing, pulling and the loading view on or off together.
 */
package com.obrinor.justgo.lib.ui.common.transport.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.NfcBaseActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.view.TrafficCardListPresenter;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;

import cwh.slide.SlideRefreshLayout;

/**
 * 卡片查询功能页面
 */

public class CardSearchActivity extends NfcBaseActivity {

    private View toolbarView;
    private TextView titleInfoView;
    private EditText cardNoInput;
    private Button searchButton;
    private View topLayout;

    /**
     * Uses the search button's window token, so initTopViews must have run first.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchButton.getWindowToken(), 0);
    }

    private void initTopViews() {
        // The search bar comes from its own layout, so its children are found on topLayout and not
        // on the activity.
        topLayout = getTopView(R.layout.layout_card_search_top);
        toolbarView = topLayout.findViewById(R.id.rl_nfc_toolbar);
        titleInfoView = (TextView) topLayout.findViewById(R.id.tv_title_info);
        cardNoInput = (EditText) topLayout.findViewById(R.id.etCardNo);
        searchButton = (Button) topLayout.findViewById(R.id.btnSearch);
    }

    private void bindListeners() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // Only the length is checked: exactly 10 characters goes on, while 9 or 11 shows
                // the toast.
                if (cardNoInput.getText().length() == 10) {
                    // The record screen gets a bean that holds only the typed card number.
                    CardResult.CardBean cardBean = new CardResult.CardBean();
                    cardBean.setCardNo(cardNoInput.getText().toString());
                    Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RECORD));
                    intent.putExtra("cardBean", cardBean);
                    startActivity(intent);
                } else {
                    showToast("请输入正确的卡号");
                }
            }
        });

        // A successful load turns refresh and pull back on and hides the loading view. A failed
        // load turns both off and shows the loading view.
        searchView.setLoadListener(new TrafficCardListPresenter.CardLoadListener() {
            @Override
            public void onDataChanged(int op) {
                setRefreshEnabled(true);
                setPullEnabled(true);
                hideLoadingView();
            }

            @Override
            public void onLoadFailed(int op, String msg) {
                setRefreshEnabled(false);
                setPullEnabled(false);
                showLoading();
            }
        });

        searchView.setItemClickListener(new TrafficCardListPresenter.CardItemClickListener() {
            @Override
            public void onIssuedCardClick(int position, TsmCard tsmCard) {
                Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RECORD_SEARCH));
                intent.putExtra("tsm_card", tsmCard);
                intent.putExtra("records_show_top", true);
                intent.putExtra("issue_status", true);
                startActivity(intent);
            }

            @Override
            public void onNormalCardClick(int position, CardResult.CardBean cardBean) {
                Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RECORD));
                intent.putExtra("cardBean", cardBean);
                startActivity(intent);
            }
        });

        // The retry action repeats onResume's steps: hide the loading view, then call
        // getPresenter.
        searchView.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadingView();
                getPresenter();
            }
        });
    }

    @Override
    protected void onNfcCancel() {
        // The NFC toolbar is visible only between ready and cancel.
        toolbarView.setVisibility(View.GONE);
    }

    @Override
    protected void onNfcReady() {
        super.onNfcReady();
        toolbarView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNfcTagRead() {
        // On success the primary service is released before record search opens. On failure only a
        // toast is shown.
        getPrimaryService().queryCard(new Callback2<TsmCard>() {
            @Override
            public void onSuccess(TsmCard card) {
                getPrimaryService().release();
                Intent intent = new Intent(delegate.getActivity(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RECORD_SEARCH));
                intent.putExtra("tsm_card", card);
                intent.putExtra("records_show_top", true);
                startActivity(intent);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                showToast("该卡不支持");
            }
        });
    }

    /**
     * NFC errors are ignored on this screen.
     */
    @Override
    protected void onNfcError(String message) {
    }

    @Override
    public NfcService getSecondaryService() {
        return null;
    }

    @Override
    protected boolean isNfcRequired() {
        // NFC is optional here, so typed search and the list still work on a device without it.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideLoadingView();
        getPresenter();
    }

    @Override
    protected Integer registerPresenter() {
        // unregisterPresenter and onCreateContent read searchView, so this must run before
        // either.
        searchView = new TrafficCardListPresenter(this);
        return searchView.getEmptyLayoutId();
    }

    /**
     * Returns the list layout, while registerPresenter returns the empty-state layout.
     */
    @Override
    protected Integer unregisterPresenter() {
        return searchView.getLayoutId();
    }

    @Override
    public void onRefresh() {
        searchView.refresh(false);
    }

    @Override
    public void onLoadMore() {
        searchView.refresh(true);
    }

    /**
     * Assigned in registerPresenter; every other method here reads it.
     */
    private TrafficCardListPresenter searchView;

    @Override
    protected void onCreateContent(Bundle savedInstanceState, ViewGroup parent, SlideRefreshLayout refreshLayout, View empty) {
        super.onCreateContent(savedInstanceState, parent, refreshLayout, empty);
        toolbar.setTitleText("查询");
        // initTopViews runs before bindListeners because the search button listener needs
        // searchButton.
        searchView.bindViews(refreshLayout, empty);
        initTopViews();
        bindListeners();
        titleInfoView.setText("本手机支持NFC，可以直接贴卡查询");
    }
}
