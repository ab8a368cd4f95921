/*
 * Runs the member's mileage page: a two-page, auto-turning image banner kept in step with a
 * radio-button indicator, the current mileage count, and a paged goods list shown through the
 * recharge coupon adapter. onCreateContent binds the views and listeners once, and those listeners
 * and the callbacks below rely on the fields it fills. onResume and onVisible reload member info.
 * onResume also clears the list and reloads page 1, or, when logged out with tab 3 showing,
 * switches the host to tab 0. onRefresh and onLoadMore set refreshMode, which tells finishLoad
 * what to do once loadGoods answers.
 */
package com.obrinor.justgo.lib.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.CouponAdapter2;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseToolbarFragment;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.SpendMileageGame;
import com.obrinor.justgo.lib.entity.params.GetGameParam;
import com.obrinor.justgo.lib.entity.params.GoodsParam;
import com.obrinor.justgo.lib.entity.result.GetGameResult;
import com.obrinor.justgo.lib.entity.result.GoodsResult;
import com.obrinor.justgo.lib.entity.result.MemberInfoResult;
import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.weconexbaselibrary.widget.InnerScrollListView;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import cwh.slide.SlideRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的里程页面
 */
public class MileageFragment extends BaseToolbarFragment {
    
    /*刷新布局*/
    private SlideRefreshLayout refreshLayout;
    /*会员信息*/
    public MemberInfoResult.CustomerInfoBean customerInfo;
    /*顶部图片*/
    private ConvenientBanner banner;
    /**
     * Child i is checked when banner page i is selected, so it needs a RadioButton child for each
     * entry in games.
     */
    private RadioGroup bannerIndicator;
    /**
     * Built once in onCreateContent with two image-only entries; the click handler maps position 0
     * to launchLuckyDraw and position 1 to launchLottery.
     */
    private List<SpendMileageGame> games;
    /*我的里程*/
    private TextView mileageCountText, liLabel, mileageDetailView;
    /*充值优惠*/
    private InnerScrollListView rechargeCouponList;
    /*充值优惠数据*/
    private List<GoodsResult.Goods> rechargeCouponGoods;
    /*乘车优惠*/
    private InnerScrollListView busCouponList;
    /*乘车优惠数据*/
    private List<GoodsResult.Goods> busCouponGoods;
    /*商品优惠*/
    private InnerScrollListView goodsCouponList;
    /*商品优惠数据*/
    private List<GoodsResult.Goods> goodsCouponGoods;
    /*没有了*/
    private TextView underlineText;
    /*充值优惠适配*/
    private CouponAdapter2 rechargeCouponAdapter;
    private CouponAdapter2 busCouponAdapter;
    private CouponAdapter2 goodsCouponAdapter;

    /*当前页面信息*/
    private int pageNum = 1, pageSize = 20;
    /*刷新模式（0：进入页面加载，1：下拉刷新，2：上拉加载）*/
    private int refreshMode = 0;

    @Override
    protected Integer getHeaderId() {
        return null;
    }

    @Override
    protected Integer getFooterId() {
        return R.layout.layout_mileage_content;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState, ViewGroup addViewInLayout, SlideRefreshLayout refreshLayout, View contentView) {
        // 设置全局背景
        addViewInLayout.setBackgroundResource(R.color.color_B6);
        // With this false, the content view does not pad itself for the system bars, so the page
        // can draw under the status bar.
        getContentView().setFitsSystemWindows(false);
        // 赋值全局变量
        this.refreshLayout = refreshLayout;
        /**
         * 初始化banner
         */
        // 绑定视图
        bindViews(getContentView());
        // 数据
        games = new ArrayList<>();
        // The order of these two entries fixes the banner's click mapping in bindListeners, so
        // reordering them swaps which game each image opens.
        SpendMileageGame spendMileageGame1 = new SpendMileageGame();
        spendMileageGame1.imageResourceId = R.mipmap.spend_bg_xiaomali;
        games.add(spendMileageGame1);
        SpendMileageGame spendMileageGame2 = new SpendMileageGame();
        spendMileageGame2.imageResourceId = R.mipmap.spend_bg_gaugauka;
        games.add(spendMileageGame2);
        // 设置banner的页面和自动翻页
        banner.setPages(holderCreator, games).startTurning(5000);
        // 选中当前页对应的指示按钮
        RadioButton radioButton = (RadioButton) bannerIndicator.getChildAt(banner.getCurrentItem());
        radioButton.setChecked(true);
        // 绑定监听器
        bindListeners();
    }
    
