/*
 * Shows a mileage store screen: a two-page auto-turning banner with dot indicators, two game entry
 * points, the member's current mileage, and a paged list of exchangeable goods. onContentCreated
 * builds the views and wires the listeners, and onResume hides the end-of-list footer and starts a
 * refresh through the base class. loadGoods fetches goods pages using the shared pageNum counter
 * and appends them to goodsAdapter. Member info from requestMemberInfo is cached in customerInfo
 * and reused for the mileage display and for exchange checks. To launch a game, the screen asks
 * the server for it by code and opens the returned URL in a game screen.
 */
package com.obrinor.justgo.lib.ui.common.mileage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.adapter.CouponAdapter2;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseScrollRefreshActivity;
import com.obrinor.justgo.lib.entity.SpendMileageGame;
import com.obrinor.justgo.lib.entity.params.GetGameParam;
import com.obrinor.justgo.lib.entity.params.GoodsParam;
import com.obrinor.justgo.lib.entity.result.GetGameResult;
import com.obrinor.justgo.lib.entity.result.GoodsResult;
import com.obrinor.justgo.lib.entity.result.MemberInfoResult;
import com.obrinor.justgo.lib.utils.AmountFormatter;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.weconexbaselibrary.widget.InnerScrollListView;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

public class MileageMallActivity extends BaseScrollRefreshActivity {

    /**
     * Member details from the last successful member-info request, and null until one succeeds;
     * openGoodsDetail reads it, so the exchange listener fetches it first while it is still null.
     */
    public MemberInfoResult.CustomerInfoBean customerInfo;

    private ConvenientBanner banner;

    private TextView unitText;

    private TextView mileageCountText;

    private TextView mileageText;

    private TextView mileageDetailText;

    private InnerScrollListView rechargeCouponList;

    private InnerScrollListView busCouponList;

    private InnerScrollListView goodsCouponList;

    private CouponAdapter2 goodsAdapter;

    /**
     * Banner entries built in onContentCreated; their order decides which game each banner
     * position launches.
     */
    private List<SpendMileageGame> games;

    private List<GoodsResult.Goods> goods;

    private RadioGroup bannerPointGroup;

    private LinearLayout luckyWheelLayout;

    private LinearLayout scratchCardLayout;

    /**
     * Footer under the goods list, shown only once the server reports the last page.
     */
    private TextView footerText;

    /**
     * One-based page index sent with the goods request; it is rolled back by one when a request
     * for a later page fails.
     */
    private int pageNum = 1;

    /**
     * Number of items per goods page, sent to the server as a string.
     */
    private int pageSize = 20;

    @Override
    protected Integer initBackButton() {
        return R.layout.layout_exception;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards the case where initViews has not yet inflated the footer.
        if (footerText != null) footerText.setVisibility(View.GONE);
        startRefresh();
    }

    @Override
    protected Integer getTopTitleColor() {
        return R.color.color_1ddbe7;
    }

    @Override
    public int getPresenter() {
        return R.layout.layout_mileage_content;
    }

