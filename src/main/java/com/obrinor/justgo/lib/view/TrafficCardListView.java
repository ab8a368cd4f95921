/*
 * Drives a traffic-card list. bindViews must run first: it finds the views, creates the adapter
 * and the card map, and wires the listeners. refresh(false) clears the list, reads on-device cards
 * through TsmCardLoader, fills in city codes from the local card database, adds those cards as
 * issued rows, and then requests the first server page; refresh(true) only requests the next page.
 * Server pages are appended to the same adapter, and pageNo advances after each successful page.
 * Outcomes go to CardListCallback, and a tap goes to one of the two OnCardItemClickListener
 * overloads depending on whether the row is an issued card.
 */
package com.obrinor.justgo.lib.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.BusCardDb;
import com.obrinor.justgo.lib.entity.params.TrafficCardListParam;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.utils.AppConstants;
import com.obrinor.justgo.lib.utils.BusCardCityHelper;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.TsmCardLoader;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交通卡列表
 */

public class TrafficCardListView {

    private ActivityDelegate host;
    private RecyclerView recyclerView;
    // 加载出错界面
    private NoInternetLayout noInternetLayout;
    // 错误提示
    private TextView errorTipView;
    // 增加交通卡
    private TextView addCardView;
    // 加载出错图标
    private ImageView errorIconView;
    // 无数据提示界面
    private ViewGroup noDataLayout;
    private TrafficCardAdapter adapter;
    private CardListCallback callback;
    private View.OnClickListener refreshListener;
    private OnCardItemClickListener itemClickListener;
    // 服务器获取卡列表的页码
    private int pageNo = 1;
    private TsmCard currentCard;
    /**
     * 实体卡对象
     * <br>key 卡号
     * <br>value 卡对象
     * <br>点击已开卡条目时用来获取卡对象
     */
    private Map<String, TsmCard> tsmCardMap;

    public TrafficCardListView(ActivityDelegate host) {
        this.host = host;
    }

