/*
 * Shows the open-card screen: it reads the launch extras, asks the server for the open-card fee
 * and the recharge amounts, lets the user pick an amount, and on Next creates a TSM order and then
 * opens the payment screen. initData runs the steps in a fixed order, but the fee query is
 * asynchronous, so its success callback fills serviceFee, activityType and the amount grid later.
 * The fields selectedAmount, couponInfo, serviceFee and activityType are shared by the query
 * callback, the grid listener, onActivityResult and order creation. A coupon can come in through
 * the launch extras or through a returned result; the coupon link itself only shows a toast.
 */
package com.obrinor.justgo.lib.ui.common.opencard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.AmountGridItems;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.citycard.BusinessCode;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.entity.params.CountPayAmountParam;
import com.obrinor.justgo.lib.entity.params.QueryOpenCardAmountParams;
import com.obrinor.justgo.lib.entity.params.TsmCreateOrderParam;
import com.obrinor.justgo.lib.entity.result.CountPayAmountResult;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.entity.result.QueryOpenCardAmountResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.navigation.routes.OpenCardNavigator;
import com.obrinor.justgo.lib.prefs.DevicePref;
import com.obrinor.justgo.lib.utils.AdImageLoader;
import com.obrinor.justgo.lib.utils.DateUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.payment.PaymentUtils;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.PriceRadioButton;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import cwh.gridradiogroup.GridRadioGroup;
import ui.gridradiogroup.model.RadioItem;
import ui.gridradiogroup.view.GridRadioButton;

import java.util.ArrayList;
import java.util.List;

public class OpenCardDetailActivity extends BaseNestedScrollActivity implements View.OnClickListener {

    // 开卡支付金额
    private String totalAmount;
    /**
     * Read from the "OpenCardType" extra with default 0; setupPage maps it to displayBizType, and
     * createOrder sends it as a string and passes it on to the pay screen.
     */
    private int openCardType;
    // openCardType 为 0 时为"3"，为 1 时为"4"
    private String displayBizType;
    /**
     * Read from the "flag_setsm_code" extra; createOrder calls equals on it, so it must be
     * non-null by then, and only "HW" adds the device and card-type fields.
     */
    private String setsmCode;
    // 城市编码
    private String cityCode;
    // 优惠券活动类型
    private String activityType;

    // 充值金额选择列表
    private GridRadioGroup amountGroup;

    // 手续费
    private TextView serviceChargeView;

    /**
     * The footer's btnOk; its label is always set to 下一步.
     */
    private Button confirmButton;
    // 卡信息
    private CommonCardView cardView;
    // 开卡费用
    private TextView openCardPriceView;
    // 优惠券
    private TextView couponView;
    // 无优惠券
    private TextView noCouponView;
    // 充值优惠券
    private LinearLayout couponLayout;
    // 活动说明
    private TextView activeDescView;
    /**
     * Shown only when the fee item carries a picture URL; otherwise it is hidden and the remark
     * text is shown instead.
     */
    private ImageView activeImageView;
    // 适用范围说明
    private TextView hintView;
    private TextView infoView;

    // 开卡服务费
    private int serviceFee = 0;
    // 优惠券
    private CouponResult.CouponInfo couponInfo;
    // 优惠券列表 JSON
    private String couponListJson = "";
    // 选择的充值金额
    private RadioItem selectedAmount;

    /**
     * initViews must run first because every later step touches view fields that are null until
     * then, and the extras must be read before the fee query and updateHintText, which both use
     * cityCode. The fee query only starts a request, so setupPage and updateHintText run before
     * its result arrives.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // 确保所有 view 都引用到
        initViews();

        // 读取页面参数
        initBackButton();

        // 设置充值金额列表
        setupAmountGroup();

        // 获取开卡服务费
        queryOpenCardAmount();

        // 设置页面
        setupPage();

        // 显示对应不同城市公交的文案
        updateHintText();

        // 监听充值金额点击事件
        setAmountListener();
    }

    /**
     * Binds this screen to OpenCardNavigator as its module class, the same class
     * OpenCardFailActivity returns.
     */
    @Override
    protected Class<? extends Module> getPresenterClass() {
        return OpenCardNavigator.class;
    }

