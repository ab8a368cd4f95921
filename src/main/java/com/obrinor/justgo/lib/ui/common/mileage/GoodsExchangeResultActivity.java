/*
 * Shows the outcome of a gift exchange, read from the "key_exchange_result" and
 * "key_exchange_error_message" extras. initData calls initViews to bind the views, then switches
 * the screen into its failure form when needed. onClick closes the screen from either button.
 */
package com.obrinor.justgo.lib.ui.common.mileage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;

public class GoodsExchangeResultActivity extends BaseThemeActivity implements View.OnClickListener {

    private Button backButton;
    private Button checkPackageButton;
    private TextView resultTitleView;
    private TextView errorMessageView;
    private ImageView resultImage;
    private boolean exchangeSuccess = true;
    private String errorMessage ;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initViews();
        // The extra defaults to false, so a missing flag shows the failure layout even though the
        // field starts as true.
        exchangeSuccess = getIntent().getBooleanExtra("key_exchange_result", false);
        errorMessage = getIntent().getStringExtra("key_exchange_error_message");
        if (!exchangeSuccess) {
            toolbar.setTitleText("兑换失败");
            // On failure the back button is hidden and the package button is relabelled "再试一次";
            // tapping it just finishes, returning to the screen that opened this one.
            backButton.setVisibility(View.GONE);
            checkPackageButton.setText("再试一次");
            resultTitleView.setText("兑换失败！");
            resultImage.setImageResource(R.mipmap.all_icon_fail);
            // The message line is shown only for a non-empty server message.
            if (!TextUtils.isEmpty(errorMessage)) {
                errorMessageView.setVisibility(View.VISIBLE);
                errorMessageView.setText(errorMessage);
            }
        } else {
            toolbar.setTitleText("兑换成功");
        }
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        checkPackageButton = (Button) findViewById(R.id.btn_check_my_package);
        checkPackageButton.setOnClickListener(this);
        resultTitleView = findViewById(R.id.tv_result_title);
        errorMessageView = findViewById(R.id.error_message);
        resultImage = findViewById(R.id.iv_exchange_result);
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_goods_exchange_result;
    }

    @Override
    protected Integer getTopTitleColor() {
        return R.color.color_B6;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_check_my_package) {
            if (!exchangeSuccess) {
                finish();
            } else {
                // On success the package button only shows a "敬请期待" toast before closing.
                showToast("敬请期待");
                finish();
            }
        }
    }
}
