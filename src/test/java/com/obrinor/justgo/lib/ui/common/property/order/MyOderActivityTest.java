/*
 * Robolectric tests of the member's order list and order details, reached from the main screen
 * through the Mine tab. Orders are made with the PayOrderDetailActivityTest helpers, which open a
 * recharge order of "5000" and pay it with Alipay or the account balance, then going back. Each
 * test then checks what the list and the details show, and the order in the backend state. Paying
 * an unpaid order from its details must settle that same order and not create a second one.
 */
package com.obrinor.justgo.lib.ui.common.property.order;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;
import com.obrinor.justgo.lib.ui.common.onestop.server.ZhiChiActivity;
import com.obrinor.justgo.lib.ui.common.property.result.FlyRechargeResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.AppHost;

import static com.obrinor.justgo.lib.ui.common.property.order.PayOrderDetailActivityTest.onlyOrder;
import static com.obrinor.justgo.lib.ui.common.property.order.PayOrderDetailActivityTest.openRechargeOrder;
import static com.obrinor.justgo.lib.ui.common.property.order.PayOrderDetailActivityTest.signedInMember;
import static com.obrinor.justgo.lib.ui.common.property.order.PayOrderDetailActivityTest.typePayPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders (Mine → 我的订单) and an order's details with its actions. */
@RunWith(RobolectricTestRunner.class)
public class MyOderActivityTest {
    /**
     * List label of the order openRechargeOrder creates; its card number 3201000012345678 ends in
     * 5678.
     */
    static final String ROW = "实体卡充值（尾号5678)";
    /**
     * JUnit makes a new test instance per test method, so each test gets its own host and backend.
     */
    AppHost host = new AppHost();

    @Before
    public void start() {
        // Member with pay password 123456 and 20000 in the account, signed in, app launched.
        signedInMember(host);
    }

    private void openMyOrders() {
        // Fails with the screen text unless the main screen is showing.
        assertEquals(host.screen(), JustGoMainActivity.class, host.current().getClass());
        assertTrue(host.tap("我的"));
        assertTrue(host.tap("rl_mine_my_oder"));
        // Gives the list 1 s to load before its class is checked.
        host.waitMs(1000);
        assertEquals(MyOderActivity.class, host.current().getClass());
    }

    @Test
    public void memberWithoutOrdersSeesTheEmptyViewNotANetworkError() {
        openMyOrders();
        String screen = host.screen();
        // A member with no orders must see neither the network-error text nor its refresh prompt.
        assertFalse(screen, screen.contains("网络出错") || screen.contains("刷新"));
        // The empty view no_data_order must be shown instead.
        assertTrue(host.current().findViewById(R.id.no_data_order).isShown());
    }

    @Test
    public void paidOrderShowsInMyOrdersWithStatusAndAmount() {
        // Pays a 5000 order from the account, reaches the recharge result, then backs out before
        // the list is opened.
        openRechargeOrder(host, "5000");
        host.tap("我的账户");
        host.tap("btnOk");
        typePayPassword(host, "123456");
        assertEquals(FlyRechargeResultActivity.class, host.current().getClass());
        host.back();

        openMyOrders();
        String list = host.screen();
        // The amount "5000" is listed as ￥50.00.
        assertTrue(list, list.contains(ROW) && list.contains("￥50.00"));
        assertTrue(host.tap(ROW));
        host.waitMs(1000);
        assertEquals(MyOderDetailsActivity.class, host.current().getClass());
        String detail = host.screen();
        // Details show the backend's mainOrderId, the status 待充值, the amount written with a space
        // as "￥ 50.00", the account payment method and the order kind.
        assertTrue(detail, detail.contains(onlyOrder(host).get("mainOrderId").getAsString()) && detail.contains("待充值")
                && detail.contains("￥ 50.00") && detail.contains("我的账户") && detail.contains("实体卡充值"));

        // 联系客服 opens the customer-service screen ZhiChiActivity.
        assertTrue(host.tap("联系客服"));
        assertEquals(ZhiChiActivity.class, host.current().getClass());
    }

    @Test
    public void ordersOfThePickedMonthAreListed() {
        openRechargeOrder(host, "5000");
        host.tap("我的账户");
        host.tap("btnOk");
        typePayPassword(host, "123456");
        host.back();

        openMyOrders();
        // The right title icon opens a month picker; after 确定 the order made this test must still
        // be listed.
        assertTrue(host.tap("iv_rightImage"));
        assertTrue(host.screen(), host.tap("确定"));
        host.waitMs(1000);
        String list = host.screen();
        assertTrue(list, list.contains(ROW));
    }

    @Test
    public void unpaidOrderIsPaidFromItsDetails() {
        openRechargeOrder(host, "5000");
        // Alipay's paid flag is not set here, so the order stays unpaid; back returns before the
        // list is opened.
        host.tap("支付宝");
        host.tap("btnOk");
        host.waitMs(1500);
        host.back();

        openMyOrders();
        assertTrue(host.tap(ROW));
        host.waitMs(1000);
        String detail = host.screen();
        // An unpaid order shows 待付款, and 去付款 reopens the payment screen for ￥50.00.
        assertTrue(detail, detail.contains("待付款"));
        assertTrue(host.tap("去付款"));
        host.waitMs(1000);
        assertEquals(PayOrderDetailActivity.class, host.current().getClass());
        assertTrue(host.screen().contains("￥50.00"));
        host.tap("我的账户");
        host.tap("btnOk");
        typePayPassword(host, "123456");
        // Payment from the details settles the existing order: payStatus becomes "1" and there is
        // still exactly one order.
        assertEquals("1", onlyOrder(host).get("payStatus").getAsString());
        assertEquals(1, host.backend().state.orders.size());

        // After paying, the app is back on the order list, and the same row now shows 待充值.
        assertEquals(MyOderActivity.class, host.current().getClass());
        assertTrue(host.tap(ROW));
        host.waitMs(1000);
        detail = host.screen();
        assertTrue(detail, detail.contains("待充值"));
    }
}
