package com.obrinor.justgo.lib.ui.common.property.order;

import android.app.Application;
import android.content.Intent;

import com.obrinor.justgo.lib.entity.result.MemberResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.justgo.nfc.entity.TsmCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.alipay.AliPayHelper;
import standin.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PayOrderDetailActivityTest {

    @Test
    public void explore() {
        AppHost host = new AppHost();
        Application app = RuntimeEnvironment.getApplication();
        String token = host.backend().state.signIn("13800000001");
        MemberResult m = new MemberResult();
        m.setToken(token);
        m.setMobile("13800000001");
        m.setIsAuth("1");
        m.setHasPayPWD("1");
        UserPref.getInstance(app).setFirstLaunch(false);
        UserPref.getInstance(app).saveMember(m);
        ServerConfig.getInstance().setCustomHeader(token);
        host.launch();
        host.waitMs(2500);
        System.out.println(host.screen());
        TsmCard card = new TsmCard();
        card.setCardNo("3201000012345678");
        card.setSetsmCode("YT");
        card.setBusType(BusCardType.JstNfcCard.getCardTypeCode());
        Intent intent = new Intent(host.current(), PayOrderDetailActivity.class);
        intent.putExtra("order_type", 11);
        intent.putExtra("tsm_order_amount", "5000");
        intent.putExtra("tsm_card", card);
        intent.putExtra("displayBizType", "2");
        intent.putExtra("flag_city_code", "320100");
        host.current().startActivityForResult(intent, 1000);
        host.settle();
        System.out.println(host.screen());
        host.tap("支付宝");
        System.out.println(host.screen());
        host.tap("btnOk");
        host.waitMs(1500);
        System.out.println(host.screen());
    }
}
