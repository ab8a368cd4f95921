/*
 * Shows the newcomer task list in an UnderLineListView through a TaskCenterAdapter.
 * onCreateContent adds the fixed rows, binds them and installs a click handler that dispatches on
 * the task code. Sign-in goes to a callback set by the host, invite opens the friend-invite
 * activity found through ActivityRouter, and code 59999 opens a game picker whose choice starts a
 * game and opens its web page. The host later pushes task states through showTaskStates, which
 * attaches each state to the rows whose code matches.
 */
package com.obrinor.justgo.lib.ui.common.property.task;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.TaskCenterAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.base.BaseToolbarFragment;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;
import com.obrinor.justgo.lib.entity.TaskCenterBean;
import com.obrinor.justgo.lib.entity.params.StartGameParam;
import com.obrinor.justgo.lib.entity.result.QueryTaskStateResult;
import com.obrinor.justgo.lib.entity.result.StartGameResult;
import com.obrinor.justgo.lib.result.ResultCallback;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.ToastUtils;
import com.obrinor.justgo.lib.view.UnderLineListView;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import cwh.slide.SlideRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新人任务
 */
public class NoobTaskFragment extends BaseToolbarFragment {

    // ----------- 样式
    private UnderLineListView taskListView;
    // ----------- 数据
    private TaskCenterAdapter noobAdapter;
    /**
     * Row model given to the adapter through setData; addTask appends to it and updateTaskCount
     * changes entries in place.
     */
    private List<TaskCenterBean> taskBeans = new ArrayList<>();
    // ----------- 签到
    public interface SignCallback {
        /**
         * Called when the sign-in task row is tapped.
         */
        void onSign();
    }

    /**
     * Set by the host through setSignCallback; while it is null, sign-in taps are ignored.
     */
    private SignCallback signCallback;
    /**
     * Replaced each time showLotteryDialog runs; startGame dismisses the current one.
     */
    private Dialog       lotteryDialog;

    // 抽奖或者游戏
    private StartGameParam startGameParam = new StartGameParam();

    /**
     * noobAdapter must already exist; it is given the same list that addTask filled.
     */
    private void bindAdapter() {
        taskListView.setAdapter(noobAdapter);
        noobAdapter.setData(taskBeans);
    }

    private void setupItemClicks() {
        noobAdapter.setListener(new ResultCallback() {
            @Override
            public void onResult(int id, String code) {
                // Codes without a case do nothing; 59999 has no break, but it is the last case.
                switch (code) {// 通过任务code来执行不同的动作(做任务或跳转)
                    case "10006":// 签到
                        if (signCallback == null) {
                            return;
                        }
                        signCallback.onSign();
                        break;
                    case "10007":// 邀请好友
                        // The activity class is resolved through ActivityRouter by type rather
                        // than named here.
                        com.blankj.utilcode.util.ActivityUtils.startActivity(getActivity(), ActivityRouter.getInstance().getActivityClass(
                                ActivityType.ACR_FRIEND_INVITE));
                        break;
                    case "59999":// 抽奖或者游戏
                        showLotteryDialog();
                }
            }
        });
    }

