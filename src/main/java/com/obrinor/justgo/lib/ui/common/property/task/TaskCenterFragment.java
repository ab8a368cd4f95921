/*
 * Shows a fixed list of three tasks, lets the user act on each one and can overlay progress data
 * from the server. onCreateContent builds the task beans, hands them to the adapter and installs a
 * click callback that maps a task code to an action: opening a screen, opening the recharge flow,
 * or starting a game through a network call. showExeCounts later writes per-code state into the
 * same beans, so onCreateContent must have run first. startGame reuses one StartGameParam field
 * and overwrites its code on each call.
 */
package com.obrinor.justgo.lib.ui.common.property.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.TaskCenterAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseToolbarFragment;
import com.obrinor.justgo.lib.result.ResultCallback;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.TaskCenterBean;
import com.obrinor.justgo.lib.entity.params.HomeChannelParam;
import com.obrinor.justgo.lib.entity.params.StartGameParam;
import com.obrinor.justgo.lib.entity.result.HomeChannelResult;
import com.obrinor.justgo.lib.entity.result.QueryTaskStateResult;
import com.obrinor.justgo.lib.entity.result.StartGameResult;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardAuthDialogFactory;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.ToastUtils;
import com.obrinor.justgo.lib.view.UnderLineListView;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import cwh.slide.SlideRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 任务中心
 */
public class TaskCenterFragment extends BaseToolbarFragment {

    /**
     * Holds the beans added by addTask. updateTaskState searches this list by code, so later state
     * updates land on these beans.
     */
    private List<TaskCenterBean> tasks = new ArrayList<>();
    private List<HomeChannelResult.ChannelMapBean.HomeMainFunctionBean> mainFunctions = new ArrayList<>();
    private UnderLineListView listView;
    private TaskCenterAdapter taskAdapter;

    /**
     * Reused for every game start. Only its code is set per call, so any other fields keep
     * whatever they held before.
     */
    private StartGameParam startGameParam = new StartGameParam();

    private boolean loaded = true;

    /**
     * Must run after the addTask calls and after taskAdapter exists, otherwise addAll sees an
     * empty list or a null adapter.
     */
    private void bindList() {
        listView.setAdapter(taskAdapter);
        taskAdapter.addAll(tasks);
    }

