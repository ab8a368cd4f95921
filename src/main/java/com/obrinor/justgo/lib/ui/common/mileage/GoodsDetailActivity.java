/*
 * Shows one gift's details and lets the user redeem it for mileage. onCreate sizes and positions
 * the views through registerPresenter, with the exchange button disabled. Every onResume calls
 * unregisterPresenter, which fetches the details for the gift id passed as "key_goods", stores
 * them in giftInfo and hands off to bindGoodsData. Tapping the button runs getPresenter, which
 * posts the exchange for giftInfo and opens the routed exchange-result screen with the outcome.
 * giftInfo is the shared state, so exchanging does nothing until a detail fetch has succeeded.
 */
package com.obrinor.justgo.lib.ui.common.mileage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.entity.params.GoodsDetailsParam;
import com.obrinor.justgo.lib.entity.params.GoodsExchangeParam;
import com.obrinor.justgo.lib.entity.result.GoodsDetailsResult;
import com.obrinor.justgo.lib.utils.AdImageLoader;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Method;

import app.ui.base.BaseActivity;

public class GoodsDetailActivity extends BaseActivity {

    private Button exchangeButton;
    private TextView nameView;
    private TextView mileageView;
    private TextView stockView;
    private TextView introduceView;
    private ImageView goodsImage;
    private ImageView backImage;
    /**
     * Latest gift details from the server; null until the first successful detail fetch, and
     * getPresenter checks it before building a request.
     */
    private  GoodsDetailsResult.GiftInfo giftInfo;
    /**
     * Top inset for the back button: the status bar height, or 0 when DisplayUtils reports the bar
     * hidden, so the button is not pushed down by empty space.
     */
    private int getStatusBarHeight2() {
        if (!DisplayUtils.isStatusBarHidden()) {
            return DisplayUtils.getStatusBarHeight(this);
        } else {
            return 0;
        }
    }