    /**
     * Returns the layout resource for the base activity to use, not a presenter.
     */
    @Override
    public int getPresenter() {
        return R.layout.activity_open_card_detail;
    }

    /**
     * 读取页面参数
     */
    private void initBackButton() {
        // A missing extra leaves couponInfo null, and null means "no coupon" everywhere in this
        // class.
        couponInfo = (CouponResult.CouponInfo) getIntent().getSerializableExtra("couponInfo");
        openCardType = getIntent().getIntExtra("OpenCardType", 0);
        // cityCode and setsmCode stay null if their extras are absent.
        cityCode = getIntent().getStringExtra("flag_city_code");
        setsmCode = getIntent().getStringExtra("flag_setsm_code");
    }

    /**
     * Lays the recharge amounts out in two columns, and each cell is built as a PriceRadioButton.
     */
    private void setupAmountGroup() {
        amountGroup.setColumnNum(2);
        amountGroup.setRadioButtonHandler(new GridRadioGroup.RadioButtonFactory() {
            @Override
            public GridRadioButton create(Context context, int position, RadioItem item) {
                return new PriceRadioButton(context, true);
            }
        });
    }

    @Override
    protected boolean shouldReturnResult() {
        return true;
    }

    /**
     * Adds the common footer before looking up btnOk, then caches the views and registers this
     * activity as the click listener for Next and the coupon link.
     */
    private void initViews() {
        addFootLayout(R.layout.layout_common_footer);
        confirmButton = (Button) findViewById(R.id.btnOk);
        confirmButton.setText("下一步");
        setTitle("开卡");
        amountGroup = (GridRadioGroup) findViewById(R.id.grg_select_amount);
        serviceChargeView = (TextView) findViewById(R.id.tv_service_charge);
        confirmButton.setOnClickListener(this);
        cardView = (CommonCardView) findViewById(R.id.cardView);
        openCardPriceView = (TextView) findViewById(R.id.tv_open_card);
        couponView = (TextView) findViewById(R.id.select_coupon);
        couponView.setOnClickListener(this);
        noCouponView = (TextView) findViewById(R.id.no_coupon);
        couponLayout = findViewById(R.id.ll_coupon);
        activeDescView = (TextView) findViewById(R.id.tv_active_desc);
        activeImageView = (ImageView) findViewById(R.id.iv_active_image);
        hintView = (TextView) findViewById(R.id.tv_hint);
        infoView = (TextView) findViewById(R.id.tv_info);
    }

