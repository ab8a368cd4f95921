/*
 * Drives a ListView of transit cards: issued cards stored on the device come first, then pages of
 * cards fetched from the server. bindViews must run before refresh, since it creates the adapter
 * and the issued-card map that every other method uses. refresh(false) resets paging, loads the
 * local cards, resolves their city codes through BusCardCityHelper, adds them to the adapter and
 * then calls loadCardList; refresh(true) only requests the next page. Results and failures reach
 * CardLoadListener, empty and no-network states go through updateEmptyView, and taps reach
 * CardItemClickListener.
 */
package com.obrinor.justgo.lib.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.adapter.CommonCardAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.entity.BusCardDb;
import com.obrinor.justgo.lib.entity.params.TrafficCardListParam;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.utils.AppConstants;
import com.obrinor.justgo.lib.utils.BusCardCityHelper;
import com.obrinor.justgo.lib.utils.TsmCardLoader;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ListView显示公共乘车卡
 *
 */
public class TrafficCardListPresenter {


    private NoInternetLayout noInternetLayout;
    private TextView errorTipView, noCardView;
    private ImageView errorIcon;
    private CommonCardAdapter adapter;
    private ListView listView;
    private ActivityDelegate host;
    /**
     * Maps card number to local issued card; clicks on issued entries look the full card up here.
     */
    private Map<String, TsmCard> issuedCardMap;
    /**
     * Next page to request; reset to 1 by refresh(false) and increased after each successful
     * response.
     */
    private int pageNo = 1;
    private View.OnClickListener refreshListener;
    private CardItemClickListener itemClickListener;
    private TsmCard currentCard;
    private CardLoadListener loadListener;


    public TrafficCardListPresenter(ActivityDelegate host) {
        this.host = host;
    }