    /**
     * Must run before bindListeners and onResume, which use the views and the recharge adapter
     * assigned here.
     */
    private void bindViews(View contentView) {
        // 顶部banner
        banner = (ConvenientBanner) contentView.findViewById(R.id.cb_mileage);
        // banner下的指示
        bannerIndicator = (RadioGroup) contentView.findViewById(R.id.rg_banner_point);
        // 获得屏幕的宽度
        WindowManager windowManager = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        // 根据屏幕的宽度和banner的比例，来得到banner的高度。banner的比例为750:224
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = screenWidth;
        // The integer product is divided as a float and then truncated; for example, a 1080 px
        // wide screen gives 224*1080 = 241920, and 241920/750 = 322.56, so the height is 322 px.
        int screenHeight = (int) (224 * screenWidth / 750f);
        layoutParams.height = screenHeight;
        banner.setLayoutParams(layoutParams);
        // 我的里程（数字）
        mileageCountText = (TextView) contentView.findViewById(R.id.tv_my_mileage_count);
        // 里程的单位
        liLabel = (TextView) contentView.findViewById(R.id.tv_li);
        // 查看我的里程详情
        mileageDetailView = (TextView) contentView.findViewById(R.id.tv_mileage_detail);
        // 充值列表视图
        rechargeCouponList = (InnerScrollListView) contentView.findViewById(R.id.gv_recharge_coupon);
        // 乘车列表视图
        busCouponList = (InnerScrollListView) contentView.findViewById(R.id.gv_bus_coupon);
        // 商品列表视图
        goodsCouponList = (InnerScrollListView) contentView.findViewById(R.id.gv_goods_coupon);
        // 没有了
        View underlineView = LayoutInflater.from(getContext()).inflate(R.layout.layout_listview_underline, null);
        underlineView.setBackgroundResource(R.color.color_B6);
        // Kept as a field so loadGoods can show this footer only when the server reports the last
        // page.
        underlineText = (TextView) underlineView.findViewById(R.id.rl_listview_underline);
        // 列表底部的“没有了”提示
        rechargeCouponList.addFooterView(underlineView);
        rechargeCouponAdapter = new CouponAdapter2(getActivityHost());
        rechargeCouponList.setAdapter(rechargeCouponAdapter);
    }
    