    private void getPresenter() {
        // 商品详情尚未加载
        if (giftInfo == null) {
            return;
        }
        // Each exchange requests one unit (order number "1") of type "1" for the loaded gift, with
        // every value sent as a string.
        GoodsExchangeParam goodsExchangeParam = new GoodsExchangeParam();
        goodsExchangeParam.setGiftId(giftInfo.getGiftId()+"");
        goodsExchangeParam.setOrderNum(1+"");
        goodsExchangeParam.setType(1+"");
        ServiceFactory.create(ApiService.class).exchangeGift(true,delegate,goodsExchangeParam, new ErrorCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                Intent intent = new Intent(GoodsDetailActivity.this, ActivityRouter
                        .getInstance()
                        .getActivityClass(ActivityType.ACT_GOODS_EXCHANGE_RESULT));

                intent.putExtra("key_exchange_result", true);
                startForResult(intent);
            }

            // A server-side rejection still opens the result screen, in its failure state and
            // carrying the server message, whereas onFailure below only toasts and stays on this
            // screen.
            @Override
            public void onError(int i, String s) {
                showToast(s);
                Intent intent = new Intent(GoodsDetailActivity.this, ActivityRouter
                        .getInstance()
                        .getActivityClass(ActivityType.ACT_GOODS_EXCHANGE_RESULT));

                intent.putExtra("key_exchange_result", false);
                intent.putExtra("key_exchange_error_message", s);
                startForResult(intent);
            }

            @Override
            public void onFailure(String s, Exception e) {
                showToast(s);
            }
        });
    }
    private void registerPresenter() {
        exchangeButton = findViewById(R.id.btn_goods_exchange);
        // 初始透明度
        exchangeButton.setAlpha(0.4f);
        // The button starts dimmed and disabled; only bindGoodsData can enable it, after details
        // arrive.
        exchangeButton.setEnabled(false);
        nameView = findViewById(R.id.tv_goods_detail_name);
        mileageView = findViewById(R.id.tv_goods_detail_mileage);
        stockView = findViewById(R.id.tv_goods_detail_stock);
        introduceView = findViewById(R.id.tv_goods_detail_introduce);
        goodsImage = findViewById(R.id.iv_goods_detail);
        backImage = findViewById(R.id.iv_back);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) goodsImage.getLayoutParams();
        // The banner fills the screen width at a 75:36 ratio; on a 1080-pixel-wide screen the
        // height is (int)(1080 * 36 / 75) = 518.
        params.width = DisplayUtils.getScreenWidth(this);
        params.height = (int) (DisplayUtils.getScreenWidth(this) * 36.0f / 75.0f);
        goodsImage.setLayoutParams(params);
        RelativeLayout.LayoutParams backImageParams = (RelativeLayout.LayoutParams) backImage.getLayoutParams();
        backImageParams.setMargins(0, getStatusBarHeight2(), 0, 0);
        backImage.setLayoutParams(backImageParams);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout.LayoutParams exchangeButtonParams = (LinearLayout.LayoutParams) exchangeButton.getLayoutParams();
        // 8dp side margins, and a bottom margin equal to the navigation bar height so the button
        // sits above that bar.
        exchangeButtonParams.setMargins(DisplayUtils.dp2px(this,8),0,DisplayUtils.dp2px(this,8),getNavigationBarHeight(this));
        exchangeButton.setLayoutParams(exchangeButtonParams);
    }

    /**
     * Runs on every resume, so details and stock are fetched again after returning from the result
     * screen; the gift id comes from the "key_goods" extra.
     */
    private void unregisterPresenter() {
        GoodsDetailsParam param = new GoodsDetailsParam();
        param.setGiftId(getIntent().getStringExtra("key_goods"));
        ServiceFactory.create(ApiService.class).getGoodsDetails(true, this, param, new ErrorCallback<GoodsDetailsResult>() {
            @Override
            public void onSuccess(GoodsDetailsResult goodsDetailsResult) {
                giftInfo = goodsDetailsResult.getGiftInfo();
                bindGoodsData();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showToast(errorMessage);
                // A failed fetch leaves the button disabled and dimmed, even if giftInfo still
                // holds details from an earlier successful fetch.
                exchangeButton.setEnabled(false);
                exchangeButton.setAlpha(0.4f);
            }

            @Override
            public void onFailure(String errorMessage, Exception e) {
                showToast(errorMessage);
                exchangeButton.setEnabled(false);
                exchangeButton.setAlpha(0.4f);
            }
        });
    }

    private void bindGoodsData() {
        // The button is enabled only when the caller passed "key_exchange" as true. The stock
        // check runs afterwards and overrides it, so key_exchange true with stock "0" ends
        // disabled. Stock must be an integer string for Integer.parseInt.
        if (getIntent().getBooleanExtra("key_exchange", false)) {
            exchangeButton.setEnabled(true);
            exchangeButton.setAlpha(1);
        }
        if (Integer.parseInt(giftInfo.getStock()) <= 0) {
            exchangeButton.setEnabled(false);
            exchangeButton.setAlpha(0.4f);
        }
        nameView.setText(giftInfo.getGiftName());
        mileageView.setText(giftInfo.getMileage() + "里程");
        stockView.setText("剩余" + giftInfo.getStock() + "件");
        introduceView.setText(giftInfo.getGiftDesc());
        AdImageLoader.loadImageWithPlaceholder(this, goodsImage, giftInfo.getGiftImg(), R.mipmap.coupon_bg_banner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window is created.
        setTheme(R.style.Theme_mainTransparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        registerPresenter();
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        unregisterPresenter();
    }

    @Override
    protected Integer getTopTitleColor() {
        return null;
    }

    /**
     * Estimates the navigation bar height as the display's real height, read by reflection through
     * getRealMetrics, minus its usable height; for example 2340 - 2210 = 130 pixels. Any
     * reflection error is printed and 0 is returned, giving no extra bottom margin.
     */
    public int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        Display display = ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            Class cl = Class.forName("android.view.Display");
            Method mt = cl.getMethod("getRealMetrics", DisplayMetrics.class);
            mt.invoke(display, displayMetrics);
            navigationBarHeight = displayMetrics.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return navigationBarHeight;
    }
}