    /**
     * Requests page pageNo with query type "1" and appends the result. On error or failure pageNo
     * is left unchanged, so the next loadMore asks for the same page again. Rows already loaded
     * are kept and only reported; an empty list switches to the no-internet layout.
     */
    private void loadCards() {
        TrafficCardListParam trafficCardListParam = new TrafficCardListParam();
        trafficCardListParam.setPageNO("" + pageNo);
        trafficCardListParam.setQueryType("1");
        ServiceFactory
                .create(ApiService.class)
                .queryTrafficCards(false, host, trafficCardListParam,
                        new ErrorCallback<CardResult>() {
                            @Override
                            public void onError(int code, String msg) {
                                if (adapter.getData().size() == 0) {
                                    // 没有数据，显示网络错误的提示
                                    setNoDataVisible(false);
                                    if (callback != null) {
                                        callback.onError(code, msg);
                                    }
                                } else {
                                    adapter.notifyDataChanged();
                                    // 有数据，回调当前卡数量
                                    if (callback != null) {
                                        callback.onLoaded(adapter.getData().size());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg, Exception e) {
                                if (adapter.getData().size() == 0) {
                                    setNoDataVisible(false);
                                    if (callback != null) {
                                        // A transport failure carries no server code, so -1 is
                                        // reported.
                                        callback.onError(-1, msg);
                                    }
                                } else {
                                    adapter.notifyDataChanged();
                                    // 有数据，回调当前卡数量
                                    if (callback != null) {
                                        callback.onLoaded(adapter.getData().size());
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(CardResult result) {
                                // Advanced before the content is checked, so even an empty page
                                // moves on to the next page number.
                                pageNo++;
                                // 通过交通卡列表接口获取到的交通卡
                                adapter.addData((Collection) result.getCardList());
                                adapter.notifyDataChanged();
                                // 无数据
                                if (adapter.getData().isEmpty()) {
                                    // The list is still empty after the local cards and this page
                                    // were added. The no-data layout is shown, and this is
                                    // reported as an error with code -1 rather than as
                                    // onLoaded(0).
                                    setNoDataVisible(true);
                                    if (callback != null) {
                                        callback.onError(-1, "卡列表为空");
                                    }
                                } else {
                                    if (callback != null) {
                                        // The size is the whole adapter count, covering local
                                        // cards and all pages so far, not just this page.
                                        callback.onLoaded(adapter.getData().size());
                                    }
                                }

                            }
                        }
                );
    }

    private void setupRecyclerView() {
        adapter = new TrafficCardAdapter(R.layout.item_shiti_card);
        recyclerView.setLayoutManager(new LinearLayoutManager(host.getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Issued rows come from local cards and are resolved back to their TsmCard by card
                // number; the lookup yields null when the map has no entry for that number. All
                // other rows are passed on as the server bean.
                CardResult.CardBean item = (CardResult.CardBean) adapter.getItem(position);
                if (item.isIssue()) {// 已开卡
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, tsmCardMap.get(item.getCardNo()));
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, item);
                    }
                }
            }
        });
        addCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target activity class is resolved through ActivityRouter when the view is
                // clicked.
                Intent intent = new Intent(host.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ADD_CARD_DETAILS));
                host.getContext().startActivity(intent);
            }
        });
        noInternetLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshListener is read at click time, so setOnRefreshListener may be called
                // after bindViews.
                if (refreshListener != null) {
                    refreshListener.onClick(v);
                }
            }
        });
    }

    public int getEmptyLayoutRes() {
        return R.layout.item_buscard_empty;
    }

    public int getLayoutRes() {
        return R.layout.layout_recyclerview;
    }

    /**
     * Always empties the adapter first, so calling it hides every loaded row. true shows the
     * no-data layout and false shows the no-internet layout; afterwards exactly one of the two is
     * visible.
     */
    public void setNoDataVisible(boolean visible) {
        adapter.setNewData((List) null);
        adapter.notifyDataChanged();
        if (visible) {
            noInternetLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before refresh or setNoDataVisible, since both use the adapter created here.
     * The first root supplies R.id.recyclerView and the second root all the empty-state views.
     * Calling it again replaces the adapter and starts a new, empty card map.
     */
    public void bindViews(View recyclerViewRootView, View emptyViewRootView) {
        recyclerView = (RecyclerView) recyclerViewRootView.findViewById(R.id.recyclerView);
        noInternetLayout = (NoInternetLayout) emptyViewRootView.findViewById(R.id.layout_order_no_internet);
        errorTipView = (TextView) emptyViewRootView.findViewById(R.id.tvErrorTip);
        addCardView = (TextView) emptyViewRootView.findViewById(R.id.tv_nothing_add_card);
        errorIconView = (ImageView) emptyViewRootView.findViewById(R.id.ivErrorIcon);
        noDataLayout = (ViewGroup) emptyViewRootView.findViewById(R.id.no_data_bus_card);
        tsmCardMap = new HashMap<>();
        setupRecyclerView();
        setupListeners();
    }

    /**
     * Maps the card's bus type code to the bean's card type: JstIssueCard gives "2", LctIssueCard
     * gives "3", and any other code gives "1".
     */
    private String getCardType(TsmCard tsmCard) {
        String tsmCardType = tsmCard.getBusType();
        String cardType = "1";
        if (tsmCardType.equals(BusCardType.JstIssueCard.getCardTypeCode())) {
            cardType = "2";
        } else if (tsmCardType.equals(BusCardType.LctIssueCard.getCardTypeCode())) {
            cardType = "3";
        }
        return cardType;
    }

    /**
     * true 加载下一页卡列表；false 清空后重新加载本地卡和卡列表
     */
    public void refresh(boolean loadMore) {
        if (loadMore) {
            loadCards();
        } else {
            // Reset before reloading so the server list restarts at page 1. The card map is not
            // cleared here; entries from earlier loads stay until a card with the same number
            // replaces them.
            pageNo = 1;
            adapter.setNewData((List) null);
            adapter.notifyDataChanged();//清空数据

            //先加载本地卡
            TsmCardLoader.create().loadCards(new TsmCardLoader.ResultCallbackAdapter<List<TsmCard>>() {
                @Override
                public void onSuccess(final List<TsmCard> objs) {
                    // With no local cards, the database lookup is skipped and the server list is
                    // requested directly.
                    if (objs == null || objs.isEmpty()) {
                        loadCards();
                        return;
                    }
                    //根据卡号查询本地数据库中的卡信息
                    List<String> cardNoList = new ArrayList<>();
                    for (TsmCard obj : objs) {
                        tsmCardMap.put(obj.getCardNo(), obj);
                        cardNoList.add(obj.getCardNo());
                    }
                    // Local rows are added, and the server page requested, only once the database
                    // result arrives, so the issued cards sit above the first server page.
                    BusCardCityHelper.queryCardsByNumbers(host, cardNoList, new BusCardCityHelper.CardMapCallback() {
                        @Override
                        public void onResult(Map<String, BusCardDb> maps) {
                            //指定发卡方的卡使用数据库中的城市码
                            for (TsmCard card : objs) {
                                // The issuer ID is matched as a whole against a regular
                                // expression: either the LOCAL_CITY_ISSUER_ID pattern or
                                // t_yt_lnt_mot. Matching cards take the city code from the
                                // database row for their number, and the updated card is stored
                                // back into the map.
                                if (card.getIssuerID().matches(AppConstants.LOCAL_CITY_ISSUER_ID + "|t_yt_lnt_mot")) {
                                    card.setCityCode(maps.get(card.getCardNo()).cityCode);
                                    tsmCardMap.put(card.getCardNo(), card);
                                }
                                // Each local card becomes an issued bean with its union flag,
                                // mapped card type, number, city and issuer, appended in the order
                                // the loader returned.
                                CardResult.CardBean bean = new CardResult.CardBean();
                                bean.setIssue(true);
                                bean.setUnion(card.isUnion());
                                bean.setCardType(getCardType(card));
                                bean.setCardNo(card.getCardNo());
                                bean.setCityId(card.getCityCode());
                                bean.setIssuerID(card.getIssuerID());
                                adapter.addData(bean);
                            }

                            loadCards();
                        }
                    });
                }

                @Override
                public void onFailure(String s, String s1) {
                    // The message s1 is shown in a dialog that cannot be dismissed by the back key
                    // or by an outside tap. The server list is still loaded, so online cards
                    // appear even without the local ones.
                    super.onFailure(s, s1);
                    CommonDialog.create(host.getContext())
                            .withConfirm(true, "确定", null)
                            .withMessage(s1)
                            .withCanceledOnTouchOutside(false)
                            .withCancelable(false)
                            .show();
                    loadCards();
                }
            });
        }
    }

    /**
     * 设置加载失败界面的刷新按钮点击事件
     */
    public void setOnRefreshListener(View.OnClickListener onClickListener) {
        refreshListener = onClickListener;
    }

    public void setOnItemClickListener(OnCardItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCallback(CardListCallback callback) {
        this.callback = callback;
    }

    /**
     * Each row is a CommonCardView that shows the card with its balance hidden.
     */
    class TrafficCardAdapter extends BaseQuickAdapter<CardResult.CardBean, BaseViewHolder> {

        public TrafficCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CardResult.CardBean item) {
            CommonCardView cardView = (CommonCardView) helper.getView(R.id.cv_bus_card);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
            // Only the row whose bean comes first in the data list gets a 12 dp top margin. Other
            // rows are set back to 0 because row views are reused.
            if (mData.indexOf(item) == 0) {
                layoutParams.topMargin = DisplayUtils.dp2px(mContext, 12.0F);
            } else {
                layoutParams.topMargin = 0;
            }
            cardView.setLayoutParams(layoutParams);
            cardView.hideBalance();
            cardView.setCardBean(item);
        }
    }

    /**
     * Receives the result of each loadCards call: onLoaded with the total row count whenever the
     * list holds rows, onError otherwise.
     */
    public interface CardListCallback {
        /**
         * @param size 加载到的卡数量
         */
        void onLoaded(int size);

        /**
         * 加载出错
         */
        void onError(int code, String message);
    }

    /**
     * Issued rows arrive through the TsmCard overload, whose card may be null; all other rows
     * arrive through the CardBean overload. Both receive the adapter position.
     */
    public interface OnCardItemClickListener {
        void onItemClick(int position, CardResult.CardBean cardBean);

        void onItemClick(int position, TsmCard tsmCard);
    }
}
