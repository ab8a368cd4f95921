/*
 * Binds appeal records into RecyclerView rows through BaseQuickAdapter's convert callback. Each
 * row shows a reformatted timestamp, a title built from the record type and a masked card id, and
 * a status text. The status color comes from OrderStatus, with ComplaintStatus as a fallback, and
 * the background shape follows that color. Only the first row gets an extra top margin. Tapping a
 * row calls the overridable onItemClick hook, which does nothing here.
 */
package com.obrinor.justgo.lib.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.result.ComplaintStatus;
import com.obrinor.justgo.lib.result.OrderStatus;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.onestopservice.entity.result.QueryApplyListResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApplyRecordAdapter
		extends BaseQuickAdapter<QueryApplyListResult.ApplyBean, BaseViewHolder> {

	public ApplyRecordAdapter(int layoutResId,
			@Nullable List<QueryApplyListResult.ApplyBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, final QueryApplyListResult.ApplyBean item) {
		TextView tvTime = helper.getView(R.id.item_time);
		TextView tvTitle = helper.getView(R.id.item_title);
		TextView tvStatus = helper.getView(R.id.item_status);
		RelativeLayout applyRecordLlt = helper.getView(R.id.item_ll);
		tvTime.setText(formatDate(item.getAppleDate()));
		tvTitle.setText(buildTitle(item));
		tvStatus.setText(item.getStatus());
		// A color_C4 result from OrderStatus starts a second lookup in ComplaintStatus. The
		// background shape is then picked from whichever color is left.
		int color = OrderStatus.getColorByStatus(item.getStatus());
		if (color == R.color.color_C4) {
			color = ComplaintStatus.getColorByStatus(item.getStatus());
		}
		tvStatus.setTextColor(mContext.getResources().getColor(color));
		tvStatus.setBackgroundResource(OrderStatus.getBgShapeByColor(color));
		ViewGroup.MarginLayoutParams lp =
				(RecyclerView.LayoutParams) applyRecordLlt.getLayoutParams();
		// Rows are recycled, so the else branch must reset the margin to 0. Otherwise a view that
		// once showed row 0 would carry its 20dp gap to another position. indexOf compares with
		// equals and returns the first match.
		if (mData.indexOf(item) == 0) {
			lp.topMargin = DisplayUtils.dp2px(mContext, 20.0F);
		}
		else {
			lp.topMargin = 0;
		}
		applyRecordLlt.setLayoutParams(lp);
		applyRecordLlt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(item);
			}
		});
	}

	/**
	 * Puts a suffix chosen by type code "1", "2" or "3" after the masked card id. Any other or
	 * null type leaves the title empty, even when a card id is present.
	 */
	private String buildTitle(QueryApplyListResult.ApplyBean applyBean) {
		String type = applyBean.getType();
		String title = "";
		if ("1".equals(type)) {
			title = maskNumber(applyBean.getOrderCardId()) + "销卡申诉";
		}
		else if ("2".equals(type)) {
			title = maskNumber(applyBean.getOrderCardId()) + "开卡异常申诉";
		}
		else if ("3".equals(type)) {
			title = maskNumber(applyBean.getOrderCardId()) + "充值异常申诉";
		}
		return title;
	}

	/**
	 * Keeps the first three and last four characters, with four asterisks between them, so
	 * "12345678901" becomes "123****8901". An empty or null id gives "", and ids shorter than 7
	 * characters come back unmasked.
	 */
	private String maskNumber(String orderId) {
		if (TextUtils.isEmpty(orderId)) {
			return "";
		}
		else if (orderId.length() < 7) {
			return orderId;
		}
		else {
			return orderId.substring(0, 3) + "****" +
					orderId.substring(orderId.length() - 4);
		}
	}


	/**
	 * Rewrites a compact yyyyMMddHHmmss stamp as yyyy-MM-dd HH:mm:ss. If parsing throws
	 * ParseException, the input is returned as given, so the row shows the raw text. A new
	 * formatter is built on each call.
	 */
	private String formatDate(String appleDate) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			Date parse = simpleDateFormat.parse(appleDate);
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			appleDate = simpleDateFormat.format(parse);
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
		return appleDate;
	}

	/**
	 * Left empty so subclasses can react to a row tap; each row's click listener calls it with the
	 * bound item.
	 */
	protected void onItemClick(QueryApplyListResult.ApplyBean item) {

	}
}
