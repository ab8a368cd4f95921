/*
 * Shows a paged list of exchange coupons fetched with queryCoupons, by filling in the hooks of
 * BaseRecyclerActivity: a row layout, a title, a per-row convert and a per-page loadData. loadData
 * builds each request from the inherited pageNo and pageSize and appends the returned coupons to
 * the shared adapter. Each row shows the coupon name, a reformatted expiry date and a cover image.
 * Its button opens CouponQrCodeActivity, while tapping the row opens CouponDetailActivity; both
 * receive the coupon under the "bean" extra.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseCoordinatorActivity;
import com.obrinor.justgo.lib.base.BaseRecyclerActivity;
import com.obrinor.justgo.lib.entity.params.CouponParam;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

/**
 * @Description: 兑换券
 */
public class ExchangeVoucherActivity extends BaseRecyclerActivity<CouponResult.CouponInfo> {

  @Override
  protected int getItemLayoutId() {
    return R.layout.item_exchange_voucher;
  }

  @Override
  protected void setupList() {
    setTitle("我的兑换券");
  }

  @Override
  protected Integer getTopTitleColor() {
    return R.color.color_B6;
  }

  @Override
  protected void convert(BaseViewHolder holder, CouponResult.CouponInfo item) {
    final CouponResult.CouponInfo coupon = item;
    holder.setText(R.id.tvTitle, coupon.getCouponName());
    // The first format parses the raw invalid time, which must be 14 digits in yyyyMMddHHmmss
    // order; the second keeps only the date part as yyyy-MM-dd. Both are created anew on every
    // bind.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
    try {
      // A null or empty invalid time skips the update, so tvRq keeps whatever text it already had.
      if (!TextUtils.isEmpty(coupon.getInvalidTime())) {
        Date date = simpleDateFormat.parse(coupon.getInvalidTime());
        String datestr = simpleDateFormat2.format(date);
        holder.setText(R.id.tvRq, "有效期至" + datestr);
      }
    } catch (ParseException e) {
      // A string that does not match the pattern is only logged, and the date label stays
      // unchanged.
      e.printStackTrace();
    }
    holder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(ExchangeVoucherActivity.this, CouponQrCodeActivity.class);
        intent.putExtra("bean", coupon);
        startActivity(intent);
      }
    });
    ImageView ivIcon = holder.getView(R.id.iv);
    // A null or empty cover URL loads the default gift image directly. Otherwise the same image
    // serves as placeholder while the remote URL loads and as the fallback if it fails.
    if (coupon.getCoverUrl() == null || coupon.getCoverUrl().equals("")) {
      Picasso.with(ExchangeVoucherActivity.this).load(R.mipmap.ic_gift_default).into(ivIcon);
    } else {
      Picasso.with(ExchangeVoucherActivity.this).load(coupon.getCoverUrl())
          .error(R.mipmap.ic_gift_default).placeholder(R.mipmap.ic_gift_default)
          .into(ivIcon);
    }
  }

  @Override
  protected void loadData() {
    CouponParam exchangeCouponParam = new CouponParam();
    // Paging values are sent as strings built from the inherited counters.
    exchangeCouponParam.setPageSize(pageSize + "");
    exchangeCouponParam.setPageNum(pageNo + "");
    // Fixed filter values restrict the query to one coupon type and one use type.
    exchangeCouponParam.setCouponType("54");
    exchangeCouponParam.setCouponUseType("2");
    ServiceFactory.create(ApiService.class).queryCoupons(true, this, exchangeCouponParam,
        new ErrorCallback<CouponResult>() {
          @Override
          public void onError(int code, String msg) {
            // Only the message text reaches showFailure; the numeric code and the exception are
            // dropped.
            showFailure(msg);
          }

          @Override
          public void onFailure(String err, Exception e) {
            showFailure(err);
          }

          @Override
          public void onSuccess(CouponResult result) {
            finishLoading();
            // Only an empty first page shows the empty state. An empty later page falls to addData
            // and adds nothing.
            if (pageNo == 1 && result.getList().isEmpty()) {
              if (pageNo == 1) {
                showEmpty("暂无明细");
              } else {
                showNoMoreFooter("我也是有底线的");
              }
            } else {
              adapter.addData((Collection) result.getList());
            }
            // A whetherBottom of 1 keeps load-more on. Any other value, for example 0, turns it
            // off and shows the bottom footer.
            if (result.getWhetherBottom() == 1) {
              setLoadMoreEnabled(true);
            } else {
              setLoadMoreEnabled(false);
              showNoMoreFooter("我也是有底线的");
            }
          }
        });
  }

  @Override
  protected void onContentCreated(Bundle savedInstanceState, ViewGroup contentParent,
      View contentView) {
    super.onContentCreated(savedInstanceState, contentParent, contentView);
    // Row taps are handled separately from btnOk. The row reads its coupon back from the adapter
    // by position.
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CouponResult.CouponInfo coupon = (CouponResult.CouponInfo) adapter.getItem(i);
        Intent intent = new Intent(ExchangeVoucherActivity.this, CouponDetailActivity.class);
        intent.putExtra("bean", coupon);
        startActivity(intent);
      }
    });
  }
}