    private void bindListeners() {
        // 点击查看我的里程详情
        mileageDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MILEAGE_DETAIL));
                // 将展示用户信息带到我的里程详情页面
                intent.putExtra("key_member", customerInfo);
                startActivitySafely(intent);
            }
        });
        // banner点击事件
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Both games need a logged-in user; otherwise only the login dialog is shown and
                // no game request is sent.
                if (UserLoginUtils.isLoggedIn(getContext())) {
                    if (i == 0) {
                        launchLuckyDraw();// 抽奖
                    } else if (i == 1) {
                        launchLottery();// 刮刮卡
                    }
                } else {
                    DialogUtils.showLoginDialog(getContext());
                }
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index is used directly as the child index, so the RadioGroup children
                // must be RadioButtons in page order.
                RadioButton radioButton = (RadioButton) bannerIndicator.getChildAt(i);
                radioButton.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 清空旧的优惠券数据
        rechargeCouponAdapter.clear();
        rechargeCouponAdapter.notifyDataSetChanged();
        pageNum = 1;
        // The host activity must be JustGoMainActivity for these casts. When logged out with tab 3
        // current, the host switches to tab 0 and no goods are requested; when logged in, page 1
        // is requested.
        if (!UserLoginUtils.isLoggedIn(getContext()) && ((JustGoMainActivity) getActivity()).getCurrentTab() == 3) {
            // 如果尚未登录进入此页面，就需要切换到首页
            ((JustGoMainActivity) getActivity()).selectMainTab(0);
        } else if (UserLoginUtils.isLoggedIn(getContext())) {
            // 获取优惠券数据
            loadGoods();
        }
        // 获得当前用户保持的信息
        loadMemberInfo(false, new ErrorCallback<MemberInfoResult>() {
            @Override
            public void onSuccess(MemberInfoResult result) {
                customerInfo = result.getCustomerInfo();
                // Appending an empty string turns the mileage value into its text form.
                mileageCountText.setText(customerInfo.getCurrMileage() + "");
                liLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFailure(String s, Exception e) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // Mode 1 makes finishLoad pass the result to setEmptyEnabled.
        refreshMode = 1;
        rechargeCouponAdapter.clear();
        rechargeCouponAdapter.notifyDataSetChanged();
        pageNum = 1;
        loadGoods();
    }

    @Override
    public void onLoadMore() {
        refreshMode = 2;
        // Moves on to the next page before the request; the list keeps its rows and loadGoods
        // appends the new page.
        pageNum++;
        loadGoods();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Repeats onResume's member-info refresh, but leaves the goods list untouched.
        loadMemberInfo(false, new ErrorCallback<MemberInfoResult>() {
            @Override
            public void onSuccess(MemberInfoResult result) {
                customerInfo = result.getCustomerInfo();
                mileageCountText.setText(customerInfo.getCurrMileage() + "");
                liLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onFailure(String s, Exception e) {
            }
        });
    }
    
    private void finishLoad(boolean isSuccess) {
        // Mode 0, the initial load, needs no follow-up, so success and failure are treated alike
        // there.
        switch (refreshMode) {
            //  刷新页面
            case 1:
                setEmptyEnabled(isSuccess);
                break;
            // 加载更多页面
            case 2:
                setPullEnabled(isSuccess);
                break;
            default:
                break;
        }

    }
    
    /**
     * Sends pageNum and pageSize as strings. Each successful page is appended to the recharge
     * adapter, so page 1 must only be requested after the adapter has been cleared.
     */
    private void loadGoods() {
        GoodsParam goodsParam = new GoodsParam();
        goodsParam.setPageNum(pageNum + "");
        goodsParam.setPageSize(pageSize + "");
        ServiceFactory.create(ApiService.class).getGoods(false, getActivityHost(), goodsParam, new ErrorCallback<GoodsResult>() {

            @Override
            public void onSuccess(GoodsResult result) {
                // A value of 1 marks the last page: the "no more" footer is shown and pull-up
                // loading is turned off. Any other value hides the footer and turns loading back
                // on.
                if (result.getWhetherBottom() == 1) {
                    underlineText.setVisibility(View.VISIBLE);
                    refreshLayout.setUserAllowLoadMore(false);
                } else {
                    underlineText.setVisibility(View.GONE);
                    refreshLayout.setUserAllowLoadMore(true);
                }
                rechargeCouponAdapter.addAllAndNotify(result.getData());
                finishLoad(true);
            }

            @Override
            public void onError(int errorCode, String error) {
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                // A server error shows its message and reports failure to finishLoad; onFailure
                // below does the same with the local error text.
                finishLoad(false);
            }

            @Override
            public void onFailure(String localError, Exception ex) {
                Toast.makeText(getContext(), localError, Toast.LENGTH_SHORT).show();
                finishLoad(false);
            }
        });
    }

    /**
     * When the user is logged out, no request is made and the callback is never called.
     */
    public void loadMemberInfo(boolean showLoadingHint, ErrorCallback<MemberInfoResult> callback) {
        if (UserLoginUtils.isLoggedIn(getContext())) {
            ApiService service = ServiceFactory.create(ApiService.class);
            service.getMemberInfo(showLoadingHint, getActivityHost(), null, callback);
        }
    }

    /**
     * 启动抽奖
     */
    private void launchLuckyDraw() {
        GetGameParam param = new GetGameParam();
        // The code string selects which game the server returns; launchLottery sends "lottery"
        // instead.
        param.setCode("luckydraw");
        ServiceFactory.create(ApiService.class).getGame(true, getActivityHost(), param, new ErrorCallback<GetGameResult>() {

            @Override
            public void onSuccess(GetGameResult result) {
                openGame(result);
            }

            @Override
            public void onError(int errorCode, String error) {
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String localError, Exception ex) {
                Toast.makeText(getContext(), localError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 启动刮刮卡
     */
    private void launchLottery() {
        GetGameParam param = new GetGameParam();
        param.setCode("lottery");
        ServiceFactory.create(ApiService.class).getGame(true, getActivityHost(), param, new ErrorCallback<GetGameResult>() {

            @Override
            public void onSuccess(GetGameResult result) {
                openGame(result);
            }

            @Override
            public void onError(int errorCode, String error) {
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String localError, Exception ex) {
                Toast.makeText(getContext(), localError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Passes the game's name as "title" and its launch URL as "url" to the activity registered for
     * ACT_GAME.
     */
    private void openGame(GetGameResult result) {
        Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType
                .ACT_GAME));
        intent.putExtra("title", result.getName());
        intent.putExtra("url", result.getLaunchUrl());
        startActivity(intent);
    }

    /**
     * 自定义banner内容视图
     */
    private class BannerImageHolder implements Holder<SpendMileageGame> {
        /**
         * Set by createView, so createView must run on a holder before its UpdateUI is called.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 用代码创建图片视图
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int i, SpendMileageGame spendMileageGame) {
            imageView.setImageResource(spendMileageGame.imageResourceId);
        }
    }

    /**
     * As a field initializer, this is already set when onCreateContent passes it to setPages.
     */
    private CBViewHolderCreator<BannerImageHolder> holderCreator = new CBViewHolderCreator<BannerImageHolder>() {
        @Override
        public BannerImageHolder createHolder() {
            return new BannerImageHolder();
        }
    };

}