    /**
     * Sends the city ID, a JSON list of two fee type codes and the TSM card type. If no card type
     * matches the city, it returns with a toast and sends no request, so serviceFee stays 0 and
     * selectedAmount stays null, which makes Next do nothing.
     */
    private void queryOpenCardAmount() {
        QueryOpenCardAmountParams params = new QueryOpenCardAmountParams();
        params.setCityID(cityCode);
        List<String> typeCode = new ArrayList<>();
        typeCode.add("OC001");
        typeCode.add("OC003");
        // The list is sent as one JSON string, not as separate parameters.
        params.setTypeCode(JsonUtils.toJson(typeCode));
        // The union-card flag defaults to false and chooses between card types for the same city.
        boolean unionCard = getIntent().getBooleanExtra("is_union_card", false);
        BusCardType cardType = BusCardType.findIssueBusCardByCityCode(cityCode, unionCard);
        if (cardType == null) {
            Log.e("OpenCardDetailActivity", "该城市查找不到支持的空开卡类型[cityCode=" + cityCode + "]");
            showToast("暂不支持该城市公交卡的空开服务");
            return;
        }
        String cardTypeCode = cardType.getCardTypeCode();
        params.setTsmCardType(cardTypeCode);
        // 查询开卡服务费
        ServiceFactory
                .create(ApiService.class)
                .queryOpenCardAmount(true, delegate,
                        params,
                        new ErrorCallback<QueryOpenCardAmountResult>() {
                            @Override
                            public void onError(int code, String message) {
                                showErrorDialog(message);
                            }

                            @Override
                            public void onFailure(String message, Exception e) {
                                showErrorDialog(message);
                            }

                            @Override
                            public void onSuccess(QueryOpenCardAmountResult result) {
                                // Uses only the first open-card amount entry, so the result must
                                // hold at least one.
                                QueryOpenCardAmountResult.DetailMap.Item amount = (QueryOpenCardAmountResult.DetailMap.Item) result.getDetailMap().getOpenCardAmount().get(0);
                                // amountActual must be an integer string; serviceFee keeps the
                                // same units as the recharge amounts, because onClick adds the two
                                // together.
                                serviceFee = Integer.parseInt(amount.getAmountActual());
                                activityType = amount.getCouponActivityType();
                                // The displayed price comes from amountShow, which can differ from
                                // the amountActual value charged in serviceFee.
                                openCardPriceView.setText("￥" + DisplayUtils.formatAmount(amount.getAmountShow()));
                                // With no picture URL, the remark text is shown and the image is
                                // hidden; with a URL, the image is loaded and the remark view
                                // keeps its layout text.
                                if (TextUtils.isEmpty(amount.getPicUrl())) {
                                    activeDescView.setText(amount.getRemark());
                                    activeImageView.setVisibility(View.GONE);
                                } else {
                                    activeImageView.setVisibility(View.VISIBLE);
                                    AdImageLoader.loadAdImage(delegate, activeImageView, amount.getPicUrl());
                                }

                                // Fills the grid and preselects its first amount, so Next becomes
                                // usable only after this success path.
                                showAmounts(result);
                                updateButtonText();
                            }
                        });
    }

    /**
     * Guangdong codes are checked first, then exact matches for Nanjing and Zhengzhou; any other
     * city keeps the layout's text. cityCode must be non-null to reach the equals checks.
     */
    private void updateHintText() {
        if (CityConfig.isGuangdongCode(cityCode)) {
            hintView.setText("适用于广东省具有【岭南通】标识的交通工具");
        } else if(cityCode.equals(CityConfig.City.JS_NANJING.getCityCode())) {
            hintView.setText("适用于江苏【金陵通】及全国【交通联合】标识的交通工具");
        } else if(cityCode.equals(CityConfig.City.HN_ZHENGZHOU.getCityCode())) {
            hintView.setText("适用于郑州【绿城通】及全国【交通联合】标识的交通工具");
        }
    }

    /**
     * Each check replaces selectedAmount, and its order field is the amount itself, shown with ¥
     * via formatAmount; for example, order 5000 is shown as "￥" + formatAmount("5000").
     */
    private void setAmountListener() {
        amountGroup.setOnGridRadioCheckListener(new GridRadioGroup.OnGridRadioCheckListener() {
            @Override
            public void onRadioChecked(RadioItem item) {
                selectedAmount = item;
                serviceChargeView.setText("￥" + DisplayUtils.formatAmount("" + selectedAmount.order));
                updateButtonText();
            }
        });
    }

    /**
     * 更新按钮文字
     */
    private void updateButtonText() {
        // Sets the same 下一步 label whether or not a coupon is held.
        if (couponInfo == null) {
            confirmButton.setText("下一步");
        } else {
            confirmButton.setText("下一步");
        }
    }

    /**
     * 设置页面
     */
    private void setupPage() {
        // The coupon line shows a coupon passed in at launch; a coupon that arrives later is
        // handled in onActivityResult.
        if (couponInfo != null) {
            couponView.setText(buildCouponText(couponInfo.getDeductionPrice(), couponInfo.getServicePrice()));
        }
        // Any openCardType other than 0 or 1 leaves displayBizType null, and it is sent as null in
        // the order.
        if (openCardType == 0) {
            displayBizType = "3";
        } else if (openCardType == 1) {
            displayBizType = "4";
            couponLayout.setVisibility(View.GONE);
        }
        amountGroup.setVisibility(View.VISIBLE);

        // The card image uses the preferred city from the context, not the cityCode extra.
        CityConfig.City city = CityConfig.getPreferredCity(getContext());
        cardView.setPhoneCardVisible(true);
        cardView.hideBalance();
        cardView.setPhoneCardImage(city.getCityCode(), getIntent().getBooleanExtra("is_union_card", false));
    }

