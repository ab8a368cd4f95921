/*
 * Shows one coupon passed in as the serializable "bean" extra: its name and, when an invalid time
 * is present, an expiry label. The invalid time is read in yyyyMMddHHmmss form and shown as
 * yyyy-MM-dd. The confirm button passes the same CouponInfo on to CouponQrCodeActivity under the
 * same key.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.result.CouponResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 兑换券详情
 *
 */

public class CouponDetailActivity extends  BaseActivity {
    CouponResult.CouponInfo couponInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.setTitleText("兑换券详情");
        toolbar.setToolbarBackGround(R.color.color_B6);
        // The caller must put a CouponInfo under "bean"; if it is missing, couponInfo is null and
        // the getter calls below throw.
        couponInfo = (CouponResult.CouponInfo) getIntent().getSerializableExtra("bean");

        TextView tvTitle = (TextView) contentLayout.findViewById(R.id.tvTitle);
        TextView tvRq = (TextView) contentLayout.findViewById(R.id.tvRq);

        tvTitle.setText(couponInfo.getCouponName());
        SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // If the invalid time is empty or null, the expiry label is left as it is. If it
            // cannot be parsed, the ParseException is only printed and the label is also left
            // unchanged.
            if(!TextUtils.isEmpty(couponInfo.getInvalidTime())){
                tvRq.setText("有效期至" + format.format(sd.parse(couponInfo.getInvalidTime())));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CouponDetailActivity.this, CouponQrCodeActivity.class);
                // The same key "bean" is reused so that CouponQrCodeActivity reads the coupon
                // exactly the way this screen did.
                intent.putExtra("bean", couponInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    protected Integer getTopTitleColor() {
        return R.color.color_B6;
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_coupon_detail;
    }
}