    private void bindItemClickListener() {
        // The first switch maps the tapped item's code string to a small type number, and the
        // second switch acts on that number. A code outside the six listed leaves type at -1,
        // which no case matches, so the tap does nothing. For example, "10006" is ignored, while
        // "50001" becomes 4 and starts the luckydraw game.
        taskAdapter.setListener(new ResultCallback() {
            @Override
            public void onResult(int position, String code) {
                int type = -1;
                switch (code) {
                    case "10004":
                        type = 0;
                        break;
                    case "10005":
                        type = 1;
                        break;
                    case "10003":
                        type = 2;
                        break;
                    case "20001":
                        type = 3;
                        break;
                    case "50001":
                        type = 4;
                        break;
                    case "50002":
                        type = 5;
                        break;

                }
                switch (type) {
                    case 0://支持NFC时扫卡，否则添加卡
                        // On devices with NFC, the scan screen opens with operate_type 5;
                        // otherwise the add-card screen opens instead.
                        if (NfcHelper.getInstance().isNfcSupported(getContext())) {
                            Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_NFC_SCAN));
                            intent.putExtra("operate_type", 5);
                            startActivitySafely(intent);
                        } else {
                            TaskCenterFragment.this.startActivitySafely(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ADD_CARD)));
                        }
                        break;
                    case 1:
                        // The target activity is not fixed here: BankCardAuthDialogFactory picks
                        // the type from the context, and the router resolves its class.
                        TaskCenterFragment.this.startActivitySafely(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(BankCardAuthDialogFactory.getInstance().getAuthActivityType(getContext()))));
                        break;
                    case 2://实名认证
                        TaskCenterFragment.this.startActivitySafely(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_REAL_NAME_STYLE)));
                        break;
                    case 3:
                        DisplayUtils.openRecharge(getContext());
                        break;
                    case 4://大转盘游戏
                        startGame("luckydraw");
                        break;
                    case 5://刮刮乐游戏
                        startGame("lottery");
                        break;
                }
            }
        });
    }

    /**
     * Takes server results keyed by task code. It needs listView and taskAdapter, so it only works
     * after onCreateContent. Each entry goes through filterTaskState, and the adapter is told to
     * refresh once, after the whole map has been applied. An empty map still sets the divider and
     * triggers one refresh.
     */
    public void showExeCounts(Map<String, QueryTaskStateResult.ExeCount> exeCounts) {
        // 设置分隔器
        listView.setDivider(getResources().getDrawable(R.drawable.list_item_divider));
        listView.setDividerHeight(1);
        for (Map.Entry<String, QueryTaskStateResult.ExeCount> entry : exeCounts.entrySet()) {
            filterTaskState(entry.getKey(), entry.getValue());
        }
        taskAdapter.notifyDataSetChanged();
    }

    /**
     * Only the six codes in the first group are passed on. "10006", "10007", "59999" and any
     * unlisted code are dropped without effect.
     */
    private void filterTaskState(String code, QueryTaskStateResult.ExeCount value) {
        switch (code) {
            case "10003":
            case "10004":
            case "10005":
            case "20001":
            case "50001":
            case "50002":
                updateTaskState(code, value);
                break;
            case "10006":
            case "10007":
            case "59999":
                break;
        }
    }


    /**
     * Every task whose code matches gets the value, so tasks with duplicate codes would all be
     * updated. A code that matches no task changes nothing. Since onCreateContent only adds 10003,
     * 50001 and 50002, state for 10004, 10005 or 20001 finds no bean.
     */
    private void updateTaskState(String code, QueryTaskStateResult.ExeCount value) {
        for (TaskCenterBean task : tasks) {
            if (task.getCode().equals(code)) {
                task.setTaskBean(value);
            }
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    /**
     * 添加静态展示的任务
     */
    private void addTask(int taskIcon, String taskTitle, String taskDesc, int awardIcon, String btnText, String code) {
        // Builds one bean from display data and a code, then appends it to tasks. Click handling
        // and state updates both match on that code.
        TaskCenterBean task = new TaskCenterBean();
        task.setTaskIcon(taskIcon);
        task.setTaskName(taskTitle);
        task.setTaskAwardDetail(taskDesc);
        task.setTaskAwardIcon(awardIcon);
        task.setBtnText(btnText);
        task.setCode(code);
        tasks.add(task);
    }

    public void loadNewTasks() {
        // Requests the new_task channel for the city currently selected in CityConfig. Error and
        // failure messages are shown as short toasts.
        HomeChannelParam channelParam = new HomeChannelParam();
        channelParam.setTypeCode("new_task");
        channelParam.setCityCode(CityConfig.getSelectedCity(getContext()).getCityCode());
        ServiceFactory.create(ApiService.class).getHomeChannel(true, getActivityHost(), channelParam, new ErrorCallback<HomeChannelResult>() {
            @Override public void onSuccess(HomeChannelResult result) {
                result.getChannelMap().getNew_task().size();
            }

            @Override public void onError(int i, String errorDesc) {
                com.blankj.utilcode.util.ToastUtils.showShort(errorDesc);
            }

            @Override public void onFailure(String s, Exception e) {
                com.blankj.utilcode.util.ToastUtils.showShort(s);
            }
        });
    }

    @Override protected boolean isToolbarEnabled() {
        return false;
    }

    @Override protected Integer getHeaderId() {
        return null;
    }


    /**
     * Runs in a set order: find the list view, turn off pull-to-refresh and load-more on the
     * layout, create the adapter, add the three static tasks, then bind them and the click
     * handler.
     */
    @Override protected void onCreateContent(Bundle savedInstanceState, ViewGroup container, SlideRefreshLayout slideRefreshLayout, View contentView) {
        listView = getContentContainer().findViewById(R.id.lvNoobTask);
        slideRefreshLayout.setUserAllowRefresh(false);
        slideRefreshLayout.setUserAllowLoadMore(false);
        taskAdapter = new TaskCenterAdapter(getActivityHost());
        addTask(R.mipmap.earn_icon_newtask_money, "实名认证", "首次赠送2000里程", R.mipmap.home_icon_zhuanlichengtitle, "去实名", "10003");
        addTask(R.mipmap.my_icon_newtask_xiaomali, "第一次玩大转盘", "赠送里程+300", R.mipmap.home_icon_zhuanlichengtitle, "玩游戏", "50001");
        addTask(R.mipmap.my_icon_linetask_guaguaka, "第一次玩刮刮乐", "赠送里程+300", R.mipmap.home_icon_zhuanlichengtitle, "玩游戏", "50002");
        bindList();
        bindItemClickListener();
    }

    /**
     * 界面的布局文件
     */
    @Override protected Integer getFooterId() {
        return R.layout.fragment_task_center;
    }

    @Override public void onRefresh() {}

    @Override public void onLoadMore() {}

    /**
     * 启动游戏
     */
    private void startGame(String gameCode) {
        // Sends the game code (luckydraw or lottery, from the click handler) to the startGame API.
        // On success, a non-null result's launch URL and name open the game screen; a null result
        // is ignored. onError toasts the message, and onFailure toasts its first string argument.
        startGameParam.setCode(gameCode);
        ServiceFactory.create(ApiService.class).startGame(true, getActivityHost(), startGameParam,
                new ErrorCallback<StartGameResult>() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        ToastUtils.showToast(getContext(), errorMessage);
                    }

                    @Override
                    public void onFailure(String errorCode, Exception errorMessage) {
                        ToastUtils.showToast(getContext(), errorCode);
                    }

                    @Override
                    public void onSuccess(StartGameResult taskResult) {
                        if (taskResult != null) {
                            String url = taskResult.getLaunchUrl();
                            String title = taskResult.getName();
                            openGameActivity(url, title);
                        }
                    }
                });
    }

    /**
     * 打开游戏
     */
    private void openGameActivity(String url, String title) {
        // Passes the launch URL and the game name as the url and title extras of the game activity
        // intent.
        Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_GAME));
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        getContext().startActivity(intent);
    }
}
