/*
 * Runs an abstract home screen that shows a promotional banner carousel, the member's mileage, a
 * carousel of transit cards and two grids of activity and coupon entries. Subclasses fill in
 * initChildViews and bindContentView. onCreateContent looks up the views, creates the card lists
 * and starts the banner load. onResume and onRefresh then refresh the cards for logged-in users.
 * refreshCardData may first read a phone-held card through loadTsmCard; handleTsmCard puts that
 * card into pendingCardList, and loadCardList appends the server's cards before copying everything
 * into cardList, which showBusCards renders. isRequesting keeps refreshes from overlapping, and
 * hasBusCard, set by the city-business queries, decides which add-card image updateAddCardImage
 * shows.
 */
package com.obrinor.justgo.lib.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.HomeChannelAdapter;
import com.obrinor.justgo.lib.adapter.HomeImageAdapter;
import com.obrinor.justgo.lib.adapter.HomeOperateImageAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseToolbarFragment;
import com.obrinor.justgo.lib.citycard.CardConfig;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.BusCardDb;
import com.obrinor.justgo.lib.entity.HomeImage;
import com.obrinor.justgo.lib.entity.MyCard;
import com.obrinor.justgo.lib.entity.params.GetGameParam;
import com.obrinor.justgo.lib.entity.params.TrafficCardListParam;
import com.obrinor.justgo.lib.entity.result.BannerListResult;
import com.obrinor.justgo.lib.entity.result.BannerResult;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;
import com.obrinor.justgo.lib.entity.result.GetGameResult;
import com.obrinor.justgo.lib.entity.result.HomeChannelResult;
import com.obrinor.justgo.lib.entity.result.MemberInfoResult;
import com.obrinor.justgo.lib.manager.tsm.TsmProxy;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardLauncher;
import com.obrinor.justgo.lib.utils.AdImageLoader;
import com.obrinor.justgo.lib.utils.AmountFormatter;
import com.obrinor.justgo.lib.utils.AppConstants;
import com.obrinor.justgo.lib.utils.BannerJumpHelper;
import com.obrinor.justgo.lib.utils.BusCardCityHelper;
import com.obrinor.justgo.lib.utils.CardTypeUtils;
import com.obrinor.justgo.lib.utils.CardViewHelper;
import com.obrinor.justgo.lib.utils.CityBusinessManager;
import com.obrinor.justgo.lib.utils.ClickUtils;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.ToastUtils;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.bannerview.BannerView;
import com.obrinor.justgo.lib.widget.bannerview.AlphaPageTransformer;
import com.obrinor.justgo.lib.widget.bannerview.ScalePageTransformer;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;
import com.obrinor.weconexbaselibrary.widget.InnerScrollGridView;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import cwh.slide.SlideRefreshLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public abstract class HomeFragment extends BaseToolbarFragment implements
        View.OnClickListener {

    /**
     * Looked up in onCreateContent; this class gives it no adapter or listener.
     */
    protected InnerScrollGridView trafficGrid; // 交通

    /**
     * Filled by initCouponGrid with three coupon images; its item click listener does nothing.
     */
    protected InnerScrollGridView mileageGrid; // 礼包

    /**
     * Filled by initOperateGrid; bindGridListeners maps its positions 0, 1 and 2 to the task and
     * invite screens.
     */
    protected InnerScrollGridView operateGrid; // 运营活动

    private ImageView leftIcon;
    private ImageView rightIcon;
    private LinearLayout homeGameLayout;
    private LinearLayout mileageLayout;
    protected TextView mileageText;
    protected TextView homeCardText;
    private LinearLayout balanceLayout;
    protected TextView cardManageText;
    protected TextView cardTitleText;
    protected TextView serviceText;
    /**
     * First bound in onCreateContent, then rebound to the label inside each card page as
     * showBusCards builds it, so it refers to the most recently built page.
     */
    protected TextView nonRealTimeText;
    protected TextView homeMileageText;
    protected TextView cashGiftText;
    protected TextView mileageNoLoginText;
    /**
     * Holds the "current/total" counter under the card carousel and is shown only when more than
     * one card is listed.
     */
    private LinearLayout cardPositionLayout;
    private TextView currentPositionText;
    private TextView cardsTotalText;
    /**
     * Placeholder shown instead of busCardBanner when there are no cards; its enabled state
     * follows the city-business queries.
     */
    private ImageView addCardImage;

    /**
     * Copy of the last banner list received; banner click handlers check the tapped position
     * against it before reading an entry.
     */
    private List<BannerResult> bannerResults = new ArrayList<>();

    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * onRequestPermissionsResult reacts only to results that carry this code.
     */
    private int permissionRequestCode = 100;

    protected HomeChannelAdapter busCardHelper;

    /**
     * Re-read from CityConfig in onCreateContent and onResume; updateAddCardImage and the
     * no-business branches pick images from it.
     */
    private CityConfig.City cityType;

    /**
     * The list the card carousel shows; showBusCards reads it by page position, so it must match
     * what was last passed to busCardBanner.
     */
    private List<CardResult.CardBean> cardList;
    /**
     * Accumulator for one refresh: it is cleared at the start of refreshCardData, receives the
     * phone-held card from handleTsmCard, then has the server cards appended in loadCardList.
     */
    private List<CardResult.CardBean> pendingCardList;

    protected List<HomeChannelResult.ChannelMapBean.HomeMainFunctionBean>
            mainFunctionList;

    /**
     * The single "coming soon" toast; it is replaced on each show and cancelled on pause or when
     * the fragment goes invisible.
     */
    private Toast toast;

    private CommonDialog progressDialog;

    // 是否第一次加载
    private boolean firstLoad = true;
    // 上次读取 TSM 卡的时间
    private long lastRefreshTime;
    /**
     * Set by refreshCardData and cleared only in loadCardList's callbacks, so a refresh counts as
     * in flight until the server list answers.
     */
    private boolean isRequesting = false;
    /**
     * Starts true; the business queries set it false when the city reports no card business, and
     * updateAddCardImage then shows the no-business image.
     */
    private boolean hasBusCard = true;


    // TSM卡信息
    private TsmCard tsmCard;

    // 实体卡列表请求页码
    private String pageNo = "1";

    private BannerView topBanner;
    /**
     * Card carousel with looping and autoplay turned off, so onPageSelected positions map straight
     * to cardList indexes.
     */
    protected BannerView busCardBanner;
    private Dialog dialog;
    private Button rechargeButton;

    /**
     * Hands a ConvenientBanner a fresh ImageHolder for each page.
     */
    private com.bigkoo.convenientbanner.holder.CBViewHolderCreator<ImageHolder> bannerHolderCreator = new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<ImageHolder>() {
        @Override
        public ImageHolder createHolder() {
            return new ImageHolder();
        }
    };


    /**
     * Page holder for ConvenientBanner. createView must run before UpdateUI, because UpdateUI
     * loads into the imageView field that createView sets.
     */
    private class ImageHolder implements com.bigkoo.convenientbanner.holder.Holder<BannerResult> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the ad image to fill the page whatever its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerResult info) {
            AdImageLoader.loadAdImage(getHostActivity(), imageView, info.getBannerURL());

        }
    }


    /**
     * Fetches the server's card list for page pageNo. Its success callback appends the cards to
     * pendingCardList, which may already hold a phone-held card from handleTsmCard, so that card
     * comes first. Every callback outcome clears isRequesting.
     */
    private void loadCardList() {
        TrafficCardListParam param = new TrafficCardListParam();
        param.setPageNO(pageNo);
        param.setQueryType("3");
        ServiceFactory.create(ApiService.class).queryTrafficCards(false, getHostActivity(), param,
                new ErrorCallback<CardResult>() {
                    @Override
                    public void onSuccess(CardResult result) {
                        // Appending keeps any TSM card added earlier in this refresh; cardList is
                        // then rebuilt from scratch so it never holds cards from an older refresh.
                        pendingCardList.addAll(result.getCardList());
                        cardList.clear();
                        cardList.addAll(pendingCardList);
                        // No cards: the counter is hidden and updateAddCardImage swaps the
                        // carousel for the add-card image.
                        if (cardList.isEmpty() || cardList.size() == 0) {
                            cardPositionLayout.setVisibility(View.GONE);
                            updateAddCardImage();
                        } else {
                            // 刷新显示
                            busCardBanner.setVisibility(View.VISIBLE);
                            addCardImage.setVisibility(View.GONE);
                            // 只有一张卡时不显示位置
                            if (cardList.size() == 1) {
                                cardPositionLayout.setVisibility(View.GONE);
                            } else {
                                cardPositionLayout.setVisibility(View.VISIBLE);
                                // 有多张卡时，当前显示第一张卡
                                currentPositionText.setText("1");
                                // 多张卡时，显示卡的总数量
                                cardsTotalText.setText("/" + cardList.size());
                            }
                            // Renders cardList, the same list showBusCards later reads by
                            // position.
                            showBusCards(cardList);
                        }
                        // Cleared only after the views are updated, so a new refresh cannot start
                        // halfway through this one.
                        isRequesting = false;
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Failures also clear the flag, so the next resume or pull-to-refresh can
                        // try again.
                        isRequesting = false;
                    }

                    @Override
                    public void onFailure(String requestId, Exception e) {
                        isRequesting = false;
                    }
                });
    }

    /**
     * 请求公交卡
     */
    private void refreshCardData() {
        // 防止重复请求
        if (isRequesting) {
            // A refresh that is already in flight wins; this call is dropped, not queued.
            return;
        }
        // Set before any branch, so the delayed first read also counts as in flight.
        isRequesting = true;
        // 清理临时缓存的数据
        pendingCardList.clear();
        // Only devices accepted by isHuaweiBrandSupported that have NFC switched on try the
        // phone-held card through loadTsmCard; all others go straight to the server list.
        if (CardViewHelper.isHuaweiBrandSupported(getContext())) {
            // NFC 是否开启
            if (NfcHelper.getInstance().isNfcEnabled(getContext())) {
                // 首次加载时延迟 1 秒读取
                if (firstLoad) {
                    // The Handler uses the calling thread's looper, so the delayed read runs on
                    // the same thread as this lifecycle call.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadTsmCard();
                            // firstLoad is cleared only when the delayed read starts; calls made
                            // during the one-second wait are already turned away by isRequesting.
                            firstLoad = false;
                        }
                    }, 1000);

                } else {
                    loadTsmCard();
                }
            } else {
                loadCardList();
            }
        } else {
            loadCardList();
        }

    }

    /**
     * Routes five views to onClick, which tells them apart by view id; the views must already have
     * been looked up in onCreateContent.
     */
    private void bindClickListeners() {
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        cardManageText.setOnClickListener(this);
        cashGiftText.setOnClickListener(this);
        addCardImage.setOnClickListener(this);
    }

    /**
     * 距上次调用超过 10 秒时重新读取 TSM 卡
     */
    private void refreshTsmCardIfStale() {
        // lastRefreshTime starts at 0, so the first call always reads. For example, a read at 100
        // s and a call at 112 s (12 s later) reads again, but a call at 117 s (5 s later) is
        // skipped.
        if (System.currentTimeMillis() - lastRefreshTime > 10000L) {
            loadTsmCard();
        }
        // The stamp is also updated on skipped calls, so the 10 s are measured from the previous
        // call, not from the previous read.
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * 主页显示用图片
     * 礼包图片
     */

    protected void initCouponGrid() {
        // Three fixed coupon images with an empty first argument; the grid's click listener
        // ignores them.
        List<HomeImage> list = new ArrayList<>();
        list.add(new HomeImage("",R.mipmap.home_img_couponfifteen));
        list.add(new HomeImage("",R.mipmap.home_img_coupontwenty));
        list.add(new HomeImage("",R.mipmap.home_img_couponfifty));
        BaseListAdapter<HomeImage> classify = new HomeImageAdapter(getHostActivity());
        classify.addAll(list);
        mileageGrid.setAdapter(classify);


    }

    /**
     * 运营活动图片
     */

    protected void initOperateGrid() {
        // The order here defines the positions that the switch in bindGridListeners handles, so
        // reordering entries means changing the switch cases too.
        List<HomeImage> list = new ArrayList<>();
        list.add(new HomeImage("", R.mipmap.home_icon_new, "新手任务"));
        list.add(new HomeImage("", R.mipmap.home_icon_work, "每日任务"));
        list.add(new HomeImage("", R.mipmap.home_icon_friend, "邀请好友"));
        BaseListAdapter<HomeImage> classify = new HomeOperateImageAdapter(getHostActivity());
        classify.addAll(list);
        operateGrid.setAdapter(classify);
    }

    protected void bindGridListeners() {
        operateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public CommonDialog commonDialog;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 防止重复点击
                if (ClickUtils.isFastClick()){
                    // Taps that ClickUtils.isFastClick rejects are ignored, so a double tap opens
                    // only one screen.
                    return;
                }

                // Positions follow the list order in initOperateGrid.
                switch (position){
                    //* 新手任务*/
                    case 0:
                        Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_TASK_CENTER));
                        // The extra value, 0 here and 1 below, is the only thing that tells the
                        // two task entries apart when the task center opens.
                        intent.putExtra("key_task_center", 0);
                        startActivitySafely(intent);
                        break;
                        //* 每日任务*/
                    case 1:
                        Intent intent2 = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_TASK_CENTER));

                        intent2.putExtra("key_task_center", 1);
                        startActivitySafely(intent2);
                        break;
                        //* 邀请好友*/
                    case 2:

                        Intent intent3 = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACR_FRIEND_INVITE));
                        startActivitySafely(intent3);
                        break;
                    default:
                        break;
                }
            }
        });
        // Coupon taps are accepted but do nothing.
        mileageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }
    /**
     * 初始化子控件
     */
    protected   abstract void initChildViews();


    /**
     * Hides the card carousel and shows the add-card image, chosen by hasBusCard and cityType. For
     * example, when hasBusCard is true and the city is in Henan, a device accepted by
     * isHuaweiBrandSupported gets the zza image and any other device gets zzb. When hasBusCard is
     * false, only Henan differs from the generic image, matching the no-business branches of the
     * business queries.
     */
    public void updateAddCardImage() {

        busCardBanner.setVisibility(View.GONE);
        addCardImage.setVisibility(View.VISIBLE);
        if (hasBusCard) {
            if (CityConfig.isJiangsu(cityType)) {
                addCardImage.setImageResource(R.mipmap.home_bg_addcardnj);
            }else if(CityConfig.isHenan(cityType)){
                if (CardViewHelper.isHuaweiBrandSupported(getContext())){
                    addCardImage.setImageResource(R.mipmap.home_bg_addcardzza);
                }else{
                    addCardImage.setImageResource(R.mipmap.home_bg_addcardzzb);
                }
            }else if(CityConfig.isGuangdong(cityType)){
                        addCardImage.setImageResource(R.mipmap.home_bg_addcardlnt);
            } else {
                addCardImage.setImageResource(R.mipmap.home_bg_addcardnj);
            }
        } else {  if(CityConfig.isHenan(cityType)){
            addCardImage.setImageResource(R.mipmap.home_bg_addcardzzb);
        }else{
            addCardImage.setImageResource(R.mipmap.home_bg_addcardtongyong);
        } }

    }

    @Override
    protected Integer getFooterId() {
        // Supplies the layout that holds this screen's content.
        return R.layout.fragment_home_two;
    }

    @Override
    public void onClick(View v) {
        // Uses the view id to decide which action to run.
        int tag = v.getId();
        // 防止重复点击
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (tag == R.id.iv_left) {
            // The left and right icons open two games by code through openFunction, and both
            // require login.
            openFunction("luckydraw");
        } else if (tag == R.id.iv_right) {
            openFunction("lottery");
        } else if (tag == R.id.card_manage) {
            // Card management and the add-card image both lead to openCardManage when the user is
            // logged in; otherwise they show the login dialog.
            if (UserLoginUtils.isLoggedIn(getContext())) {
                openCardManage();
            } else {
                DialogUtils.showLoginDialog(getContext());
            }
        } else if (tag == R.id.cash_gift) {
            // The cash-gift entry opens its screen without a login check.
            startActivitySafely(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType
                                                                                                               .GET_MILEAGE)));
        } else if (tag == R.id.iv_addcard) {
            if (UserLoginUtils.isLoggedIn(getContext())) {
                openCardManage();
            } else {
                DialogUtils.showLoginDialog(getContext());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the coming-soon toast from staying on screen after the user leaves.
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.dTag("TTT", "onRequestPermissionsResult requestCode:" + requestCode);
        // Any denied permission under this request code sends the user to the system details page
        // for this app, where permissions can be changed by hand.
        if (requestCode == permissionRequestCode) {
            if (!PermissionHelper.isAllGranted(grantResults)) {
                Log.i("TTT", "授权失败!跳转到系统权限设置界面");
                // 跳转到系统权限设置界面
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // NEW_TASK is added to the Settings intent before it is started.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The "package" URI built from this app's package name picks which app's details
                // page opens.
                intent.setData(Uri.fromParts("package", getContext().getPackageName(),
                                             null));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so the city-dependent images follow the currently stored
        // selection.
        cityType = CityConfig.getSelectedCity(getContext());
        // 1.用户登录才获取里程，否则里程 0
        // 2.刷新已登录/未登录的实体卡信息
        if (UserLoginUtils.isLoggedIn(getContext())) {
            // Logged in: mileage, card list and add-card state are all refreshed.
            mileageNoLoginText.setVisibility(View.GONE);
            mileageLayout.setVisibility(View.VISIBLE);
            loadMemberMileage();
            refreshCardData();
            refreshAddCardState();
        } else {
            // Logged out: mileage reads "0" and the carousel is hidden; cardList itself is left as
            // it was.
            mileageNoLoginText.setVisibility(View.VISIBLE);
            homeMileageText.setText("0");
            mileageLayout.setVisibility(View.GONE);
            busCardBanner.setVisibility(View.GONE);
        }
    }

    public void openCardManage() {
        // Counts the city's business entries under keys "001" and "003". With no entries it
        // disables the add-card image; with more than one it opens the add-card details screen.
        // With exactly one entry it opens that single card type directly, parsing the entry's
        // getAppSupportBizCode.
        CityBusinessManager.getInstance(getHostActivity())
                .queryCached(true, new CityBusinessManager.BusinessCallback() {
                    @Override
                    public void onError(int code, String message) {
                        // Query errors only show the message as a toast; hasBusCard and the views
                        // keep their state.
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The cast requires the manager to deliver a CityBusinessResult.
                        CityBusinessResult businessResult = (CityBusinessResult) result;
                        List<CityBusinessResult.BusinessCodeBean> ntBusinessCodeList =
                                businessResult.getBusinessMap().get("001");
                        List<CityBusinessResult.BusinessCodeBean> rkBusinessCodeList =
                                businessResult.getBusinessMap().get("003");
                        int ntNumber = 0;
                        int rkNumber = 0;
                        if (ntBusinessCodeList != null && ntBusinessCodeList.size() > 0) {
                            ntNumber = ntBusinessCodeList.size();
                        }
                        if (rkBusinessCodeList != null && rkBusinessCodeList.size() > 0) {
                            rkNumber = rkBusinessCodeList.size();
                        }
                        int number = ntNumber + rkNumber;
                        // Zero entries under both keys: same handling as refreshAddCardState,
                        // disabling the image so it cannot start another attempt.
                        if (number < 1){
                            hasBusCard = false;
                            cardManageText.setVisibility(View.GONE);
                            addCardImage.setEnabled(false);
                            if (CityConfig.isHenan(cityType)){
                                addCardImage.setImageResource(R.mipmap.home_bg_addcardzzb);
                            }else{
                                addCardImage.setImageResource(R.mipmap.home_bg_addcardtongyong);
                            }
                            return;
                        }else {
                            hasBusCard = true;
                            cardManageText.setVisibility(View.VISIBLE);
                            addCardImage.setEnabled(true);
                            // More than one entry: the user chooses on the details screen instead
                            // of the code picking one.
                            if (number > 1) {
                                Intent accessCard = new Intent(getContext(),
                                                               ActivityRouter.getInstance()
                                                                       .getActivityClass(ActivityType.ACT_ADD_CARD_DETAILS));
                                startActivitySafely(accessCard);
                            } else {
                                if (ntNumber > 0) {
                                    // The code is split on '|' and field 1 is taken, so it must
                                    // contain at least one '|'; for example, "x|y" yields "y". A
                                    // code without '|' would throw ArrayIndexOutOfBoundsException.
                                    String cityCodeSplit =
                                            ntBusinessCodeList.get(0).getAppSupportBizCode()
                                                    .split("\\|")[1];
                                    Intent accessCard = new Intent(getContext(),
                                                                   ActivityRouter.getInstance()
                                                                           .getActivityClass(ActivityType.ACT_ADD_CARD));
                                    // The region of the parsed code sets addCardType; a code
                                    // matching neither region opens the screen without that extra.
                                    if (CityConfig.isGuangdongCode(cityCodeSplit)) {
                                        accessCard.putExtra("addCardType","addLnt");
                                    } else if (CityConfig.isJiangsuCode(cityCodeSplit)) {
                                        accessCard.putExtra("addCardType","addNjk");
                                    }
                                    startActivitySafely(accessCard);
                                } else if (rkNumber > 0) {
                                    String cityCode = rkBusinessCodeList.get(0)
                                            .getAppSupportBizCode();
                                    // The field after '|' selects the stored preferred city,
                                    // falling back to the default that findCityByCodeOrDefault
                                    // returns; the full code is then passed to OpenCardLauncher.
                                    CityConfig.savePreferredCity(CityConfig
                                                                         .findCityByCodeOrDefault(
                                                                                 cityCode.split("\\|")[1]),
                                                                 getContext());
                                    OpenCardLauncher.openCard(HomeFragment.this, cityCode);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 刷新添加实体卡按钮
     */
    public void refreshAddCardState() {
        // Disabled while the query is in flight, so taps cannot reach openCardManage until the
        // state is known; the error path and the non-empty path enable it again.
        addCardImage.setEnabled(false);
        // Same counting as openCardManage but without navigating; it only updates hasBusCard, the
        // manage link and the add-card image.
        CityBusinessManager.getInstance(getHostActivity())
                .query(new CityBusinessManager.BusinessCallback() {
                    @Override
                    public void onError(int code, String message) {
                        // On error the manage link is hidden but the add-card image becomes
                        // tappable again, so openCardManage can retry the query.
                        cardManageText.setVisibility(View.GONE);
                        addCardImage.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        CityBusinessResult businessResult = (CityBusinessResult) result;
                        List<CityBusinessResult.BusinessCodeBean> ntBusinessCodeList =
                                businessResult.getBusinessMap().get("001");
                        List<CityBusinessResult.BusinessCodeBean> rkBusinessCodeList =
                                businessResult.getBusinessMap().get("003");
                        int ntNumber = 0;
                        int rkNumber = 0;
                        if (ntBusinessCodeList != null && ntBusinessCodeList.size() > 0) {
                            ntNumber = ntBusinessCodeList.size();
                        }
                        if (rkBusinessCodeList != null && rkBusinessCodeList.size() > 0) {
                            rkNumber = rkBusinessCodeList.size();
                        }
                        int number = ntNumber + rkNumber;
                        // Zero entries under both keys sets hasBusCard false and shows the
                        // no-business image for the city.
                        if (number == 0) {
                            hasBusCard = false;
                            cardManageText.setVisibility(View.GONE);
                            addCardImage.setEnabled(false);
                            if (CityConfig.isHenan(cityType)){
                                addCardImage.setImageResource(R.mipmap.home_bg_addcardzzb);
                            }else{
                                addCardImage.setImageResource(R.mipmap.home_bg_addcardtongyong);
                            }
                        } else {
                            hasBusCard = true;
                            cardManageText.setVisibility(View.VISIBLE);
                            addCardImage.setEnabled(true);
                        }

                    }
                });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Logged in: only mileage is reloaded here; cards are left to onResume and onRefresh.
        if (UserLoginUtils.isLoggedIn(getContext())) {
            mileageNoLoginText.setVisibility(View.GONE);
            mileageLayout.setVisibility(View.VISIBLE);
            loadMemberMileage();
        } else {
            mileageNoLoginText.setVisibility(View.VISIBLE);
            // The null check covers homeMileageText before onCreateContent has looked it up.
            if (homeMileageText != null) {
                mileageLayout.setVisibility(View.GONE);
                homeMileageText.setText("0");
            }
            cardPositionLayout.setVisibility(View.GONE);
            addCardImage.setEnabled(true);
            // Forced back to true so the logged-out placeholder shows the city image rather than
            // the no-business image.
            hasBusCard = true;
            updateAddCardImage();

        }
    }


    public void showComingSoonToast(){
        // A previous toast is cancelled and a new one made, so repeated taps restart the message
        // instead of queueing copies.
        if(toast ==null){
            toast = Toast.makeText(getContext(), "敬请期待", Toast.LENGTH_SHORT);

        }else{
            toast.cancel();
            toast = Toast.makeText(getContext(), "敬请期待", Toast.LENGTH_SHORT);
        }
        toast.show();
    }
    /**
     * 请求会员信息接口
     * 用户里程
     */
    protected void loadMemberMileage() {
        // Shows the current mileage formatted by AmountFormatter. Values of 10000 and up get their
        // last character shrunk to 12 dip, the span running from length-1 to length. Errors and
        // failures leave the text as it was.
        ServiceFactory.create(ApiService.class).getMemberInfo(false, getHostActivity(),
                null, new ErrorCallback<MemberInfoResult>() {

            @Override
            public void onSuccess(MemberInfoResult result) {
                String formatMileage = AmountFormatter.formatAmount("" + result.getCustomerInfo().getCurrMileage());
                if (result.getCustomerInfo().getCurrMileage() >= 10000) {
                    SpannableString span = new SpannableString(formatMileage);
                    // 最后一个字符使用 12dip 字号
                    span.setSpan(new AbsoluteSizeSpan(12, true), formatMileage
                                         .length() - 1, formatMileage.length(), Spannable
                                         .SPAN_EXCLUSIVE_EXCLUSIVE);
                    homeMileageText.setText(span);
                    homeMileageText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    homeMileageText.setText(formatMileage);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onFailure(String requestId, Exception e) {
            }
        });
    }

    /**
     * 加载首页 Banner 轮播图
     */
    protected void loadBanners() {
        // Requests banners for the currently selected city. Every outcome calls onRefreshComplete,
        // passing true only when a list arrived, so the pull-to-refresh gets a result on every
        // path.
        ServiceFactory.create(ApiService.class).getBannerList(false, getHostActivity(),
                                                              CityConfig
                                                                      .getSelectedCity(getContext())
                                                                      .getCityCode(),
                                                              new ErrorCallback<BannerListResult>() {
                                                                  @Override
                                                                  public void onSuccess(
                                                                          BannerListResult bannerList) {
                                                                      // A missing list counts as failure and leaves the
                                                                      // current banners and bannerResults untouched.
                                                                      if (bannerList == null || bannerList
                                                                              .getBannerList() == null) {
                                                                          onRefreshComplete(false);
                                                                          return;
                                                                      }
                                                                      // 填充数据
                                                                      bannerResults.clear();
                                                                      // bannerResults is replaced before setupBanner, so
                                                                      // click handlers on the new pages read the new
                                                                      // entries.
                                                                      bannerResults.addAll(
                                                                              bannerList
                                                                                      .getBannerList());
                                                                      setupBanner(bannerList);
                                                                      onRefreshComplete(true);
                                                                  }

                                                                  @Override
                                                                  public void onError(
                                                                          int errorCode,
                                                                          String errorMsg) {
                                                                      onRefreshComplete(false);
                                                                  }

                                                                  @Override
                                                                  public void onFailure(
                                                                          String requestId,
                                                                          Exception e) {
                                                                      onRefreshComplete(false);
                                                                  }
                                                              });
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Cancels the coming-soon toast here as in onPause, for when the fragment is hidden
        // without being paused.
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    protected Integer getHeaderId() {
        // No header layout for this screen.
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        // Toolbar is off; the screen draws its own top area.
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load-more is off, so the empty onLoadMore is not expected to do anything.
        return false;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState, ViewGroup container,
                                   SlideRefreshLayout refreshLayout, View view) {
        // Runs once when the content is created: it looks up the views, configures both carousels
        // and creates the lists. It must finish before refreshCardData or loadCardList run,
        // because they use cardList and pendingCardList.
        container.setBackgroundResource(R.color.color_C6);
        getContentContainer().setFitsSystemWindows(false);
        topBanner = (BannerView) refreshLayout.findViewById(R.id.vp_banner);
        // Height = (screen width − 40 dp) × 192 / 327. For example, 1080 px wide at 3x density
        // gives (1080 − 120) × 192 / 327 = 563.67, which truncates to 563 px. The 40 dp pairs with
        // the 20 dp horizontal margin set just below.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBanner.getLayoutParams();
        // 按 327:192 的比例计算 Banner 高度
        layoutParams.height = (int) ((DisplayUtils.getScreenWidth(getContext())
                - DisplayUtils.dp2px(getContext(), 40.0F)) * 192.0F / 327.0F);
        topBanner.setLayoutParams(layoutParams);
        topBanner.setHorizontalMargin(DisplayUtils.dp2px(getContext(), 20.0F))
                .setIndicatorMargin(DisplayUtils.dp2px(getContext(), 10.0F))
                .setAutoPlay(true)
                .setIndicatorIcons(new int[]{R.drawable.shape_indicator_default, R.drawable.shape_indicator_checked})
                .addPageTransformer(new ScalePageTransformer());
        // The card carousel neither loops nor autoplays, so page positions stay within 0 to n−1.
        busCardBanner = (BannerView) refreshLayout.findViewById(R.id.bus_card_banner);
        busCardBanner.setHorizontalMargin(DisplayUtils.dp2px(getContext(), 20.0F))
                .setPageMargin(0)
                .setInfiniteLoop(false)
                .setAutoPlay(false)
                .addPageTransformer(new AlphaPageTransformer());
        busCardBanner.setOnPageChangeListener(new BannerView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page 0 shows as "1".
                currentPositionText.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // Started before the remaining views are looked up; its callbacks touch only topBanner and
        // bannerResults, both already set.
        loadBanners();
        trafficGrid = (InnerScrollGridView) refreshLayout.findViewById(R.id.grid_traffic);
        mileageGrid = (InnerScrollGridView) refreshLayout.findViewById(R.id.grid_mileage);
        operateGrid = (InnerScrollGridView) refreshLayout.findViewById(R.id.grid_operate);
        mileageText = (TextView) refreshLayout.findViewById(R.id.tv_licheng_home);
        leftIcon = (ImageView) refreshLayout.findViewById(R.id.iv_left);
        rightIcon = (ImageView) refreshLayout.findViewById(R.id.iv_right);
        homeGameLayout = (LinearLayout) refreshLayout.findViewById(R.id.ll_home_game);
        mileageLayout = (LinearLayout) refreshLayout.findViewById(R.id.ll_mileage);
        cardManageText = (TextView) refreshLayout.findViewById(R.id.card_manage);
        nonRealTimeText = (TextView) refreshLayout.findViewById(R.id.non_real_time);
        homeMileageText = (TextView) refreshLayout.findViewById(R.id.home_mileage);
        balanceLayout = (LinearLayout) refreshLayout.findViewById(R.id.ll_balance);
        cashGiftText = (TextView) refreshLayout.findViewById(R.id.cash_gift);
        mileageNoLoginText = (TextView) refreshLayout.findViewById(R.id.mileage_no_login);
        cardPositionLayout = (LinearLayout) refreshLayout.findViewById(R.id.ll_card_position);
        currentPositionText = (TextView) refreshLayout.findViewById(R.id.current_position);
        cardsTotalText = (TextView) refreshLayout.findViewById(R.id.cards_total_number);
        addCardImage = (ImageView) refreshLayout.findViewById(R.id.iv_addcard);
        // The lists are created here, so any method that fills them must run after this point.
        busCardHelper = new HomeChannelAdapter(getHostActivity());
        cardList = new ArrayList<>();
        pendingCardList = new ArrayList<>();
        mainFunctionList = new ArrayList<>();
        // City is read before updateAddCardImage, so the first placeholder image matches the
        // stored city.
        cityType = CityConfig.getSelectedCity(getContext());
        updateAddCardImage();
        // Subclass hook, run after the base views exist and before the grids and click listeners
        // are set up.
        initChildViews();
        initOperateGrid();
        initCouponGrid();
        bindClickListeners();
        // Looked up from container, not refreshLayout, unlike the other views.
        homeCardText = (TextView) container.findViewById(R.id.home_card);
        // Second subclass hook, given the container after the base setup is done.
        bindContentView(container);
        bindGridListeners();
    }

    protected abstract void bindContentView(ViewGroup container);

    /**
     * Requires login. It asks the server for the game with the given code and opens it through
     * openGame. Errors show the server message, and failures show the request id.
     */
    private void openFunction(String id) {
        if (UserLoginUtils.isLoggedIn(getContext())) {

            GetGameParam param = new GetGameParam();
            param.setCode(id);
            ServiceFactory.create(ApiService.class).getGame(true, getHostActivity(), param,
                                                          new ErrorCallback<GetGameResult>() {
                                                              @Override
                                                              public void onSuccess(GetGameResult bean) {
                                                                  openGame(bean);
                                                              }

                                                              @Override
                                                              public void onError(int errorCode,
                                                                                  String errorMsg) {
                                                                  Toast.makeText(getContext(),
                                                                                 errorMsg,
                                                                                 Toast.LENGTH_SHORT)
                                                                          .show();
                                                              }

                                                              @Override
                                                              public void onFailure(
                                                                      String requestId, Exception e) {
                                                                  Toast.makeText(getContext(),
                                                                                 requestId,
                                                                                 Toast.LENGTH_SHORT)
                                                                          .show();
                                                              }
                                                          });
        } else {
            DialogUtils.showLoginDialog(getContext());
        }

    }


    private void openGame(GetGameResult result) {
        // Opens the game screen with the name as title and the launch URL returned by getGame.
        Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(
                ActivityType.ACT_GAME));
        intent.putExtra("title", result.getName());
        intent.putExtra("url", result.getLaunchUrl());
        startActivity(intent);
    }

    // 刷新动作
    @Override
    public void onRefresh() {
        // Banners are reloaded for everyone; cards and add-card state only for logged-in users.
        loadBanners();
        if (UserLoginUtils.isLoggedIn(getContext())) {
            refreshCardData();
            refreshAddCardState();
        }
    }
    @Override
    public void onLoadMore() {

    }

    private void setupBanner(final BannerListResult bannerList) {
        // Builds one image page per banner, loading the URL with Picasso and using the default
        // banner image both while loading and on error.
        topBanner.setItems(bannerList.getBannerList(), new BannerView.ItemViewCreator() {
            @Override
            public View createView(final int position, Object item) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setClickable(true);
                BannerResult bannerResult = bannerList.getBannerList().get(position);
                Picasso.with(getContext())
                        .load(bannerResult.getBannerURL())
                        .placeholder(R.mipmap.home_banner_default)
                        .error(R.mipmap.home_banner_default)
                        .into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The guards keep a page from reading past a shorter bannerResults list.
                        if (bannerResults.isEmpty()) {
                            return;
                        }
                        if (position >=  bannerResults.size()) {
                            return;
                        }
                        String needLogin =  bannerList.getBannerList().get(position).getIsNeedLogin();

                        // A banner with isNeedLogin "1" shows the login dialog to logged-out users
                        // instead of jumping.
                        if ("1".equals(needLogin)) {
                            if (!UserLoginUtils.isLoggedIn(getContext())) {
                                DialogUtils.showLoginDialog(getContext());
                                return;
                            }
                        }

                        BannerResult result = bannerResults.get(position);
                        // Jump type "2" opens the web view with the banner name and URL, "3" hands
                        // the banner to BannerJumpHelper, and "4" or any other value does nothing.
                        switch (result.getBannerJumpType()) {
                            case "2":
                                Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(
                                        ActivityType.ACT_WEBVIEW));
                                intent.putExtra("title",result.getBannerName());
                                intent.putExtra("url", result.getBannerJumpURL());
                                startActivity(intent);
                                break;
                            case "3":
                                BannerJumpHelper.handleBannerJump(getHostActivity(), HomeFragment.this, result);
                                break;
                            case "4":
                                break;
                            default:
                                break;
                        }
                    }
                });
                return imageView;
            }
        });
    }

    private void showBusCards(List<CardResult.CardBean> busCards) {
        // Builds one page per card from cardList at the page position. The page shows the card
        // number, a balance laid out by formatBalance, and a background chosen from the issuer or
        // card type. Recharge and card-info listeners are attached to each page.
        busCardBanner.setItems(busCards, new BannerView.ItemViewCreator() {
            @Override
            public View createView(int position, Object item) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_buscard, null);
                final ImageView cardBg = (ImageView) view.findViewById(R.id.card_left_bg);
                final LinearLayout llCardMessageParent =
                        (LinearLayout) view.findViewById(R.id.ll_card_message_parent);
                // 余额布局
                final LinearLayout llBalance = (LinearLayout) view.findViewById(R.id.ll_balance);
                // 卡信息布局
                final RelativeLayout cardInfo = (RelativeLayout) view.findViewById(R.id.card_info);
                final TextView balance = (TextView) view.findViewById(R.id.balance); // 余额
                nonRealTimeText = (TextView) view.findViewById(R.id.non_real_time); // 非实时余额提示
                final Button recharge = (Button) view.findViewById(R.id.recharge); // 充值
                final TextView cardNumber = (TextView) view.findViewById(R.id.card_id); // 卡号
                // Read from cardList rather than the item argument, relying on busCards and
                // cardList being the same list.
                final CardResult.CardBean card = cardList.get(position);
                // An issued card is the phone-held card built in handleTsmCard. Its balance is
                // shown without the non-real-time hint, and its background comes from the issuer
                // id: the common issuer uses CardConfig's image for the card's city, five other
                // ids use fixed images, and any other id keeps the layout's default.
                if (card.isIssue()) {
                    cardNumber.setText(card.getCardNo());
                    nonRealTimeText.setVisibility(View.INVISIBLE);
                    llBalance.setVisibility(View.VISIBLE);
                    llCardMessageParent.setBackgroundResource(R.mipmap.home_bg_lift);
                    balance.setText(formatBalance("￥" + card.getIssuerCardBalance()));
                    balance.setMovementMethod(LinkMovementMethod.getInstance());
                    if (card.getIssuerID().equals(AppConstants.ISSUER_ID_COMMON)) {
                        cardBg.setImageResource(CardConfig.findCardByCityCode(card.getCityId())
                                                        .getHomeCardImg());
                    }else if(card.getIssuerID().equals("t_yt_lnt_mot")){
                        cardBg.setImageResource(R.mipmap.home_bg_lntjtlh_shouji);
                    }else if(card.getIssuerID().equals("t_yt_js_nj")){
                        cardBg.setImageResource(R.mipmap.home_bg_jlt_shouji);
                    }else if(card.getIssuerID().equals("t_yt_zhengzhou")){
                        cardBg.setImageResource(R.mipmap.home_bg_lct_shouji);
                    }else if(card.getIssuerID().equals("t_yt_chzh_un")){
                        cardBg.setImageResource(R.mipmap.home_bg_czt_shouji);
                    }else if(card.getIssuerID().equals("t_yt_yach_un")){
                        cardBg.setImageResource(R.mipmap.home_bg_hht_shouji);
                    }

                } else {
                    // Server cards with attribute "1" show the balance with the non-real-time
                    // hint, except for Jiangsu cities or an empty balance, where the balance row
                    // is hidden. Attribute "3" adds nothing to the page.
                    if ("1".equals(card.getCardAttribute())) {
                        if (!CityConfig.isJiangsuCode(card.getCityId()) &&
                                !TextUtils.isEmpty(card.getCardBalance())) {
                            nonRealTimeText.setVisibility(View.VISIBLE);
                            llBalance.setVisibility(View.VISIBLE);
                            llCardMessageParent.setBackgroundResource(R.mipmap.home_bg_lift);
                            balance.setText(formatBalance("￥" +
                                                                  DisplayUtils.formatMoney(card.getCardBalance())));
                        } else {
                            nonRealTimeText.setVisibility(View.GONE);
                            llBalance.setVisibility(View.GONE);
                            llCardMessageParent.setBackgroundResource(R.mipmap.home_bg_liftjs);
                        }
                        cardNumber.setText(card.getCardNo());
                        // Card type "1" picks the union or regular background; type "2" picks by
                        // category "01", "02", "07" or "08", and any other category falls back to
                        // a common image.
                        if ("1".equals(card.getCardType())) {
                            if (card.isUnion()) {
                                // 实体卡岭南通联合卡
                                cardBg.setImageResource(R.mipmap.home_bg_lntlh_shiti);
                            } else {
                                // 广东岭南通卡
                                cardBg.setImageResource(R.mipmap.home_bg_lnt_shiti);
                            }
                        } else if ("2".equals(card.getCardType())) {
                            if ("01".equals(card.getCardCategory())) {
                                cardBg.setImageResource(R.mipmap.home_bg_njka_shiti);
                            } else if ("02".equals(card.getCardCategory())) {
                                cardBg.setImageResource(R.mipmap.home_bg_njkb_shiti);
                            } else if ("07".equals(card.getCardCategory())) {
                                cardBg.setImageResource(R.mipmap.home_bg_jltl_shiti);
                            } else if ("08".equals(card.getCardCategory())) {
                                cardBg.setImageResource(R.mipmap.home_bg_zjk_shiti);
                            } else {
                                cardBg.setImageResource(R.mipmap.home_bg_jsykt_shiti);
                            }
                        }
                    } else if ("3".equals(card.getCardAttribute())) {
                    }
                }
                // Issued cards open the NFC recharge screen with issue_status true and a MyCard
                // built from the stored tsmCard. Attribute "1" cards first store a preferred city
                // by card type, then open recharge with a MyCard built from the card bean. Other
                // cards do nothing.
                recharge.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (card.isIssue()) {
                            CardViewHelper.openCityBusiness(card.getIssuerID(), getContext());
                            Intent rechargeIntent = new Intent(getContext(),
                                                               ActivityRouter.getInstance()
                                                                       .getActivityClass(ActivityType.ACT_NFC_RECHARGE));
                            rechargeIntent.putExtra("issue_status", true);
                            // tsmCard is the last card read by handleTsmCard, not something stored
                            // on the page; each refresh adds at most one issued card.
                            rechargeIntent.putExtra("tsm_card", new MyCard(tsmCard));
                            getContext().startActivity(rechargeIntent);
                        } else {
                            if ("1".equals(card.getCardAttribute())) {
                                if (CardResult.CardBean.LNT.equals(card.getCardType())) {
                                    // 切换地区
                                    CityConfig.savePreferredCity(
                                            CityConfig.City.GD_GUANGZHOU, getContext());
                                } else if (CardResult.CardBean.JST
                                        .equals(card.getCardType())) {
                                    // 切换地区
                                    CityConfig.savePreferredCity(
                                            CityConfig.City.JS_NANJING, getContext());
                                }
                                Intent intent = new Intent(getContext(),
                                                           ActivityRouter.getInstance()
                                                                   .getActivityClass(ActivityType.ACT_NFC_RECHARGE));
                                intent.putExtra("tsm_card", new MyCard(card));
                                getContext().startActivity(intent);
                            }
                        }
                    }
                });

                // Tapping the card info opens the bus-card detail screen with tsmCard for issued
                // cards, or the card detail screen with the bean for attribute "1" cards.
                cardInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (card.isIssue()) {
                            Intent intent = new Intent(getContext(),
                                                       ActivityRouter.getInstance()
                                                               .getActivityClass(ActivityType.ACT_NFC_BUSCARD));
                            intent.putExtra("tsm_card", tsmCard);
                            startActivity(intent);
                        } else {
                            if ("1".equals(card.getCardAttribute())) {
                                Intent intent = new Intent(getContext(),
                                                           ActivityRouter.getInstance()
                                                                   .getActivityClass(ActivityType.ACT_LINGNAN_CARD));
                                intent.putExtra("cardBean", card);
                                startActivity(intent);
                            }
                        }
                    }
                });
                return view;
            }
        });
    }

    /**
     * 将余额的第一个字符（￥）和最后三个字符设置为小字号
     */
    public SpannableString formatBalance(String balance) {
        // Requires at least three characters, or the second span's start index goes negative. For
        // example, "￥12.50" (length 6) gets 14 dip on [0,1), the "￥", and on [3,6), ".50".
        SpannableString span = new SpannableString(balance);
        // true 表示字号单位为 dip
        span.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(14, true), balance.length() - 3, balance.length(),
                     Spannable
                             .SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public void loadTsmCard() {
        // Reads the phone-held card for the selected city. On failure, Guangdong cities retry once
        // with the second argument false, and every other failure falls through to loadCardList.
        // Every failure path therefore still reaches loadCardList, which clears isRequesting.
        TsmProxy.create(
                CityConfig.getSelectedCity(getContext()).getCityCode(),
                true).syncCards(new Callback2<TsmCard>() {
            @Override
            public void onSuccess(TsmCard result) {
                handleTsmCard(result);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (CityConfig.isGuangdongCode(CityConfig.getSelectedCity(getContext()).getCityCode())) {
                    TsmProxy.create(CityConfig.getSelectedCity(getContext()).getCityCode(), false).syncCards(new Callback2<TsmCard>() {
                        @Override
                        public void onSuccess(TsmCard result) {
                            handleTsmCard(result);
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            loadCardList();
                        }
                    });

                } else {
                    loadCardList();
                }
            }
        });
    }

    private void handleTsmCard(final TsmCard result) {
        // Stored even when null, because the recharge and card-info clicks on issued cards read
        // this field.
        this.tsmCard = result;
        // With a card number, the city is looked up first, then the card is added to
        // pendingCardList ahead of the server cards before loadCardList runs. Without a number,
        // only the server list is loaded.
        if (result != null && !TextUtils.isEmpty(result.getCardNo())) {
            BusCardCityHelper.queryCardByNumber(getHostActivity(), result.getCardNo(), new BusCardCityHelper.CardCallback() {
                @Override
                public void onResult(BusCardDb cardDb) {
                    CardResult.CardBean cb = new CardResult.CardBean();
                    cb.setIssue(true);
                    cb.setCardType(CardTypeUtils.getCardType(result));
                    cb.setCardNo(result.getCardNo());
                    cb.setCityId(cardDb.cityCode);
                    cb.setIssuerID(result.getIssuerID());
                    cb.setIssuerCardBalance(result.getBalance());
                    pendingCardList.add(cb);
                    loadCardList();

                }
            });

        } else {
            loadCardList();
        }
    }
}