    /**
     * 显示抽奖或游戏选择对话框
     */
    private void showLotteryDialog() {
        // The first button starts game id lottery and the second luckydraw; both go through
        // startGame, which closes this dialog.
        lotteryDialog = DialogUtils.createGameSelectDialog(getContext(), new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                startGame("lottery");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGame("luckydraw");
            }
        });
        lotteryDialog.show();
    }

    /**
     * 资源id
     */
    @Override
    protected Integer getFooterId() {
        return R.layout
                .fragment_task_noob;
    }

    @Override
    protected Integer getHeaderId() {
        return null;
    }

    @Override
    protected void onCreateContent(
            Bundle savedInstanceState,
            ViewGroup parent,
            SlideRefreshLayout refreshLayout,
            View contentView) {
        // The list is looked up in the content container. Pull-to-refresh and load-more are
        // switched off, which matches the empty onRefresh and onLoadMore.
        taskListView = (UnderLineListView) getContentContainer().findViewById(R.id.lvNoobTask);
        refreshLayout.setUserAllowRefresh(false);
        refreshLayout.setUserAllowLoadMore(false);

        // The adapter is created first, then rows are added, bound and given the click handler;
        // bindAdapter and setupItemClicks both need noobAdapter.
        noobAdapter = new TaskCenterAdapter(getActivityHost());
        // 签到/邀请好友 两个任务
        addTask(
                R.mipmap.my_icon_daytask_sign,
                "",
                "",
                R.mipmap.home_icon_zhuanlichengtitle,
                "",
                "");
        addTask(
                R.mipmap.my_icon_daytask_share,
                "",
                "",
                R.mipmap.home_icon_zhuanlichengtitle,
                "",
                "");
        bindAdapter();
        setupItemClicks();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    /**
     * 显示各种新人任务完成状态
     */
    public void showTaskStates(Map<String, QueryTaskStateResult.ExeCount> map) {
        // Needs onCreateContent to have run, since taskListView and noobAdapter are set there. The
        // divider is reapplied on every call, and the adapter is notified once after all entries.
        taskListView.setDivider(getResources().getDrawable(R.drawable.list_item_divider));
        taskListView.setDividerHeight(1);
        for (Map.Entry<String, QueryTaskStateResult.ExeCount> entry : map.entrySet()) {
            applyTaskState(entry.getKey(), entry.getValue());
        }
        noobAdapter.notifyDataSetChanged();
    }

    /**
     * 为某一项任务绑定完成状态
     *
     * @param key   接口中状态码，依据不同状态码对应不同任务
     * @param value 任务完成的状态，包括次数等
     */
    private void applyTaskState(String key, QueryTaskStateResult.ExeCount value) {
        // 不同任务对应接口不同的code(不同的状态码)
        int index;
        // Only an index is chosen here; rows are later matched by code, not by this index.
        switch (key) {
            case "10004":
                index = 5;
                break;
            case "10005":
                index = 6;
                break;
            case "10006":// 签到
                index = 0;
                break;
            case "10007":// 邀请好友
                index = 1;
                break;
            case "20001":
                index = 7;
                break;
            case "50001":
                index = 2;
                break;
            case "50002":
                index = 3;
                break;
            case "59999":// 游戏或者抽奖
                index = 4;
                break;
            default:index = -1;
        }
        // Only the five codes mapped to 0-4 reach updateTaskCount, e.g. 10006 gives 0 and passes,
        // while 10004, 10005, 20001 and unknown keys are dropped.
        if ((index == 0) || (index == 1) || (index == 2) || (index == 3) || (index == 4)) {
            updateTaskCount(key, value);
        }
    }

    /**
     * 新增任务
     */
    private void addTask(
            int iconId,
            String name,
            String awardDetail,
            int awardIconId,
            String btnText,
            String code) {
        // Rows appear in the list in the order they are added.
        TaskCenterBean taskBean = new TaskCenterBean();
        taskBean.setTaskIcon(iconId);// 任务图标
        taskBean.setTaskName(name);// 任务内容名称
        taskBean.setTaskAwardDetail(awardDetail);// 奖励详情
        taskBean.setTaskAwardIcon(awardIconId);// 奖励图标
        taskBean.setBtnText(btnText);// 按钮文字
        taskBean.setCode(code);// 任务code
        taskBeans.add(taskBean);
    }

    /**
     * 更新任务完成状态
     */
    private void updateTaskCount(String code, QueryTaskStateResult.ExeCount value) {
        // Every row with an equal code gets the state, so duplicate codes are all updated; row
        // codes must be non-null because equals is called on them.
        for (TaskCenterBean bean : taskBeans) {
            if (bean.getCode().equals(code)) {
                bean.setTaskBean(value);
            }
        }
    }

    private void startGame(String gameId) {
        // Assumes lotteryDialog exists, which holds because only the dialog's buttons call this.
        // The code in the shared param is overwritten on each call.
        lotteryDialog.dismiss();
        startGameParam.setCode(gameId);
        ServiceFactory.create(ApiService.class).startGame(true, getActivityHost(), startGameParam, new ErrorCallback<StartGameResult>() {
            @Override
            public void onSuccess(StartGameResult result) {
                // A null result opens nothing; otherwise the launch URL and the name go to the web
                // page.
                if (result != null) {
                    String url = result.getLaunchUrl();
                    String name = result.getName();
                    openWebPage(url, name);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                ToastUtils.show(getContext(), errorMessage);
            }

            @Override
            public void onFailure(String message, Exception e) {
                ToastUtils.show(getContext(), message);
            }
        });
    }

    /**
     * 跳转到指定web页面
     */
    private void openWebPage(String url, String title) {
        // The URL and title are passed under the extra keys url and title.
        Intent intent = new Intent(getContext(), JustGoWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        getContext().startActivity(intent);
    }

    @Override
    public void onLoadMore() {}

    @Override
    public void onRefresh() {}

    /**
     * 设置签到任务的回调
     */
    public void setSignCallback(SignCallback signCallback) {
        this.signCallback = signCallback;
    }
}
