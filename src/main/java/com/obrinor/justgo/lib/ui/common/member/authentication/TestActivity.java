/*
 * Screen of buttons that either open the real-name, card-binding and bank-list screens or fire two
 * requests directly. onClick maps each button id to a destination activity and a type flag (1 for
 * the credit buttons, otherwise 0) and starts it with that flag as an extra. The country-list
 * button instead builds a region picker from the server's answer, and the order-pay button sends a
 * pay request built from fixed values with the card record encoded as JSON. initData must run
 * first, since it looks up every button and registers this activity as their click listener.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.entity.params.InternationCardInfo;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.CountryListResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.ui.common.member.account.MyBankActivity;
import com.obrinor.weconexbaselibrary.widget.zone.Zone;
import com.obrinor.weconexbaselibrary.widget.zone.ZonePicker;
import com.obrinor.weconexrequestsdk.callback.DataCallback;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseThemeActivity implements View.OnClickListener {

    private Button savingRealNameBtn;
    private Button creditRealNameBtn;
    private Button savingBindBankBtn;
    private Button creditBindBankBtn;
    private Button internationalBindBankBtn;
    /**
     * Besides being clickable, this button is the view the zone picker is shown against.
     */
    private Button countryListBtn;
    private Button bankListBtn;
    private Button oldBindCardBtn;
    private Button orderPayBtn;

    /**
     * Turns the country list into a two-level zone tree. Each country becomes a type 1 Zone, and
     * only the countries abbreviated CA and US get type 0 sub-zones from the response's CA and US
     * lists. Errors and failures are ignored, so nothing appears when the request does not
     * succeed.
     */
    private void loadCountryList() {
        ServiceFactory.create(ApiService.class).getCountryList(true, this, null, new ErrorCallback<CountryListResult>() {
            @Override
            public void onSuccess(CountryListResult countryListResult) {
                List<Zone> zones = new ArrayList<>();
                for (CountryListResult.CountryBean countryBean : countryListResult.getCountry()) {
                    String countryName = countryBean.getFullName();
                    String countryAb = countryBean.getAbbreviation();
                    Zone zone = new Zone();
                    zone.name = countryName;
                    zone.type = 1;

                    // The constant is on the left of equals, so a country with a null abbreviation
                    // just falls through without sub-zones.
                    if ("CA".equals(countryAb)) {
                        List<Zone> subZones = new ArrayList<>();
                        for (CountryListResult.CABean countryBean1 : countryListResult.getCA()) {
                            Zone zone1 = new Zone();
                            zone1.name = countryBean1.getFullName();
                            zone1.type = 0;
                            subZones.add(zone1);
                        }
                        zone.subZones = subZones;
                    } else if ("US".equals(countryAb)) {
                        List<Zone> subZones = new ArrayList<>();
                        for (CountryListResult.USBean countryBean1 : countryListResult.getUS()) {
                            Zone zone1 = new Zone();
                            zone1.name = countryBean1.getFullName();
                            zone1.type = 0;
                            subZones.add(zone1);
                        }
                        zone.subZones = subZones;
                    }

                    // Countries other than CA and US are added with subZones left at whatever Zone
                    // sets by default.
                    zones.add(zone);
                }

                ZonePicker.create(TestActivity.this, "请选择", zones, null).show(countryListBtn);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onFailure(String exceptionMessage, Exception e) {

            }
        });
    }

    /**
     * Sends an order payment with fixed values, payment type 3 and the app name as goods info. The
     * international card details are not nested as an object but serialised into the cardInfoStr
     * text field. The outcome is reported only by a toast: network failure, server error or
     * success.
     */
    private void submitOrderPay() {
        TsmPayOrderParam param = new TsmPayOrderParam();
        param.setMainOrderId("20320180919143800001");
        param.setPassword("123456");
        param.setGoodsInfo(ShareConfig.getInstance().getAppName());
        param.setPaymentType("3");
        InternationCardInfo intCardInfo = new InternationCardInfo();
        intCardInfo.setBankCardCode("5111111111111111");
        intCardInfo.setBankCardType("2");
        intCardInfo.setCardExpireTime("202012");
        intCardInfo.setFirstName("Test");
        intCardInfo.setLastName("User");
        intCardInfo.setAddress("BeiJing");
        intCardInfo.setCity("BeiJing");
        intCardInfo.setCvv2("123");
        intCardInfo.setZip("580000");
        intCardInfo.setCountry("CN");
        intCardInfo.setEmail("test.user@mail.example");
        intCardInfo.setMobile("13000000000");
        intCardInfo.setIssuingBank("Bank of China");
        intCardInfo.setState("NY");

        // Gson turns the card object's fields into one JSON string, which the request then carries
        // as plain text.
        Gson gson = new Gson();
        String param2 = gson.toJson(intCardInfo);
        param.setCardInfoStr(param2);
        ServiceFactory.create(ApiService.class).payTsmOrder(true, activity, param, new DataCallback<TsmOrderResult>() {
            @Override
            public void onFailure(String exceptionMessage, Exception e) {
                showToast("订单支付失败，网络异常");
            }

            @Override
            public void onError(int errorCode, String errorMessage, TsmOrderResult result) {
                showToast("支付失败");
            }

            @Override
            public void onSuccess(TsmOrderResult result) {
                showToast("支付成功");
            }
        });
    }

    /**
     * Each branch either sets destCls (plus type 1 for the credit variants) or runs a request.
     * Request branches and unknown ids leave destCls null, so the method returns before an Intent
     * is built. For example, btnCreditBindBank yields NewBindBankFirstActivity with flag 1.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        int type = 0;
        Class destCls = null;
        if (id == R.id.btnSavingRealName) {
            destCls = NewRealNameFirstActivity.class;
        } else if (id == R.id.btnCreditRealName) {
            type = 1;
            destCls = NewRealNameFirstActivity.class;
        } else if (id == R.id.btnSavingBindBank) {
            destCls = NewBindBankFirstActivity.class;
        } else if (id == R.id.btnCreditBindBank) {
            type = 1;
            destCls = NewBindBankFirstActivity.class;
        } else if (id == R.id.btnInternationalBindBank) {
            destCls = FirstInternationalBankCardActivity.class;
        } else if (id == R.id.btnGetCountryList) {
            loadCountryList();
        } else if (id == R.id.btnBankList) {
            destCls = MyBankActivity.class;
        } else if (id == R.id.btnOldBindCard) {
            destCls = RealNameFirstActivity.class;
        } else if (id == R.id.btnOrderPay) {
            submitOrderPay();
        }
        if (destCls == null) {
            return;
        }
        Intent intent = new Intent(getContext(), destCls);
        // The flag is always attached, so screens whose branch never set type receive 0.
        intent.putExtra("flag_bank_card_type", type);
        startActivity(intent);
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_test_realname_bindbank;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbar.setTitleText("实名&绑卡流程测试");
        // Each lookup must find its view; a missing id in this layout gives null and the
        // setOnClickListener calls below would throw.
        bankListBtn = (Button) findViewById(R.id.btnBankList);
        savingRealNameBtn = (Button) findViewById(R.id.btnSavingRealName);
        creditRealNameBtn = (Button) findViewById(R.id.btnCreditRealName);
        savingBindBankBtn = (Button) findViewById(R.id.btnSavingBindBank);
        creditBindBankBtn = (Button) findViewById(R.id.btnCreditBindBank);
        internationalBindBankBtn = (Button) findViewById(R.id.btnInternationalBindBank);
        countryListBtn = (Button) findViewById(R.id.btnGetCountryList);
        oldBindCardBtn = (Button) findViewById(R.id.btnOldBindCard);
        orderPayBtn = (Button) findViewById(R.id.btnOrderPay);

        bankListBtn.setOnClickListener(this);
        savingRealNameBtn.setOnClickListener(this);
        creditRealNameBtn.setOnClickListener(this);
        savingBindBankBtn.setOnClickListener(this);
        creditBindBankBtn.setOnClickListener(this);
        internationalBindBankBtn.setOnClickListener(this);
        countryListBtn.setOnClickListener(this);
        oldBindCardBtn.setOnClickListener(this);
        orderPayBtn.setOnClickListener(this);
    }

}