    /**
     * 计算支付总金额后创建订单
     */
    private void calculatePayAmount() {
        CountPayAmountParam countPayAmountParam = new CountPayAmountParam();
        countPayAmountParam.setOpenAmount("" + serviceFee);
        countPayAmountParam.setPayAmount("" + selectedAmount.order);
        if (couponInfo == null) {
            countPayAmountParam.setCouponListJson("");
        } else {
            List<String> couponCodes = new ArrayList<>();
            couponCodes.add(couponInfo.getCouponCode());
            countPayAmountParam.setCouponListJson(JsonUtils.toJson(couponCodes));
        }
        // activityType is null unless the fee query has succeeded.
        countPayAmountParam.setActivityType(activityType);
        ServiceFactory
                .create(ApiService.class)
                .countPayAmount(true, this,
                        countPayAmountParam,
                        new ErrorCallback<CountPayAmountResult>() {
                            @Override
                            public void onError(int code, String message) {
                                showToast(message);
                            }

                            @Override
                            public void onFailure(String message, Exception e) {
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(CountPayAmountResult result) {
                                totalAmount = result.getTotalAmount();
                                createOrder();
                            }
                        });
    }

    /**
     * 调用创建订单接口，获取订单号
     */
    private void createOrder() {
        LogDbHelper.saveDefaultLog();
        // Only the HW path parses this string; in every case it is passed through unchanged to the
        // order.
        String appSupportBizCode = getIntent().getStringExtra("appSupportBizCode");
        TsmCreateOrderParam tsmCreateOrderParam = new TsmCreateOrderParam();
        // 创建订单需要的参数
        tsmCreateOrderParam.setPayAmount(String.valueOf(selectedAmount.order));
        tsmCreateOrderParam.setPayType("2");
        tsmCreateOrderParam.setOpenCardType(openCardType + "");
        tsmCreateOrderParam.setDisplayBizType(displayBizType);
        tsmCreateOrderParam.setSetsmCode(setsmCode);
        tsmCreateOrderParam.setCityID(cityCode);
        if (setsmCode.equals("HW")) {
            tsmCreateOrderParam.setCplc(DevicePref.getInstance(this).getCplc());
            // split takes a regex, so the pipe is escaped, and field 1 is used; for example,
            // "A|B|C" gives "B". The string must have at least two fields.
            String[] tempArr = appSupportBizCode.split("\\|");
            // 城市编码需要从appSupportBizCode中拿
            String businessCode = tempArr[1];
            // Uses a non-union card only when the business code is a Guangdong code and
            // appSupportBizCode contains the open-card business code; every other case looks up a
            // union card.
            boolean unionCard = !CityConfig.isGuangdongCode(businessCode) || !appSupportBizCode.contains(BusinessCode.OPEN_CARD.getBusinessCode());
            BusCardType cardType = BusCardType.findIssueBusCardByCityCode(businessCode, unionCard);
            // Returning here sends no order request, so the screen stays as it is.
            if (cardType == null) {
                Log.e("OpenCardDetailActivity", "该城市查找不到支持的空开卡类型[cityCode=" + businessCode + "]");
                showToast("暂不支持该城市公交卡的空开服务");
                return;
            }
            tsmCreateOrderParam.setTsmCardType(cardType.getCardTypeCode());
            tsmCreateOrderParam.setTsmOrderType("PRE-ORDER");
            tsmCreateOrderParam.setTsmDeviceInfo(DevicePref.getInstance(this).getDeviceInfo());
        }

        // Rebuilt on each call, so a coupon removed through onActivityResult is not sent again.
        if (couponInfo != null) {
            List<String> couponActCode = new ArrayList<>();
            couponActCode.add(couponInfo.getCouponCode());
            couponListJson = JsonUtils.toJson(couponActCode);
        } else {
            couponListJson = "";
        }
        tsmCreateOrderParam.setCouponListJson(couponListJson);

        tsmCreateOrderParam.setAppSupportBizCode(appSupportBizCode);
        // On success, opens the pay screen under the same extra keys this screen reads
        // ("OpenCardType", "flag_city_code", "couponInfo", "is_union_card"), plus the order ID,
        // the fee and the chosen amount as an int.
        PaymentUtils.createTsmOrder(this, tsmCreateOrderParam, new PaymentUtils.TsmOrderCallback() {
            @Override
            public void onOrderCreated(TsmOrderResult result) {
                LogDbHelper.saveDefaultLog();
                Intent intent = new Intent(OpenCardDetailActivity.this,
                        ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_OPEN_CARD_PAY));
                intent.putExtra("open_card_recharge_amount", selectedAmount.order);
                intent.putExtra("OpenCardType", openCardType);
                intent.putExtra("flag_city_code", cityCode);
                intent.putExtra("key_open_card_order_id", result.getMainOrderId());
                intent.putExtra("couponInfo", couponInfo);
                intent.putExtra("open_card_service_price", serviceFee);
                intent.putExtra("activity_type", activityType);
                intent.putExtra("is_union_card", getIntent().getBooleanExtra("is_union_card", false));
                startForResult(intent);
            }
        });
    }

