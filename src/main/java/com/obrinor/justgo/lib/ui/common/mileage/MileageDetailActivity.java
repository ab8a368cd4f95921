/*
 * Shows the member's mileage totals in a list header, with a paged list of mileage records below.
 * onContentCreated builds the RecyclerView and header through initViews. loadData fills the header
 * from the "key_member" extra, or from a member-info request when that extra is absent, and then
 * fetches a list page through loadMileage. loadMoreData restarts at page 1 with loadMode 1 and
 * clears the list, while refreshData requests the next page with loadMode 2. pageNum and loadMode
 * are the shared state that loadMileage's callbacks read and roll back.
 */
package com.obrinor.justgo.lib.ui.common.mileage;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.MileageAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseRefreshLayoutActivity;
import com.obrinor.justgo.lib.entity.params.MileageParam;
import com.obrinor.justgo.lib.entity.result.MemberInfoResult;
import com.obrinor.justgo.lib.entity.result.MileageResult;
import com.obrinor.justgo.lib.utils.AmountFormatter;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

public class MileageDetailActivity extends BaseRefreshLayoutActivity {

    private TextView currentView;
    private RecyclerView recyclerView;
    private MileageAdapter adapter;
    private TextView totalView;
    private TextView usedView;
    private LinearLayout currentLayout;
    private LinearLayout totalLayout;
    private LinearLayout usedLayout;
    /**
     * 当前页号
     */
    private int pageNum = 1;

