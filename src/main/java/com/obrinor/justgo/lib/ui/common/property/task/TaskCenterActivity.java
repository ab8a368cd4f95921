/*
 * Hosts the daily and newcomer task fragments in a ViewPager that a RadioGroup switches. initData
 * finds the views, reads the starting tab from the intent, then creates the pages and binds the
 * listeners in that order. On every resume it queries task state and pushes the returned map to
 * both fragments. A sign-in tap in the newcomer fragment calls the sign-in service and, on
 * success, queries task state again.
 */
package com.obrinor.justgo.lib.ui.common.property.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.NetworkUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.FragmentListPagerAdapter2;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.result.OperationResult;
import com.obrinor.justgo.lib.entity.result.GoSignResult;
import com.obrinor.justgo.lib.entity.result.QueryTaskStateResult;
import com.obrinor.justgo.lib.widget.ResultDialog;
import com.obrinor.weconexbaselibrary.widget.ParentViewPager;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 任务中心
 */
public class TaskCenterActivity extends BaseThemeActivity {

    private ParentViewPager taskPager;
    private RadioGroup taskTabGroup;
    private RadioButton dayTaskTab;
    private RadioButton noobTaskTab;
    private FragmentListPagerAdapter2 pagerAdapter;
    /**
     * Pager order is the order the fragments are added in initPages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TaskCenterFragment dayTaskFragment;
    private NoobTaskFragment noobTaskFragment;
    private int    initialTab;
    /**
     * Holds at most the latest successful result, because it is cleared before each add.
     */
    private List<QueryTaskStateResult> queryResults = new ArrayList<>();
    /**
     * One ResultDialog, created lazily by ensureLoadingDialog and reused for every sign-in
     * outcome.
     */
    private ResultDialog               loadingDialog;

    private void ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ResultDialog(this);
        }
    }

    /**
     * Must run after initPages, since noobTaskFragment is created there.
     */
    private void bindListeners() {
        // 初始板块切换监听
        taskTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // rbNoobTask selects page 0 and rbDayTask page 1; any other id leaves the page
                // unchanged.
                if (checkedId == R.id.rbNoobTask) {// 新人任务
                    taskPager.setCurrentItem(0);
                } else if (checkedId == R.id.rbDayTask) {// 日常任务
                    taskPager.setCurrentItem(1);
                }
            }
        });

        // 签到任务，点击签到过调用签到接口
        noobTaskFragment.setSignCallback(new NoobTaskFragment.SignCallback() {
            @Override
            public void onSign() {
                ensureLoadingDialog();
                // With no connection, the failure dialog is shown and no request is sent.
                if (!NetworkUtils.isConnected()) {
                    loadingDialog.showAutoDismiss(OperationResult.SING_FAILE);
                } else {
                    signIn();
                }
            }
        });
    }

    private void initPages() {
        dayTaskFragment = new TaskCenterFragment();
        noobTaskFragment = new NoobTaskFragment();
        fragments.add(dayTaskFragment);
        fragments.add(noobTaskFragment);
        pagerAdapter = new FragmentListPagerAdapter2(getSupportFragmentManager(), fragments);
        taskPager.setAdapter(pagerAdapter);
        // Page and tab both follow initialTab; a value other than 0 or 1 moves the pager but
        // checks no tab.
        taskPager.setCurrentItem(initialTab);
        if (initialTab == 0) {
            taskTabGroup.check(R.id.rbNoobTask);
        } else if (initialTab == 1) {
            taskTabGroup.check(R.id.rbDayTask);
        }
    }

    private void signIn() {
        // Sends no request body. Error code 40003 shows the already-signed dialog, other errors a
        // toast, and transport failure the failure dialog.
        ServiceFactory.create(ApiService.class).goSign(true, this, null, new ErrorCallback<GoSignResult>() {

            @Override
            public void onError(int code, String errorMessage) {
                if (code == 40003) {
                    ensureLoadingDialog();
                    loadingDialog.showAutoDismiss(OperationResult.ALREADY_SING);
                } else {
                    showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(GoSignResult response) {
                ensureLoadingDialog();
                // After a successful sign-in the state is queried again with false as the flag,
                // whereas onResume passes true.
                loadingDialog.showAutoDismiss(OperationResult.SING_SUCCESS);
                // 签到成功后重新查询任务状态
                loadTaskState(false);
            }

            @Override
            public void onFailure(String message, Exception e) {
                ensureLoadingDialog();
                loadingDialog.showAutoDismiss(OperationResult.SING_FAILE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first show after initData.
        loadTaskState(true);
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_task_center;
    }

    /**
     * 查询用户任务的完成状态
     */
    private void loadTaskState(boolean useCache) {
        // The flag is passed straight through as the first argument of queryTaskState.
        ServiceFactory.create(ApiService.class).queryTaskState(useCache, this, null, new ErrorCallback<QueryTaskStateResult>() {

            @Override
            public void onError(int code, String errorMessage) {
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(QueryTaskStateResult queryTaskStateResult) {
                Map<String, QueryTaskStateResult.ExeCount> customerInfoTask = queryTaskStateResult.getCustomerInfoTask();
                // A null or empty map leaves both fragments and queryResults unchanged.
                if ((customerInfoTask != null) && (customerInfoTask.size() > 0)) {
                    if (queryResults.size() > 0) {
                        queryResults.clear();
                    }
                    queryResults.add(queryTaskStateResult);

                    // 初始化日常任务
                    dayTaskFragment.showExeCounts(customerInfoTask);

                    // 初始化新人任务
                    noobTaskFragment.showTaskStates(customerInfoTask);
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
                showToast(message);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        taskPager = findViewById(R.id.vpCenterTask);
        taskTabGroup = findViewById(R.id.rgTaskCenter);
        dayTaskTab = findViewById(R.id.rbDayTask);
        noobTaskTab = findViewById(R.id.rbNoobTask);
        toolbar.setTitleText("");
        Intent intent = getIntent();
        // Without an intent or the extra, initialTab stays 0.
        if (intent != null) {
            // 0选中新人任务，1选中日常任务
            initialTab = intent.getIntExtra("key_task_center", 0);
        }
        // initPages needs taskPager and taskTabGroup, which are found above.
        initPages();
        bindListeners();
    }
}