    /**
     * Looks up the views inside the given content view, sizes the banner, and adds the underline
     * footer to the list that shows goods. Load-more starts disabled and is switched on only by a
     * goods response that is not the last page.
     */
    private void initViews(View cv) {
        banner = (ConvenientBanner) cv.findViewById(R.id.cb_mileage);
        bannerPointGroup = (RadioGroup) cv.findViewById(R.id.rg_banner_point);
        luckyWheelLayout = (LinearLayout) cv.findViewById(R.id.ll_gamedzp);
        scratchCardLayout = (LinearLayout) cv.findViewById(R.id.ll_gameggl);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // banner spans the screen width with a 750:224 aspect ratio
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        params.width = width;
        // For example, a 1080 px wide screen gives 1080 × 224 / 750 = 322.56, which is truncated
        // to 322 px.
        params.height = (int) ((width * 224.0f) / 750);
        banner.setLayoutParams(params);
        mileageCountText = (TextView) cv.findViewById(R.id.tv_my_mileage_count);
        unitText = (TextView) cv.findViewById(R.id.tv_li);
        mileageText = (TextView) cv.findViewById(R.id.tv_licheng);
        mileageDetailText = (TextView) cv.findViewById(R.id.tv_mileage_detail);
        rechargeCouponList = (InnerScrollListView) cv.findViewById(R.id.gv_recharge_coupon);
        busCouponList = (InnerScrollListView) cv.findViewById(R.id.gv_bus_coupon);
        goodsCouponList = (InnerScrollListView) cv.findViewById(R.id.gv_goods_coupon);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_listview_underline, null);
        v.setBackgroundResource(R.color.color_B6);
        footerText = v.findViewById(R.id.rl_listview_underline);
        // The footer goes on rechargeCouponList, because that is the list goodsAdapter is attached
        // to in onContentCreated.
        rechargeCouponList.addFooterView(v);
        setLoadMoreEnabled(false);
    }

    @Override
    protected void loadMoreData() {
        // Empties the goods list and restarts from page 1, then reloads both goods and member info
        // through loadData, so the mileage figure is refreshed too.
        goodsAdapter.clear();
        goodsAdapter.notifyDataSetChanged();
        pageNum = 1;
        loadData();
    }

    @Override
    protected void refreshData() {
        // Advances to the next page before loading; loadGoods appends the result and undoes the
        // increment if the request fails.
        pageNum++;
        loadGoods();
    }

    @Override
    protected void onContentCreated(Bundle savedInstanceState, ViewGroup contentLayout, View contentView) {
        //设置顶部工具条
        setupTopBar();
        initViews(getContentView());
        games = new ArrayList<>();
        SpendMileageGame model1 = new SpendMileageGame();
        model1.imageResourceId = R.mipmap.spend_bg_xiaomali;
        games.add(model1);
        SpendMileageGame model2 = new SpendMileageGame();
        model2.imageResourceId = R.mipmap.spend_bg_gaugauka;
        games.add(model2);
        // Turns pages every 5000 ms. The RadioGroup child at the banner's current index is then
        // checked so the dots start in step with the pages, which needs at least as many dot
        // children as banner pages.
        banner.setPages(holderCreator, games)
                .startTurning(5000);
        ((RadioButton) bannerPointGroup.getChildAt(banner.getCurrentItem())).setChecked(true);
        goodsAdapter = new CouponAdapter2(this);
        goods = new ArrayList<>();
        rechargeCouponList.setAdapter(goodsAdapter);
        bindListeners();

    }

    private void setupTopBar() {
        this.setTitle("里程商城");
        this.setTitleBarColors(R.color.color_1ddbe7, R.color.color_1ddbe7);
        this.setToolbarCloseButton(R.mipmap.topbar_icon_backwhite);
        this.setCollapsedTitleColor(R.color.white);
        this.setExpandedTitleColor(R.color.white);
        addAppBarCustomLayout(R.layout.layout_mileage_mall_toolbar_sub_content);
    }

    /**
     * The mileage-detail link passes customerInfo under "key_member" and opens only for a
     * logged-in user; otherwise the login dialog is shown. customerInfo may still be null at that
     * point.
     */
    private void bindListeners() {
        mileageDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MILEAGE_DETAIL));
                intent.putExtra("key_member", customerInfo);
                if (UserLoginUtils.isLoggedIn(MileageMallActivity.this)) {
                    startActivity(intent);
                } else {
                    DialogUtils.showLoginDialog(MileageMallActivity.this);
                }
            }
        });
        // Position 0 (the first entry in games) requests the "luckydraw" game and position 1
        // requests the "lottery" game; a logged-out user gets the login dialog instead.
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (UserLoginUtils.isLoggedIn(getContext())) {
                    if (position == 0) {
                        loadLuckyDrawGame();
                    } else if (position == 1) {
                        loadLotteryGame();
                    }
                } else {
                    DialogUtils.showLoginDialog(getContext());
                }
            }
        });
        // These two tiles request the same games as banner positions 0 and 1, without the login
        // check made for banner clicks.
        luckyWheelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLuckyDrawGame();

            }
        });
        scratchCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLotteryGame();
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the dot indicator in step with the banner by checking the RadioGroup child at
            // the selected page index.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) bannerPointGroup.getChildAt(position)).setChecked(true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Exchanging needs customerInfo for the mileage comparison in openGoodsDetail. If it is
        // absent, member info is fetched with a progress indicator and cached, and the detail
        // screen opens on success; errors only show a toast. For a logged-out user,
        // requestMemberInfo sends nothing and neither path runs.
        goodsAdapter.setExchangeListener(new CouponAdapter2.ExchangeListener() {
            @Override
            public void onExchange(GoodsResult.Goods data, int position) {
                if (customerInfo != null) {
                    openGoodsDetail(data, position);
                } else {
                    requestMemberInfo(true, new ErrorCallback<MemberInfoResult>() {
                        @Override
                        public void onError(int errorCode, String message) {
                            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(String errorMessage, Exception e) {
                            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(MemberInfoResult memberInfoResult) {
                            customerInfo = memberInfoResult.getCustomerInfo();
                            openGoodsDetail(data, position);
                        }
                    });
                }
            }
        });
    }

    /**
     * Gives the banner a new BannerViewHolder for each page.
     */
    private com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerViewHolder> holderCreator = new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerViewHolder>() {

        @Override
        public BannerViewHolder createHolder() {
            return new BannerViewHolder();
        }
    };

    /**
     * Shows a game's image stretched over the whole banner page with FIT_XY; UpdateUI relies on
     * createView having set imageView first.
     */
    private class BannerViewHolder implements com.bigkoo.convenientbanner.holder.Holder<SpendMileageGame> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, SpendMileageGame data) {
            imageView.setImageResource(data.imageResourceId);
        }
    }

    /**
     * Values of 10000 or more go through AmountFormatter, and the last character of its output is
     * drawn at 12 dp (the true flag makes the size dip). Smaller values are shown as plain digits,
     * so 9999 shows "9999". The unit and label views become visible only once a value is shown.
     */
    private void showMileage(int mileage) {
        if (mileage >= 10000) {
            String mile = AmountFormatter.formatAmount(String.valueOf(mileage));
            SpannableString ss = new SpannableString(mile);
            ss.setSpan(new AbsoluteSizeSpan(12, true), mile.length() - 1, mile.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mileageCountText.setText(ss);
        } else {
            mileageCountText.setText(String.valueOf(mileage));
        }
        mileageText.setVisibility(View.VISIBLE);
        unitText.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the game's name and launch URL to the game screen as the "title" and "url" extras.
     */
    private void startGameActivity(GetGameResult result) {
        Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_GAME));
        intent.putExtra("title", result.getName());
        intent.putExtra("url", result.getLaunchUrl());
        startActivity(intent);
    }

    /**
     * Called by loadMoreData to reload page 1 of goods together with the member's mileage; the two
     * requests run independently.
     */
    private void loadData() {
        loadGoods();
        loadMemberInfo();
    }

    /**
     * Background fetch with no progress indicator. Errors and failures are ignored, so the mileage
     * stays hidden or keeps its previous value. Success caches customerInfo and displays its
     * current mileage.
     */
    private void loadMemberInfo() {
        requestMemberInfo(false, new ErrorCallback<MemberInfoResult>() {
            @Override
            public void onError(int errorCode, String message) {
            }

            @Override
            public void onFailure(String errorMessage, Exception e) {
            }

            @Override
            public void onSuccess(MemberInfoResult memberInfoResult) {
                customerInfo = memberInfoResult.getCustomerInfo();
                int mileage = customerInfo.getCurrMileage();
                showMileage(mileage);
            }

        });
    }

    /**
     * Requests the game with code "luckydraw" with a progress indicator; an error toasts the
     * server message and success opens the game screen.
     */
    private void loadLuckyDrawGame() {
        GetGameParam param = new GetGameParam();
        param.setCode("luckydraw");
        ServiceFactory.create(ApiService.class).getGame(true, this, param, new ErrorCallback<GetGameResult>() {
            @Override
            public void onError(int errorCode, String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMessage, Exception e) {
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetGameResult getGameResult) {
                startGameActivity(getGameResult);
            }
        });
    }

    /**
     * Same flow as loadLuckyDrawGame, using the code "lottery".
     */
    private void loadLotteryGame() {
        GetGameParam param = new GetGameParam();
        param.setCode("lottery");
        ServiceFactory.create(ApiService.class).getGame(true, this, param, new ErrorCallback<GetGameResult>() {
            @Override
            public void onError(int errorCode, String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMessage, Exception e) {
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetGameResult getGameResult) {
                startGameActivity(getGameResult);

            }
        });
    }

    /**
     * Sends the member-info request only when the user is logged in; otherwise nothing is sent and
     * the callback is never called.
     */
    public void requestMemberInfo(boolean isShowProgress, ErrorCallback<MemberInfoResult> callback) {
        if (UserLoginUtils.isLoggedIn(getContext())) {
            ServiceFactory.create(ApiService.class).getMemberInfo(isShowProgress, this, null, callback);
        }
    }

    /**
     * Expects customerInfo to be non-null. key_exchange is true when the member's current mileage
     * is at least the item's cost: 500 against a cost of 300 gives true, and 200 gives false. The
     * cost is parsed from its string form, so a value that is not an integer string throws
     * NumberFormatException. A logged-in user gets the detail screen, opened for result with
     * request code 1; otherwise the login dialog appears.
     */
    private void openGoodsDetail(GoodsResult.Goods goodsItem, int position) {
        Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_GOODS_DETAIL));
        intent.putExtra("key_goods", goodsItem.getGiftId() + "");
        intent.putExtra("key_exchange", customerInfo.getCurrMileage() >= Integer.parseInt(goodsItem.getMileage() + ""));
        if (UserLoginUtils.isLoggedIn(getContext())) {
            startActivityForResult(intent, 1);
        } else {
            DialogUtils.showLoginDialog(getContext());
        }

    }

    /**
     * Fetches one page of goods for the current pageNum, without a progress indicator, and appends
     * it to goodsAdapter.
     */
    private void loadGoods() {
        GoodsParam param = new GoodsParam();
        param.setPageNum(pageNum + "");
        param.setPageSize(pageSize + "");
        ServiceFactory.create(ApiService.class).getGoods(false, this, param, new ErrorCallback<GoodsResult>() {
            @Override
            public void onError(int errorCode, String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                // Undoes the increment made by refreshData so the same page is requested again
                // next time: a failed page 3 leaves pageNum at 2, and page 1 never drops below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Both error paths end the loading state and re-enable refresh just as success
                // does, so the refresh gesture keeps working after a failure.
                onLoadFinished(true);
                setRefreshEnabled(true);
            }

            @Override
            public void onFailure(String errorMessage, Exception e) {
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                if (pageNum > 1) {
                    pageNum--;
                }
                onLoadFinished(true);
                setRefreshEnabled(true);
            }

            @Override
            public void onSuccess(GoodsResult goodsResult) {
                // A whetherBottom of 1 marks the last page: the footer appears and load-more is
                // turned off. Any other value hides the footer and allows load-more.
                if (goodsResult.getWhetherBottom() == 1) {
                    footerText.setVisibility(View.VISIBLE);
                    setLoadMoreEnabled(false);
                } else {
                    footerText.setVisibility(View.GONE);
                    setLoadMoreEnabled(true);
                }
                goodsAdapter.addAllAndNotify(goodsResult.getData());
                onLoadFinished(true);
                setRefreshEnabled(true);
            }
        });
    }
}
