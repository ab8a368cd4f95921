/*
 * Lists the current transit card's top-up orders page by page and lets the user pick some of them
 * for an invoice. Loading starts by syncing the card through TsmProxy; only after that succeeds is
 * the first page of orders requested with the card number. Refresh, load-more and retry all reset
 * or move pageNumber and call loadOrders, and refreshMode tells the shared result handling which
 * refresh-layout callback to complete. The adapter's selection flags drive the next button and the
 * check-all icon, and the next button sums the selected orders into a confirm dialog that opens
 * the invoice-info screen with their ids.
 */
package com.obrinor.justgo.lib.ui.common.lctinvoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.LctInvoiceOrderAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeToolbarActivity;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.LctOrdersParam;
import com.obrinor.justgo.lib.entity.result.LctInvoiceOrderResult;
import com.obrinor.justgo.lib.manager.tsm.TsmProxy;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.view.ExceptionLayout;
import com.obrinor.justgo.lib.view.UnderLineListView;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import cwh.slide.SlideRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LctOrdersListActivty extends BaseThemeToolbarActivity {

	/**
	 * Marks a request started by pull-to-refresh; 0 is used for the first load and for retry,
	 * where no refresh-layout callback is completed.
	 */
	private static final int MODE_REFRESH = 1;

	private static final int MODE_LOAD_MORE = 2;

	private NoInternetLayout noInternetView;

	private ExceptionLayout exceptionView;

	private UnderLineListView ordersList;

	private TextView cardNoText;

	private Button nextButton;

	private ImageView checkAllIcon;

	private LctInvoiceOrderAdapter adapter;

	/**
	 * One-based page index sent to the server, raised by load-more and lowered again if that load
	 * fails.
	 */
	private int pageNumber = 1;

	private int pageSize = 10;

	private int refreshMode = 0;

	/**
	 * Set only in loadTsmCard's success callback; loadOrders and the confirm action read its card
	 * number, so they must not run before that.
	 */
	private TsmCard tsmCard;

	@Override
	protected Integer registerPresenter() {
		// Supplies the layout_lct_orders_error resource to the base class.
		return R.layout.layout_lct_orders_error;
	}

	@Override
	protected Integer unregisterPresenter() {
		return R.layout.activity_lct_orders_list;
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState, ViewGroup rootView, SlideRefreshLayout slideRefreshLayout, View mainView) {
		super.onCreateContent(savedInstanceState, rootView, slideRefreshLayout, mainView);
		toolbar.setTitleText("APP充值发票领取");
		initViews();
		// 创建适配器
		adapter = new LctInvoiceOrderAdapter(this) {
			@Override
			protected void onSelectionChanged(List<Boolean> selectFlag) {
				if (selectFlag.contains(true)) {
					setNextButtonEnabled(true);
				} else {
					setNextButtonEnabled(false);
				}
				if (selectFlag.contains(false)) {
					setCheckAllState(false);
				}
			}
		};
		ordersList.setAdapter(adapter);
		// 加载交通卡信息
		loadTsmCard();
		initListeners();
	}

	@Override
	public void onRefresh() {
		// Restarts from page one and empties the list before the request, so the new rows replace
		// the old ones instead of being appended.
		pageNumber = 1;
		adapter.clear();
		adapter.notifyDataSetChanged();
		refreshMode = MODE_REFRESH;
		loadOrders();
	}

	@Override
	public void onLoadMore() {
		pageNumber++;
		refreshMode = MODE_LOAD_MORE;
		loadOrders();
	}

	/**
	 * 加载充值订单
	 */
	private void loadOrders() {
		final LctOrdersParam param = new LctOrdersParam();
		param.setPageNumber(pageNumber + "");
		param.setPageSize(pageSize + "");
		param.setCardNo(tsmCard.getCardNo());
		// The page number and size are sent as strings, and the card number comes from the synced
		// card.
		ServiceFactory.create(ApiService.class).queryLctInvoiceOrders(true, this, param, new ErrorCallback<LctInvoiceOrderResult>() {
			@Override
			public void onError(int code, String errorMessage) {
				updateLoadingState(false);
				showToast(errorMessage);
			}

			@Override
			public void onFailure(String error, Exception e) {
				// A transport failure shows the no-internet view, whose retry listener reloads
				// page one.
				updateLoadingState(false);
				noInternetView.setVisibility(View.VISIBLE);
				exceptionView.setVisibility(View.GONE);
				showLoading();
			}

			@Override
			public void onSuccess(LctInvoiceOrderResult t) {
				setCheckAllState(false);
				// The next button is reset only on refresh, since load-more keeps the earlier rows
				// and their selections.
				if (refreshMode == MODE_REFRESH) {
					setNextButtonEnabled(false);
				}
				updateLoadingState(true);
				// An empty first page shows the no-data view; an empty later page falls through
				// and appends nothing.
				if (pageNumber == 1 && (t.getRows() == null || t.getRows().isEmpty())) {
					noInternetView.setVisibility(View.GONE);
					exceptionView.setVisibility(View.VISIBLE);
					showLoading();
					return;
				}
				// The last page is detected by comparing the page number as a string with
				// getTotalPages, e.g. page 3 against "3", and only then is the underline shown and
				// false passed as the second argument.
				if ((pageNumber + "").equals(t.getTotalPages())) {
					ordersList.showUnderLine();
					delegate2.setUserPermissions(true, false);
				} else {
					ordersList.hideUnderLine();
					delegate2.setUserPermissions(true, true);
				}
				adapter.addAll(t.getRows());
				adapter.notifyDataSetChanged();
				hideLoadingView();
			}
		});
	}

	/**
	 * 更新加载状态
	 *
	 * @param isSuccess 是否加载成功
	 */
	private void updateLoadingState(boolean isSuccess) {
		// With mode 0 (first load or retry) neither refresh-layout callback is completed.
		switch (refreshMode) {
			case MODE_REFRESH:
				delegate2.refreshComplete(isSuccess);
				break;
			case MODE_LOAD_MORE:
				// Undoes the increment from onLoadMore, so the next load-more asks for the same
				// page again.
				if (!isSuccess) {
					pageNumber--;
				}
				delegate2.loadMoreComplete(isSuccess);
				break;
			default:
				break;
		}
	}

	private void initViews() {
		getTopView(R.layout.layout_lct_orders_head);
		getFooterView(R.layout.layout_lct_orders_foot);
		checkAllIcon = findViewById(R.id.iv_all_check);
		// The tag holds the check-all state as a Boolean, and the click handler casts it, so it
		// must be set before any click.
		checkAllIcon.setTag(false);
		cardNoText = findViewById(R.id.tv_cardNo);
		ordersList = findViewById(R.id.lv_orders);
		nextButton = findViewById(R.id.btn_next);
		exceptionView = findViewById(R.id.no_data);
		noInternetView = findViewById(R.id.no_internet);
		setNextButtonEnabled(false);
	}

	/**
	 * 设置下一步按钮状态
	 *
	 * @param isEnabled 是否可用
	 */
	private void setNextButtonEnabled(boolean isEnabled) {
		if (isEnabled) {
			ViewUtils.setEnabled(nextButton, true);
		} else {
			ViewUtils.setDisabled(nextButton);
		}
	}

	/**
	 * 设置全选按钮状态
	 *
	 * @param isSelected 是否全选
	 */
	private void setCheckAllState(boolean isSelected) {
		if (isSelected) {
			checkAllIcon.setImageResource(R.mipmap.all_icon_choice_selected);
		} else {
			checkAllIcon.setImageResource(R.mipmap.all_icon_choice_default);
		}
		checkAllIcon.setTag(isSelected);
	}

	/**
	 * 加载交通卡
	 */
	private void loadTsmCard() {
		showWaiting("正在处理，请稍后...");
		// Syncs the card for the Zhengzhou city code; on failure the no-data view is shown and no
		// orders are requested.
		TsmProxy.create(CityConfig.City.HN_ZHENGZHOU.getCityCode(), true).syncCards(new Callback2<TsmCard>() {
			@Override
			public void onSuccess(TsmCard card) {
				dismissWaiting();
				tsmCard = card;
				cardNoText.setText(card.getCardNo());
				refreshMode = 0;
				loadOrders();
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
				dismissWaiting();
				noInternetView.setVisibility(View.GONE);
				exceptionView.setVisibility(View.VISIBLE);
				showLoading();
			}
		});
	}

	/**
	 * 初始化监听
	 */
	private void initListeners() {
		checkAllIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flips the stored state first, so the following reads of the tag see the new
				// value.
				setCheckAllState(!(boolean) checkAllIcon.getTag());
				adapter.selectAll((boolean) checkAllIcon.getTag());
				// Next is enabled only when check-all is on and the list has rows, so selecting
				// all of an empty list leaves it disabled.
				if ((boolean) checkAllIcon.getTag() && !adapter.getItems().isEmpty()) {
					setNextButtonEnabled(true);
				} else {
					setNextButtonEnabled(false);
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInvoiceConfirm();
			}
		});

		/**
		 * 重试点击事件
		 */
		noInternetView.setOnRefreshListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry repeats a first load: mode 0, page one, empty list and a disabled next
				// button.
				refreshMode = 0;
				pageNumber = 1;
				adapter.clear();
				adapter.notifyDataSetChanged();
				setNextButtonEnabled(false);
				loadOrders();
			}
		});
	}

	/**
	 * 弹出开票确认框
	 */
	private void showInvoiceConfirm() {
		int orderCounts = 0;
		double orderAmounts = 0;
		final ArrayList<String> orderIds = new ArrayList<>();
		List<Boolean> selectedFlag = adapter.getSelectedFlags();
		// Selection flags are matched to adapter items by index, so both lists must have the same
		// order and length; each amount must parse as a number or Double.parseDouble throws.
		for (int i = 0; i < selectedFlag.size(); i++) {
			if (selectedFlag.get(i)) {
				orderCounts++;
				orderAmounts += Double.parseDouble(adapter.getItems().get(i).getAmount());
				orderIds.add(adapter.getItems().get(i).getMainOrderId());
			}
		}
		// 弹出开票对话框
		CommonDialog dialog = CommonDialog.create(this);
		String message= "您本次选择" + orderCounts + "个待开发票的订单，" + "共￥" + DisplayUtils.formatAmount(orderAmounts + "") + "，请核对。";
		SpannableString ss = new SpannableString(message);
		// 设置金额部分的字体颜色
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_C3)), message.length() - 6 - DisplayUtils.formatAmount(orderAmounts + "").length(),
			message.length() - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		dialog.withSpannableMessage(ss);;
		dialog.withCancel(true, "取消", null);
		dialog.withConfirm(true, "确定", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_INVOICE_INFO));
				intent.putExtra("tsm_card_no", tsmCard.getCardNo());
				intent.putExtra("make_invoice_orderids", orderIds);
				// The selected main order ids and the card number are passed to the invoice-info
				// screen, started for a result.
				startForResult(intent);
			}
		});
		dialog.show();
	}
}