    /**
     * 每页显示最大数据条数
     */
    private int pageSize = 20;
    /**
     * 列表的加载模式
     */
    private int loadMode = 0 /* 打开页面首次加载 */;
    // 用来存放列表展示的数据
    private List<MileageResult.Mileage> mileageList = new ArrayList<>();
    /**
     * Fallback used when no member info is passed in; its errors and failures are ignored, leaving
     * the header text as it was.
     */
    private void loadMemberInfo() {
        ServiceFactory.create(ApiService.class).getMemberInfo(false, this, null, new ErrorCallback<MemberInfoResult>() {
            @Override
            public void onSuccess(MemberInfoResult memberInfoResult) {
                showMileage(memberInfoResult.getCustomerInfo().getTotalMileage()+"", memberInfoResult.getCustomerInfo().getUsedMileage()+"", memberInfoResult.getCustomerInfo().getCurrMileage()+"");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onFailure(String errorMessage, Exception e) {

            }
        });
    }

    /**
     * 加载里程数据
     */
    private void loadMileage() {
        // Requests page pageNum of pageSize (20) records; the same request serves the first load,
        // a reload and the next page.
        MileageParam param = new MileageParam();
        param.setPageNum(pageNum + "");
        param.setPageSize(pageSize + "");
        ServiceFactory.create(ApiService.class).getMileageList(false, delegate, param, new ErrorCallback<MileageResult>() {
            @Override
            public void onSuccess(MileageResult mileageResult) {
                // whetherBottom 1 marks the last page: load-more is turned off and an underline
                // footer closes the list. Any other value keeps load-more on.
                if (mileageResult.getWhetherBottom() == 1) {
                    setLoadMoreEnabled(false);
                    adapter.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.layout_listview_underline, null));
                } else {
                    setLoadMoreEnabled(true);
                }
                // New records are appended, not replaced, so a reload relies on loadMoreData
                // having cleared the data first.
                mileageList.addAll(mileageResult.getList());
                adapter.notifyDataChanged();
                onLoadFinished(true);
                setRefreshEnabled(true);
            }

            @Override
            public void onError(int i, String s) {
                showToast(s);
                finishLoading(false);
                onLoadFinished(false);
            }

            @Override
            public void onFailure(String s, Exception e) {
                // A failed next-page request rolls pageNum back so the retry asks for the same
                // page; page 3 failing leaves pageNum at 2, and the next refreshData requests 3
                // again. Server errors in onError do not roll back.
                if (loadMode == 2) {
                    pageNum--;
                }
                onLoadFinished(false);
                setRefreshEnabled(false);
            }
        });
    }

    private void initViews() {
        recyclerView = getContentView().findViewById(R.id.lv_mileage_detail);
        // The adapter receives mileageList, the same list that loadMileage appends each page to.
        adapter = new MileageAdapter(delegate,mileageList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        View view = new View(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 8));
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.TRANSPARENT);
        // This inflated header holds the total, used and current mileage blocks, and the view
        // fields below are looked up in it rather than in the activity layout.
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_mileage_detail, null);
        adapter.addHeaderView(headerView);
        currentLayout = headerView.findViewById(R.id.ll_current_mileage);
        totalLayout = headerView.findViewById(R.id.ll_mileage_total);
        usedLayout= headerView.findViewById(R.id.ll_used_mileage);
        currentView = headerView.findViewById(R.id.tv_current_mileage);
        totalView = headerView.findViewById(R.id.tv_mileage_total);
        usedView = headerView.findViewById(R.id.tv_used_mileage);
    }

    private void loadData() {
        // Totals passed by the caller avoid a network request; loadMemberInfo is used only when
        // they are absent.
        MemberInfoResult.CustomerInfoBean memberInfoResult = (MemberInfoResult.CustomerInfoBean) getIntent().getSerializableExtra("key_member");
        if (memberInfoResult != null) {
            showMileage(memberInfoResult.getTotalMileage()+"", memberInfoResult.getUsedMileage()+"", memberInfoResult.getCurrMileage()+"");
        } else {
            loadMemberInfo();
        }
        loadMileage();
    }

    /**
     * 结束加载
     *
     * @param canLoadMore true - 恢复加载更多可用 false - 禁用加载更多
     */
    private void finishLoading(boolean canLoadMore) {
        // Only reload (1) and next-page (2) modes change load-more; the first load (0) leaves it
        // untouched.
        switch (loadMode) {
            case 0:
                break;
            case 1:
                setLoadMoreEnabled(canLoadMore);
                break;
            case 2:
                setLoadMoreEnabled(canLoadMore);
                break;
            default:
                break;
        }
    }

    @Override
    protected Integer initBackButton() {
        return R.layout.layout_exception;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getPresenter() {
        return R.layout.listview_mileage_detail;
    }

    /**
     * Full reload from page 1: the adapter's data and footers are cleared before loadData, so both
     * the header and the list are rebuilt.
     */
    @Override
    public void loadMoreData() {
        // 列表刷新--所有页面数据重新加载
        loadMode = 1;
        // 设置页号为1
        pageNum = 1;
        // 清空列表所有
        adapter.getData().clear();
        adapter.removeFooterViews();
        adapter.notifyDataChanged();
        // 设置内容已载入
        showContentView();
        loadData();
    }

    @Override
    public void refreshData() {
        // 列表加载--下一页数据载入
        loadMode = 2;
        // pageNum advances before the request and is undone in onFailure if the request fails.
        pageNum++;
        loadMileage();
    }

    /**
     * 显示里程
     *
     * @param total   总里程
     * @param usable  已用里程
     * @param current 当前里程
     */
    private void showMileage(String total, String usable, String current) {
        // The usable parameter carries used mileage into the used block; the current value gets
        // color C1, while both other values use B2.
        CharSequence totalMileage = formatMileage(total, R.color.color_B2, totalLayout);
        CharSequence usableMileage = formatMileage(usable, R.color.color_B2, usedLayout);
        CharSequence currentMileage = formatMileage(current, R.color.color_C1, currentLayout);
        totalView.setText(totalMileage);
        usedView.setText(usableMileage);
        currentView.setText(currentMileage);
    }

    @Override
    protected void onContentCreated(Bundle savedInstanceState, ViewGroup contentView, View coreView) {
        setTitle("里程明细");
        initViews();
        startRefresh();
    }

    /**
     * 格式化里程的显示
     *
     * @param mileage  里程
     * @param colorRes 显示的颜色
     * @return 格式化后的文字
     */
    public CharSequence formatMileage(String mileage, @ColorRes int colorRes, LinearLayout layout) {
        // Null or empty input shows "-" and leaves the block's layout untouched; any other value
        // also centers its block vertically with a 16dp left margin.
        CharSequence charSequence = mileage;
        if (mileage == null || mileage.length() == 0) { // 判空
            charSequence = "-";
        } else {
            layout.setGravity(Gravity.CENTER_VERTICAL); // 重置布局的位置
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.setMargins(DisplayUtils.dp2px(this, 16), 0, 0, 0);
            layout.setLayoutParams(layoutParams);
            String formatMileage = AmountFormatter.formatAmount(mileage);
            // With a decimal point, the integer part is drawn bold at 28dp and the point and
            // decimals at 14dp, all in colorRes; a formatted "1234.50" gives a large "1234" and a
            // small ".50". Without a point, the original unformatted input is returned with no
            // spans or color.
            if (formatMileage.contains(".")) {
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append(formatMileage);
                style.setSpan(new AbsoluteSizeSpan(28, true), 0, formatMileage.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置大字体
                style.setSpan(new AbsoluteSizeSpan(14, true), formatMileage.indexOf("."), formatMileage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置小号字体
                style.setSpan(new StyleSpan(Typeface.BOLD), 0, formatMileage.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 加粗
                style.setSpan(new ForegroundColorSpan(getResources().getColor(colorRes)), 0, formatMileage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字体颜色
                charSequence = style;
            }
        }
        return charSequence;
    }
}
