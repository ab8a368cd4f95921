/*
 * Shows the open-card failure screen. Its done button re-queries the order from the "order_id"
 * extra and decides where to go next. If the order is still not opened or is being opened and NFC
 * is on, it returns result 1111 and closes so the caller can continue; otherwise it opens the
 * order detail screen. The toolbar back button and the hardware back key both go through goBack,
 * which uses the "from_activity" extra to either return 2222 or start the main screen.
 */
package com.obrinor.justgo.lib.ui.common.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.ActivityUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.entity.params.QueryOrderInfoParam;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.navigation.routes.OpenCardNavigator;
import com.obrinor.justgo.lib.ui.common.property.order.OrderStatus;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

public class OpenCardFailActivity extends BaseThemeActivity {

    private Button doneButton;

    /**
     * Holds the "from_activity" extra; only the value "OrderDetails" changes how goBack behaves.
     */
    private String fromActivity;

    @Override
    protected void initData(Bundle savedInstanceState) {
        fromActivity = getIntent().getStringExtra("from_activity");
        toolbar.setToolbarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        doneButton = (Button) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogDbHelper.saveLog("fromActivity:" + fromActivity);
                // The order ID is read fresh on each tap and may be null if the extra is missing.
                queryOrder(getIntent().getStringExtra("order_id"));
            }
        });
    }

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return OpenCardNavigator.class;
    }

    private void queryOrder(String orderId) {
        QueryOrderInfoParam param = new QueryOrderInfoParam();
        param.setOrderId(orderId);
        ServiceFactory
                .create(ApiService.class)
                .queryOrderInfo(true, this, param,
                        new ErrorCallback<OrderInfoResult>() {
                            @Override
                            public void onError(int code, String message) {
                                showToast(message);
                            }

                            @Override
                            public void onFailure(String message, Exception e) {
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(OrderInfoResult result) {
                                // A null result or any other status goes to the order detail
                                // branch.
                                if (result != null && (OrderStatus.UNOPENCARD.getStatusCode().equals(result.getAppStatus())
                                        || OrderStatus.OPENNING_CARD.getStatusCode().equals(result.getAppStatus()))) {
                                    // With NFC off, the screen stays open and only shows a toast,
                                    // so the user can turn NFC on and tap again.
                                    if (NfcHelper.getInstance().isNfcEnabled(getContext())) {
                                        setResult(1111);
                                        finish();
                                    } else {
                                        showToast("请开启NFC");
                                    }
                                } else {
                                    // Opens the order detail screen with the order ID under
                                    // "mainOrderId" and request code 1111, then refreshes the
                                    // config of this screen's module.
                                    Intent intent = new Intent(OpenCardFailActivity.this, ActivityRouter.getInstance()
                                            .getActivityClass(ActivityType.ACT_MY_ORDER_DETAIL));
                                    intent.putExtra("mainOrderId", orderId);
                                    startActivityForResult(intent, 1111);
                                    ModuleRegistry.getInstance().getModule(getPresenterClass()).getConfig().refresh();
                                }
                            }
                        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that it follows the same path as the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_open_card_fail;
    }

    /**
     * Logs the source screen, then either returns 2222 to an OrderDetails caller or starts the
     * main screen; both paths finish this screen.
     */
    public void goBack() {
        LogDbHelper.saveLog("fromActivity:" + fromActivity);
        if ("OrderDetails".equals(fromActivity)) {
            setResult(2222);
            finish();
        } else {
            ActivityUtils.startActivity(ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN));
            finish();
        }
    }
}
