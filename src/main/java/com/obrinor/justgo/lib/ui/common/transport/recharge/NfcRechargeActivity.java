/*
 * Lets the user choose an amount and pay to top up a transit card, either as a direct recharge
 * (issue mode) or as a pre-order that is written to the card later. initData reads the card and
 * mode from the launching intent and sets up the texts. In pre-order mode outside Nanjing it then
 * runs a location-permission, GPS and city check before the amount grid loads. Pressing OK opens
 * the payment page with request code 1000. The order it returns starts doRecharge, which writes
 * through the TSM proxy and then opens the result page and finishes. rechargeOrder is the state
 * that links the payment result to the TSM callbacks.
 */
package com.obrinor.justgo.lib.ui.common.transport.recharge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.AmountGridItems;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.citycard.CardConfig;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.BusCardDb;
import com.obrinor.justgo.lib.entity.MyCard;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.lib.entity.params.QueryBusCardInfoParam;
import com.obrinor.justgo.lib.entity.result.BusCardInfoResult;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.entity.result.QueryOpenCardAmountResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.manager.tsm.TsmProxy;
import com.obrinor.justgo.lib.utils.BusCardCityHelper;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.OpenCardAmountLoader;
import com.obrinor.justgo.lib.utils.LoadingStatus;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.PriceRadioButton;
import com.obrinor.justgo.lib.widget.StatusDialog;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.TsmCallback;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import cwh.gridradiogroup.GridRadioGroup;
import ui.gridradiogroup.model.RadioItem;
import ui.gridradiogroup.view.GridRadioButton;

import java.util.ArrayList;