    /**
     * Reacts only to requestCode 333 with resultCode 1234, and data must then be non-null. The key
     * read here is "CouponInfo", not the "couponInfo" used at launch. A null extra clears
     * couponInfo but leaves the old coupon text on screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 333 && resultCode == 1234) {
            couponInfo = (CouponResult.CouponInfo) data.getSerializableExtra("CouponInfo");
            if(couponInfo != null) {
                couponView.setText(buildCouponText(couponInfo.getDeductionPrice(), couponInfo.getServicePrice()));
            }
        }
    }

    /**
     * Next is ignored until an amount is selected. Both branches call createOrder directly;
     * without a coupon, totalAmount is first set to amount plus fee, for example 5000 + 200 gives
     * "5200".
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnOk) {
            if (selectedAmount == null) {
                return;
            }
            if (couponInfo != null) {
                createOrder();
            } else {
                totalAmount = "" + (selectedAmount.order + serviceFee);
                createOrder();
            }
        } else if (id == R.id.select_coupon) {
            // The coupon link only shows this toast.
            showToast("敬请期待");
        }
    }

    /**
     * Cancel closes the screen, and retry runs the fee query again; the title is fixed to the
     * fee-fetch failure.
     */
    private void showErrorDialog(String message) {
        CommonDialog dialog = CommonDialog.create(this)
                .withTitle("获取开卡服务费失败")
                .withTitleVisible(true)
                .withMessage(message);
        dialog.withCancel(true, "取消", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.withConfirm(true, "重试", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                queryOpenCardAmount();
            }
        });
        dialog.show();
    }

    /**
     * Wraps the recharge amounts as radio items and preselects the first, so the list must not be
     * empty; the fee label is set directly because the check listener does not fire for this
     * default.
     */
    private void showAmounts(QueryOpenCardAmountResult result) {
        ArrayList<RadioItem> amountList = new AmountGridItems(result.getDetailMap().getOpenCardRechargeAmount());
        selectedAmount = amountList.get(0);
        amountGroup.setRadioItems(amountList);
        serviceChargeView.setText("￥" + DisplayUtils.formatAmount("" + selectedAmount.order));
    }

    /**
     * Gets the remaining amount from DateUtils.calcDiscount(discount, min), then renders the
     * coupon value in yuan in grey and "-￥" plus that remaining amount in red.
     */
    public Spanned buildCouponText(String discount, String min) {
        String balance = DateUtils.calcDiscount(discount, min);
        return Html.fromHtml("<font color=\"#333333\">（含" + DisplayUtils.formatYuan(discount) + "元充值券）</font><font color=\"#F4333C\">-￥" + balance + "</font>");
    }
}
