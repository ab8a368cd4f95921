/*
 * Lets the user pick a country or region dialing code from a list grouped by index letter.
 * initData sets up the list and requests the codes from the server. fillAreaList flattens the
 * letter-keyed map into header rows and code rows and records each header's position, which the
 * side letter bar uses to scroll the list. Tapping a code row returns its code and position as the
 * activity result and closes the screen.
 */
package com.obrinor.justgo.lib.ui.common.member.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.AreaCodeAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.entity.result.GetAreaCodeItemResult;
import com.obrinor.justgo.lib.entity.result.GetAreaCodeResult;
import com.obrinor.justgo.lib.view.LetterView;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 选择地区码
 */

public class SelectAreaCodeActivity extends BaseThemeActivity implements LetterView.OnTouchingLetterChangedListener {

    private String                  TAG              = SelectAreaCodeActivity.class.getSimpleName();

    private Handler                 handler;

    /** 屏幕中央显示被选择字母 */
    private Dialog                  letterDialog;

    private LetterView              letterView;

    private RecyclerView            cityList;

    /**
     * Position of the previously chosen row, passed back in by the caller; it is -1 when the extra
     * is absent.
     */
    private int                     selectedPosition;

    private List<GetAreaCodeResult> areaCodes;

    private LinearLayoutManager     layoutManager;

    private AreaCodeAdapter         adapter;

    /**
     * Maps a letter key to its header's list position plus one (key "1" maps to 0); read by
     * onTouchingLetterChanged.
     */
    private Map<String, Integer>    letterPositions;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbar.setTitleText("选择国家和地区");
        Intent intent = getIntent();
        if (intent != null) {
            selectedPosition = intent.getIntExtra("area_code_select_position", -1);
        }
        letterView = (LetterView) findViewById(R.id.letterView);
        cityList = (RecyclerView) findViewById(R.id.city_list);
        cityList.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        areaCodes = new ArrayList<>();
        letterPositions = new HashMap<>();
        requestAreaCodes();
    }

    /**
     * 获取地区码
     */
    private void requestAreaCodes() {
        ServiceFactory.create(ApiService.class)
            .getAreaCodes(true, this, null, new ErrorCallback<Map<String, List<GetAreaCodeItemResult>>>() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    showToast(errorMessage);
                }

                @Override
                public void onFailure(String errorMessage, Exception e) {
                    showToast(errorMessage);
                }

                @Override
                public void onSuccess(Map<String, List<GetAreaCodeItemResult>> stringListMap) {
                    Log.i(TAG, "result:" + stringListMap);
                    fillAreaList(stringListMap);
                }
            });
    }

    /**
     * 处理地区码数据
     *
     * @param map
     */
    private void fillAreaList(Map<String, List<GetAreaCodeItemResult>> map) {
        // Clears earlier results so that a repeated response does not duplicate rows.
        if (areaCodes.size() > 0) {
            areaCodes.clear();
        }
        if (letterPositions.size() > 0) {
            letterPositions.clear();
        }
        // Copying into a TreeMap orders the groups by key in natural string order, for both the
        // list and the letter bar.
        TreeMap<String, List<GetAreaCodeItemResult>> treeMap = new TreeMap<>(map);
        Set<String> keys = treeMap.keySet();
        // 分析出每一组的标题
        int count = 0;
        for (String key : keys) {
            List<GetAreaCodeItemResult> areaCodeItemResults = treeMap.get(key);
            // A key whose list is empty adds no header and no position, so its letter in the bar
            // does not scroll.
            for (int i = 0; i < areaCodeItemResults.size(); i++) {
                if (i == 0) {// 第一个，来自标题
                    count++;
                    GetAreaCodeResult headResult = new GetAreaCodeResult();
                    headResult.setHeadName(key);
                    headResult.setItemType(1);
                    areaCodes.add(headResult);
                    letterPositions.put(key, "1".equals(key) ? 0 : count);
                }
                count++;
                GetAreaCodeResult codeResult = new GetAreaCodeResult();
                codeResult.setItemType(2);
                codeResult.setCountryName(areaCodeItemResults.get(i)
                    .getCountryName());
                codeResult.setAreaCode(areaCodeItemResults.get(i)
                    .getAreaCode());
                areaCodes.add(codeResult);
            }
        }
        letterView.setItems(treeMap.keySet());
        setupList();
    }

    /**
     * 创建适配器并且设置点击事件
     */
    private void setupList() {
        adapter = new AreaCodeAdapter(areaCodes);
        cityList.setAdapter(adapter);
        // Row 0 is always a header, so 0 means there is nothing to restore.
        if (selectedPosition != 0) {
            adapter.setSelectedPosition(selectedPosition);
        }
        letterView.setOnTouchingLetterChangedListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GetAreaCodeResult result = areaCodes.get(position);
                // Header rows (type 1) ignore taps. A code row is marked, then returned with
                // result code 112 and its position so the caller can pass the position back next
                // time.
                if (result.getItemType() != 1) {
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataChanged();

                    Intent intent = new Intent();
                    intent.putExtra("area_code_flag", result.getAreaCode());
                    intent.putExtra("area_code_select_position", position);
                    setResult(112, intent);

                    finish();
                }
            }
        });
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_select_areacode;
    }

    /**
     * The hot label "热" jumps to the top; any other letter jumps to its header at the stored
     * position minus one, e.g. B stored as 4 scrolls to row 3.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        if (letterPositions.containsKey(s) | "热".equals(s)) {
            // 热门选择滚动到顶部
            Integer index = "热".equals(s) ? 0 : letterPositions.get(s) - 1;
            showLetterHint(s);
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    /**
     * 显示选择的字母
     *
     * @param s
     */
    private void showLetterHint(String s) {
        // The handler and dialog are created once and reused. Each touch posts a dismissal 2
        // seconds later, and the null check skips it once onDestroy has released the dialog.
        if (handler == null) {
            handler = new Handler();
        }
        if (letterDialog == null) {
            letterDialog = new Dialog(getContext(), R.style.CustomDialog);
        }
        letterDialog.setContentView(R.layout.dialog_select);
        TextView tvLetter = (TextView) letterDialog.findViewById(R.id.tvLetter);
        tvLetter.setText(s);
        letterDialog.show();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (letterDialog == null) {
                    return;
                }
                letterDialog.dismiss();
            }
        }, 2000);
    }

    /**
     * Empties the lists and drops the dialog reference; a pending dismissal then sees null and
     * returns.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (areaCodes.size() > 0) {
            areaCodes.clear();
        }
        if (letterPositions.size() > 0) {
            letterPositions.clear();
        }
        if (letterDialog != null) {
            letterDialog = null;
        }
    }
}