public class NfcRechargeActivity extends BaseNestedScrollActivity implements
    OnClickListener {


  /**
   * Filled from the payment page's result in onActivityResult. gotoPayResult does nothing while it
   * is null, and the success callback reads its order amount to compute the new balance.
   */
  private RechargeOrderInfo rechargeOrder;
  /**
   * Created in doRecharge and dismissed on every path that ends the recharge, including success,
   * TSM failure and an exception thrown synchronously.
   */
  private StatusDialog loadingDialog;

  private CommonCardView cardView;
  private GridRadioGroup amountGroup;
  private Button okButton;
  private LinearLayout protocolLayout;
  private TextView protocolText;
  private TextView introText;
  private TextView warmPromptText;

  private TextView cancelInfoText;



  /**
   * Read from the "tsm_card" extra. If it is missing, initData finishes before any other member
   * that depends on it runs.
   */
  private MyCard myCard;
  /**
   * From the "issue_status" extra, false by default. It selects the recharge or pre-order UI,
   * order type 12 or 11, display biz type "1" or "2", and which city code is sent to payment.
   */
  private boolean isIssue;
  /**
   * Preset to the first loaded amount and replaced on each grid check. Its order field is what OK
   * sends as the amount.
   */
  private RadioItem selectedAmount;
  private CheckBox agreeCheckBox;
  private String[] locationPermissions = new String[]{
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION
  };

  /**
   * Matched in onRequestPermissionsResult. gpsRequestCode below is the code used to return from
   * the system location settings.
   */
  private int permissionRequestCode = 100;
  private int gpsRequestCode = 1315;



  /**
   * A card that is not already a TSM card gets a new TsmCard with its number, the fixed code "YT",
   * and a bus type chosen by LNT or JST card type. Any other card type leaves the bus type unset.
   * A TSM card is returned as stored.
   */
  private TsmCard buildTsmCard() {
    if (!myCard.isTsmCard()) {
      TsmCard card = new TsmCard();
      card.setCardNo(myCard.getCardNo());
      card.setSetsmCode("YT");
      if (myCard.getBusCard().getCardType().equals(CardResult.CardBean.LNT)) {
        card.setBusType(BusCardType.LntNfcCard.getCardTypeCode());
      }
      else if (myCard.getBusCard().getCardType().equals(CardResult.CardBean.JST)) {
        card.setBusType(BusCardType.JstNfcCard.getCardTypeCode());
      }
      return card;
    }
    else {
      return myCard.getTsmCard();
    }
  }

  /**
   * Lays the grid out in two columns, and every cell is a PriceRadioButton. The amounts are
   * fetched for the card's city code asynchronously, so the OK button state and the default
   * selection are only decided once that callback runs.
   */
  private void initRadioGroup() {

    amountGroup.setColumnNum(2);
    amountGroup.setOnGridRadioCheckListener(new GridRadioGroup.OnGridRadioCheckListener() {
      @Override
      public void onRadioChecked(RadioItem item) {
        selectedAmount = item;
      }
    });
    amountGroup.setRadioButtonHandler(new GridRadioGroup.RadioButtonFactory() {
      @Override
      public GridRadioButton create(Context ctx, int position, RadioItem item) {
        PriceRadioButton radioButton = new PriceRadioButton(ctx);
        return radioButton;
      }
    });
    new OpenCardAmountLoader(this).queryAmountByCity(myCard.getCityCode(),
        new OpenCardAmountLoader.OpenCardAmountCallback() {
          @Override
          public void onAmountResult(QueryOpenCardAmountResult result) {
            // With a Guangdong preferred city in pre-order mode the button is left disabled. Every
            // other combination enables it once the amounts arrive.
            if (CityConfig.isGuangdongCode(
                CityConfig.getPreferredCity(getActivity()).getCityCode()) && !isIssue) {
              ViewUtils.disableButton(okButton);
            }
            else {
              ViewUtils.setButtonEnabled(okButton, true);
            }
            ArrayList<RadioItem> items = new AmountGridItems(result.getDetailMap().getRechargeAmount());
            // Presets the selection so that OK sends a value even if the user never taps the grid.
            selectedAmount = items.get(0);
            amountGroup.setRadioItems(items);
          }
        });

  }


  /**
   * Checked on every resume, so coming back from the real-name page while still unauthenticated
   * shows the dialog again. It applies only when the preferred city is Nanjing.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (CityConfig.getPreferredCity(getActivity()).getCityCode()
            .equals(CityConfig.City.JS_NANJING.getCityCode()) && !UserPref.getInstance(
        getActivity()).isAuth()) {
      showRealNameDialog();
    }
  }


  /**
   * Supplies the layout resource for the base activity.
   */
  @Override
  public int getPresenter() {
    return R.layout.activity_nfc_order_recharge;

  }

  /**
   * Binds the views and routes the OK button, record entry, agreement checkbox and protocol label
   * to onClick. The protocol label depends on the preferred city: Jiangsu, Guangdong, or empty for
   * any other city.
   */
  private void initViews() {
    protocolLayout = (LinearLayout) findViewById(R.id.layout_protocol);
    cancelInfoText = (TextView) findViewById(R.id.tv_recharge_cancel_info);
    warmPromptText = (TextView) findViewById(R.id.warm_prompt);
    introText = (TextView) findViewById(R.id.tv_recharge_introduce);
    amountGroup = (GridRadioGroup) findViewById(R.id.grg_select_amount);

    okButton = (Button) findViewById(R.id.btnOk);
    // Starts disabled. The amount callback in initRadioGroup is what may enable it.
    ViewUtils.disableButton(okButton);
    okButton.setOnClickListener(this);

    agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
    protocolText = (TextView) findViewById(R.id.tv_protocol);
    if (CityConfig.isJiangsu(CityConfig.getPreferredCity(getActivity()))) {
      protocolText.setText("《畅途南京市民卡充值服务协议》");
    }
    else if (CityConfig.isGuangdongCode(CityConfig.getPreferredCity(getActivity()).getCityCode())) {
      protocolText.setText("《畅途岭南通充值服务协议》");
    }
    else {
      protocolText.setText("");
    }
    cardView = (CommonCardView) findViewById(R.id.cardView);
    cardView.getRecord().setOnClickListener(this);
    agreeCheckBox.setOnClickListener(this);
    protocolText.setOnClickListener(this);
  }

  /**
   * Confirm opens the system location settings with gpsRequestCode, so onActivityResult checks GPS
   * again on return. Cancel finishes the page.
   */
  private void showLocationDialog() {
    CommonDialog.create(getActivity()).withConfirm(true, "开启", new OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, gpsRequestCode);
      }
    }).withCancel(true, "取消", new OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    }).withMessage("飞充预约服务需要使用您的位置信息，请开启【定位】").show();
  }

  /**
   * Always queries with the LNT card type code, whatever the card is. On success the balance is
   * shown as formatted and marked non-real-time. Errors and failures only show a toast.
   */
  private void queryBusCardInfo() {
    QueryBusCardInfoParam param = new QueryBusCardInfoParam();
    param.setCardNumber(myCard.getCardNo());
    param.setTsmCardType(BusCardType.LntNfcCard.getCardTypeCode());

    ApiService api = ServiceFactory.create(ApiService.class);
    api.queryBusCardInfo(true, this, param, new ErrorCallback<BusCardInfoResult>() {
      @Override
      public void onError(int repCode, String repMsg) {
        showToast(repMsg);

      }

      @Override
      public void onFailure(String failMessage, Exception e) {

        showToast(failMessage);

      }

      @Override
      public void onSuccess(BusCardInfoResult result) {
        cardView.showNonRealTime();
        cardView.setCardBalance(DisplayUtils.formatBalance(result.getCardBalance()));
      }
    });
  }

  /**
   * The dialog cannot be dismissed by touch or back. Cancel finishes the page. Confirm opens the
   * real-name page without finishing, which lets onResume check again afterwards.
   */
  private void showRealNameDialog() {
    CommonDialog dialog = CommonDialog.create(this);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    dialog.withMessage("充值前需实名认证");
    dialog.withCancel(true, "取消", new OnClickListener() {
      @Override
      public void onClick(View arg0) {
        finish();
      }
    });
    dialog.withConfirm(true, "去实名", new OnClickListener() {
      @Override
      public void onClick(View arg0) {
        startActivity(new Intent(getActivity(), ActivityRouter.getInstance().getActivityClass(
            ActivityType.ACT_REAL_NAME_STYLE)));
      }
    });
    dialog.show();
  }

  // Locates the device and warns when the current city is not Guangzhou.
  public void startLocation() {
    // The loading indicator stays up until the listener's first callback, which dismisses it
    // before checking the location. A new client is created on each call.
    delegate.showLoading("正在加载...");
    AMapLocationClient locationClient = new AMapLocationClient(getApplicationContext());
    AMapLocationClientOption option = new AMapLocationClientOption();
    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    option.g(true);
    locationClient.setLocationOption(option);
    locationClient.setLocationListener(new AMapLocationListener() {
      @Override
      public void onLocationChanged(AMapLocation location) {
        delegate.dismissLoading();
        // A null location only clears the loading indicator. When n() returns 0 and i() differs
        // from Guangzhou's map city code, the unsupported-city dialog appears. A match shows
        // nothing and the page stays usable. Any other n() value shows the failure dialog.
        if (null != location) {
          if (location.n() == 0) {
            Logger.logInfo("11111",
                "Longitude=" + location.getLongitude() + ", Latitude" + location.getLatitude());
            Logger.logInfo("11111", "locatingCityCode=" + location.i());
            locationClient.h();
            if (!CardConfig.CardType.GUANGZHOU.getaMapCityCode().equals(location.i())) {
              showLocationResultDialog(false);
            }
          }
          else {
            Logger.logError("11111",
                "location Error, ErrCode:" + location.n() + ", errInfo:" + location.o());
            showLocationResultDialog(true);
          }
        }
      }
    });
    locationClient.f();

  }


  /**
   * Tests only the GPS provider. This is reached from initData, from a granted permission and from
   * returning out of settings, so it repeats until GPS is on or the user cancels the dialog.
   */
  public void checkGpsAndLocate() {
    LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    if (gps) {
      startLocation();
    }
    else {
      showLocationDialog();
    }
  }



  /**
   * Request 1000 is the payment page opened by OK. Only RESULT_OK with a "tsm_order_result" order
   * starts writing, and any other result is ignored. A gpsRequestCode return rechecks GPS whatever
   * its resultCode is.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
      if (data == null) {
        return;
      }
      rechargeOrder = (RechargeOrderInfo) data.getSerializableExtra("tsm_order_result");
      if (rechargeOrder != null) {
        doRecharge(rechargeOrder.getRechargeOrderID());
      }
    }
    else if (requestCode == gpsRequestCode) {
      checkGpsAndLocate();
    }
  }

  /**
   * OK does nothing but show a toast until the agreement box is checked. In issue mode it sends
   * order_type 12, displayBizType "1" and the TSM card's city code. In pre-order mode it sends 11,
   * "2" and the preferred city's code.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btnOk) {
      if (!agreeCheckBox.isChecked()) {
        Toast.makeText(getActivity(), getString(R.string.agree_recharge_protocol), Toast.LENGTH_SHORT)
            .show();
        return;
      }
      Intent intent = new Intent(getActivity(), ActivityRouter.getInstance().getActivityClass(
          ActivityType.ACT_PAY_ORDER_DETAIL));
      intent.putExtra("order_type", isIssue ? 12 : 11);
      intent.putExtra("tsm_order_amount", "" + selectedAmount.order);
      intent.putExtra("tsm_card", buildTsmCard());
      intent.putExtra("displayBizType", isIssue ? "1" : "2");
      intent.putExtra("flag_city_code",
          isIssue ? myCard.getTsmCard().getCityCode() : CityConfig.getPreferredCity(getActivity())
              .getCityCode());


      // The result comes back to onActivityResult under code 1000.
      startActivityForResult(intent, 1000);
    }
    else if (id == R.id.record) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("tsm_card", buildTsmCard());
      Intent intent2 = new Intent(
          getActivity(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RECORD_SEARCH));
      intent2.putExtras(bundle);
      intent2.putExtra("records_show_top", false);
      intent2.putExtra("issue_status", true);
      startActivity(intent2);
    }
    else if (id == R.id.tv_protocol) {
      // Only Jiangsu and Guangdong preferred cities open a protocol page. Tapping the label in any
      // other city does nothing.
      if (CityConfig.isJiangsuCode(CityConfig.getPreferredCity(getActivity()).getCityCode())) {
        DisplayUtils.openWebPage(this, "畅途南京市民卡充值服务协议",
            "/appProtocol/njsmk_recharge_service_protocol.html");
      }
      else if (CityConfig.isGuangdongCode(CityConfig.getPreferredCity(getActivity()).getCityCode())) {
        DisplayUtils.openWebPage(this, "畅途岭南通充值服务协议",
            "/appProtocol/lnt_recharge_service_protocol.html");
      }
    }
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // If every permission is granted the GPS check continues. Any denial finishes the activity,
    // because the pre-order flow outside Nanjing calls this only after asking for location
    // permission.
    if (requestCode == permissionRequestCode) {
      if (PermissionHelper.isAllGranted(grantResults)) {
        checkGpsAndLocate();
      }
      else {
        finish();
      }
    }
  }

  /**
   * isError true gives the location-failure text, and false gives the unsupported-city text. The
   * single cancel button finishes the page, and confirm is passed false with no listener.
   */
  private void showLocationResultDialog(boolean isError) {
    CommonDialog dialog = CommonDialog.create(this);
    if (isError) {
      dialog.withMessage("定位失败，请重试。当前飞充预约服务只支持广州，如有疑问请联系畅途客服。");
    }
    else {
      dialog.withMessage("您目前定位所在城市暂不支持飞充预约服务。");
    }
    dialog.withCancel(true, "确定", new OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    dialog.withConfirm(false, "", null);
    dialog.show();
  }


  // Opens the pay result page with the updated card balance.
  private void gotoPayResult(boolean isAirIssue, String newAmount, int payResult) {
    // Without an order returned from the payment page there is no result page to open.
    if (rechargeOrder == null) {
      return;
    }
    // Stores the balance in the order so the result page shows it, either the computed balance
    // after success or the unchanged one after failure.
    rechargeOrder.setCardBalance(newAmount);

    Intent intent = new Intent(delegate.getContext(), ActivityRouter.getInstance().getActivityClass(
        ActivityType.ACT_PAY_RESULT));
    intent.putExtra("pay_result", payResult);

    intent.putExtra("tsm_order_result", rechargeOrder);
    intent.putExtra("key_recharge_is_airissue", isAirIssue);
    startActivityForResult(intent, 10);
  }

  /**
   * Shows the write-in-progress dialog and starts the TSM call. Exceptions thrown synchronously,
   * such as a non-numeric balance, end here with a failure toast, finish and dismiss. Asynchronous
   * failures arrive in the TSM callback instead.
   */
  private void doRecharge(final String orderId) {
    loadingDialog = new StatusDialog(activity);

    loadingDialog.setStatus(LoadingStatus.NOW_WRITE);
    loadingDialog.show();
    try {
      final TsmCard card = myCard.getTsmCard();
      submitRecharge(card, orderId);

    } catch (Exception e) {
      activity.showToast("充值失败");
      NfcRechargeActivity.this.finish();
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
    }
  }

  // Writes the paid amount onto the card through the TSM.
  private void submitRecharge(final TsmCard tsmCard, final String orderId) {
    // The order type is fixed to "PRE-ORDER" in both modes.
    final RechargeRequest request = new RechargeRequest();
    request.setCardNumber(tsmCard.getCardNo());
    // Balance is a yuan string converted to whole cents, rounded to the nearest cent:
    // "10.50" gives "1050". A non-numeric balance throws here and is caught in
    // doRecharge.
    request.setBalance("" + (int) Math.round(Double.parseDouble(tsmCard.getBalance()) * 100));
    request.setOrderID(orderId);
    request.setOrderType("PRE-ORDER");

    // Sets the request's city ID from the stored card record that is looked up by card number.
    BusCardCityHelper.queryCardByNumber(this, tsmCard.getCardNo(), new BusCardCityHelper.CardCallback() {
      @Override
      public void onResult(BusCardDb card) {
        String cityCode = card.cityCode;
        request.setCityID(cityCode);
      }
    });


    // The proxy is chosen by the TSM card's city code and its union flag.
    TsmProxy.create(tsmCard.getCityCode(), tsmCard.isUnion())
        .recharge(request, new TsmCallback<TsmApduResult>() {
          @Override
          public void onSuccess(TsmApduResult result) {
            // The new balance is the old yuan balance plus the order amount divided by 100,
            // formatted to two decimals. For example, balance "10.50" with order amount "2000"
            // gives 10.50 + 20.00 = "30.50". Result code 30 marks success, and 31 in onFailure
            // marks failure.
            activity.showToast("充值成功");
            if (request != null) {
              gotoPayResult(true, String
                  .format("%.2f",
                      Double.parseDouble(tsmCard.getBalance()) + Double
                          .parseDouble(rechargeOrder.getOrderAmount()) / 100),
                  30);
            }
            // Finishes right after starting the result page, so result code 10 never returns to
            // this page.
            NfcRechargeActivity.this.finish();
            if (loadingDialog != null) {
              loadingDialog.dismiss();
            }
          }

          @Override
          public void onFailure(String code, String msg) {
            // On failure the result page gets code 31 and the card's stored balance, unchanged.
            Logger.logError("recharge",
                "+++++++++++++++++onFail: code:" + code + "    msg:" + msg + "++++++++++++++++++");
            gotoPayResult(true, myCard.getTsmCard().getBalance(), 31);
            NfcRechargeActivity.this.finish();
            if (loadingDialog != null) {
              loadingDialog.dismiss();
            }
          }
        });
  }

  /**
   * Sets the footer's OK label, binds the views, then validates the card before any mode-specific
   * setup.
   */
  @Override
  protected void initData(Bundle savedInstanceState) {
    addFootLayout(R.layout.layout_footer_with_protocol);
    ((Button)findViewById(R.id.btnOk)).setText("下一步");
    initViews();
    myCard = (MyCard) getIntent().getSerializableExtra("tsm_card");
    // Returning here stops the rest of setup, including the amount grid, from running without a
    // card.
    if (myCard == null) {
      showToast("参数错误");
      finish();
      return;
    }
    isIssue = getIntent().getBooleanExtra("issue_status", false);
    setTitle(isIssue ? "充值" : "飞充预约");
    // Pre-order mode. Nanjing only sets the intro and hides the balance. Every other city starts
    // the location flow, queries the server balance and shows the cancellation info. Both branches
    // show the intro and bind the bus card.
    if (!isIssue) {
      if (CityConfig.getPreferredCity(getActivity()).getCityCode()
          .equals(CityConfig.City.JS_NANJING.getCityCode())) {
        introText.setText(
            "1.预约充值，指在畅途中支付充值金，再按照指定方式进行充值到账的方式。支付成功后，可前往有自助终端机的站台进行写卡操作，或使用支持NFC功能的手机，在畅途中进行写卡。\n"
                + "2.根据智汇市民卡相关规定，交通卡线上充值智汇市民卡需获取您的个人身份信息，请知悉。");
        cardView.hideBalance();
      }
      else {
        if (PermissionHelper.hasAllPermissions(this, locationPermissions)) {
          checkGpsAndLocate();
        }
        else {
          PermissionHelper.requestPermissions2(this, locationPermissions, permissionRequestCode);
        }
        introText.setText("1.飞充预约，指通过畅途APP对指定交通卡创建及支付充值订单，并在指定飞充写卡渠道进行充值到账的充值方式；\n"
            + "2.目前仅支持广州地区的指定飞充机器提供线下写卡服务，或使用带有NFC功能的手机进行飞充写卡；\n"
            + "3.飞充写卡过程中如遇疑难问题请致电畅途客服（020-12345678），或使用畅途APP【客服】功能进行咨询处理。");
        queryBusCardInfo();
        cancelInfoText.setVisibility(View.VISIBLE);
      }
      introText.setVisibility(View.VISIBLE);
      cardView.setCardBean(myCard.getBusCard());
    }
    else {
      // Issue mode. The intro is shown only for issuer "t_yt_js_nj". The warm prompt and the
      // protocol section are hidden, and the card view binds the TSM card.
      if (myCard.getTsmCard().getIssuerID().equals("t_yt_js_nj")) {
        introText.setText(getString(R.string.nj_warm_prompt));
        introText.setVisibility(View.VISIBLE);
      }
      else {
        introText.setVisibility(View.GONE);
      }
      warmPromptText.setVisibility(View.GONE);

      cardView.setTsmCard(myCard.getTsmCard());
      protocolLayout.setVisibility(View.GONE);
    }
    // Loaded last in both modes, so the OK button stays disabled until the amounts arrive.
    initRadioGroup();

  }
}