    /**
     * 获取卡列表
     */
    private void loadCardList() {
        TrafficCardListParam param = new TrafficCardListParam();
        // Page number and query type are sent as strings; the query type is always "1" here.
        param.setPageNO(pageNo + "");
        param.setQueryType("1");
        ServiceFactory.create(ApiService.class).queryTrafficCards(false, host, param,
                new ErrorCallback<CardResult>() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // The no-network state is shown only if nothing is listed yet; otherwise
                        // existing rows, such as issued cards, stay and listeners get the current
                        // count.
                        if (adapter.getCount() == 0) {
                            updateEmptyView(false);
                            if (loadListener != null) {
                                loadListener.onLoadFailed(errorCode, errorMessage);
                            }

                        } else {
                            adapter.notifyDataSetChanged();
                            if (loadListener != null) {
                                loadListener.onDataChanged(adapter.getCount());
                            }

                        }
                    }

                    @Override
                    public void onFailure(String msg, Exception e) {
                        // Same handling as onError, with -1 as the code since the request itself
                        // failed.
                        if (adapter.getCount() == 0) {
                            updateEmptyView(false);
                            if (loadListener != null) {
                                loadListener.onLoadFailed(-1, msg);
                            }

                        } else {
                            adapter.notifyDataSetChanged();
                            if (loadListener != null) {
                                loadListener.onDataChanged(adapter.getCount());
                            }

                        }
                    }

                    @Override
                    public void onSuccess(CardResult result) {
                        // The page advances before the result is checked, so an empty page still
                        // moves pageNo forward.
                        pageNo++;
                        adapter.addAllAndNotify(result.getCardList());
                        // If the list is still empty after appending, the empty-data state is
                        // shown and the load is reported as a failure with code -1.
                        if (adapter.getItems().isEmpty()) {
                            updateEmptyView(true);
                            if (loadListener != null) {
                                loadListener.onLoadFailed(-1, "卡列表为空");
                            }
                        } else {
                            if (loadListener != null) {
                                loadListener.onDataChanged(adapter.getCount());
                            }

                        }
                    }
                });
    }


    /**
     * 初始化ListView
     */
    private void initAdapter() {
        adapter = new CommonCardAdapter(host);
        listView.setAdapter(adapter);
    }


    /**
     * 绑定事件
     */
    private void bindListeners() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Issued entries carry only the card number, so the full TsmCard comes from
                // issuedCardMap; other entries are passed as the list bean.
                final CardResult.CardBean cardBean = (CardResult.CardBean) adapter.getItem(position);
                if (cardBean.isIssue()) {
                    if (itemClickListener != null) {
                        itemClickListener.onIssuedCardClick(position, issuedCardMap.get(cardBean.getCardNo()));
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onNormalCardClick(position, cardBean);
                    }
                }
            }
        });
        // 提示去添加卡
        noCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转添加卡页面
                Intent intent = new Intent(host.getActivity(),
                        ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ADD_CARD_DETAILS));
                host.getActivity().startActivity(intent);
            }
        });

        // 提示刷新
        noInternetLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh is delegated to the host's listener; without one the tap does nothing.
                if (refreshListener != null) {
                    refreshListener.onClick(v);
                }
            }
        });

    }


    public int getEmptyLayoutId() {
        return R.layout.item_buscard_empty;
    }

    public int getLayoutId() {
        return R.layout.layout_common_buscard_listview;
    }

    /**
     * 显示空白提示布局
     *
     * @param isEmpty true实际数据为空，隐藏无网络提示，false显示没有网络
     */
    public void updateEmptyView(boolean isEmpty) {
        // The adapter is always emptied, even after a failed load, so rows only return through a
        // later refresh.
        adapter.clear();
        adapter.notifyDataSetChanged();
        if (isEmpty) {
            noInternetLayout.setVisibility(View.GONE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects the list view id in view and the no-network, tip, add-card and icon ids in
     * EmptyView; the adapter created here is needed by refresh and updateEmptyView.
     */
    public void bindViews(View view, View EmptyView) {
        listView = view.findViewById(R.id.listview_content);
        noInternetLayout = EmptyView.findViewById(R.id.layout_order_no_internet);
        errorTipView = EmptyView.findViewById(R.id.tvErrorTip);
        noCardView = EmptyView.findViewById(R.id.tv_nothing_add_card);
        errorIcon = EmptyView.findViewById(R.id.ivErrorIcon);

        issuedCardMap = new HashMap<>();

        initAdapter();
        bindListeners();
    }


    /**
     * Maps the card's bus type to a code: "2" and "3" for the two recognized issue types, "1" for
     * any other.
     */
    private String getBusTypeCode(final TsmCard tsmCard) {
        String cardType = "1";
        if (tsmCard.getBusType().equals(BusCardType.JstIssueCard.getCardTypeCode())) {

            cardType = "2";
        } else if (tsmCard.getBusType().equals(BusCardType.LctIssueCard.getCardTypeCode())) {
            cardType = "3";
        }
        return cardType;
    }


    public void refresh(boolean loadMore) {
        if (loadMore) {
            loadCardList();
        } else {
            // A full refresh restarts at page 1 and empties the list before loading local cards,
            // so issued cards end up at the top.
            pageNo = 1;
            adapter.clear();
            adapter.notifyDataSetChanged();
            // 先获取本地的卡列表
            TsmCardLoader.create().loadCards(
                    new TsmCardLoader.ResultCallbackAdapter<List<TsmCard>>() {
                        @Override
                        public void onSuccess(final List<TsmCard> cards) {
                            if (cards != null && !cards.isEmpty()) {
                                List<String> cardNos = new ArrayList<>();
                                for (TsmCard card : cards) {
                                    // Cards are registered before the city lookup so clicks can
                                    // find them; some are put again after their city code is set.
                                    issuedCardMap.put(card.getCardNo(), card);
                                    cardNos.add(card.getCardNo());
                                }
                                BusCardCityHelper.queryCardsByNumbers(host, cardNos, new BusCardCityHelper.CardMapCallback() {
                                    @Override
                                    public void onResult(final Map<String, BusCardDb> dbMap) {
                                        // Each card number is expected to have an entry in dbMap,
                                        // whose cityCode fills the list bean.
                                        for (TsmCard card : cards) {
                                            // Only cards whose issuer ID equals
                                            // AppConstants.DEFAULT_SECRET_KEY get the city code
                                            // copied onto the TsmCard itself.
                                            if (card.getIssuerID().equals(AppConstants.DEFAULT_SECRET_KEY)) {
                                                card.setCityCode(dbMap.get(card.getCardNo()).cityCode);
                                                issuedCardMap.put(card.getCardNo(), card);
                                            }
                                            CardResult.CardBean cardBean = new CardResult.CardBean();
                                            cardBean.setIssue(true);
                                            cardBean.setCardType(getBusTypeCode(card));
                                            cardBean.setCardNo(card.getCardNo());
                                            cardBean.setCityId(dbMap.get(card.getCardNo()).cityCode);
                                            cardBean.setIssuerID(card.getIssuerID());
                                            adapter.add(cardBean);

                                        }
                                        // The server page is requested only after all issued cards
                                        // are added, keeping them ahead of fetched cards.
                                        loadCardList();
                                    }
                                });
                            } else {
                                //无发行卡,直接从网络去获取卡列表
                                loadCardList();
                            }

                        }
                    });
        }
    }

    public void setRefreshListener(View.OnClickListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setItemClickListener(CardItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLoadListener(CardLoadListener loadListener) {
        this.loadListener = loadListener;
    }


    /**
     * Both callbacks follow a first load or a later page alike; onDataChanged receives the
     * adapter's total count, not the page size.
     */
    public interface CardLoadListener {
        /**
         * 加载或刷新失败
         */
        void onLoadFailed(int code, String msg);

        /**
         * 加载或刷新完成，列表数据改变
         */
        void onDataChanged(int size);
    }

    public interface CardItemClickListener {
        /**
         * 非发行卡点击事件
         *
         * @param position 索引
         * @param card     卡内容
         */
        void onNormalCardClick(int position, CardResult.CardBean card);

        /**
         * 发行卡点击事件
         *
         * @param position 索引
         * @param card     卡内容
         */
        void onIssuedCardClick(int position, TsmCard card);
    }


}
