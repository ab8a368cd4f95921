/*
 * Drives a simulated progress value from 0 toward 100 on the main thread while a card is being
 * opened, reporting each value to a listener. The single instance needs init() before start(),
 * since every call is ignored while no handler exists. start raises a target by 9 at a time and
 * ticks the shown value up to it, pausing ten seconds between steps. finish() lifts the target to
 * 100 so the value climbs to the end and everything resets.
 */
package com.obrinor.justgo.lib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obrinor.weconexbaselibrary.input.Logger;

/*
 * 用于在开通交通卡期间，模拟一个假的进度，以模拟进度条的体验
 */
public class OpenCardProgressManager {

    private static final float MAX_PROGRESS_STEPS = 10.0F;// 最大虚拟步长
    /** 每次增长的虚拟步长幅度 */
    private static final float STEP_INCREMENT = (float)90 / MAX_PROGRESS_STEPS;
    private static final int TICK_DELAY_MS = 200;
    /**
     * Pause after a step's target is reached before the next step raises it.
     */
    private static final int TIMEOUT_MS = 10000; // 虚拟整个前段开卡流程地超时时间
    private static final int MSG_START = 0;
    private static final int MSG_FINISH = 1;
    private static final int MSG_TIMEOUT = 2;
    private static final int MSG_TICK = 3;
    private static final String TAG = "OpenCardProgressHandler";
    private ProgressHandler progressHandler;

    private OpenCardProgressManager() {
    }

    public static final OpenCardProgressManager INSTANCE = new OpenCardProgressManager();


    public void init(Context context) {
        // Bound to the main looper, so handleMessage and every onProgress call run on the main
        // thread.
        progressHandler = new ProgressHandler(context.getMainLooper());
    }


    public void finish() {
        if (progressHandler != null) {
            progressHandler.sendEmptyMessage(MSG_FINISH);
        }
    }


    /**
     * After release every call is a no-op until init is called again.
     */
    public void release() {
        cancel();
        progressHandler = null;
    }

    public void start(ProgressListener listener) {
        if (progressHandler != null) {
            progressHandler.start(listener);
        }
    }

    public void cancel() {
        if (progressHandler != null) {
            progressHandler.reset();
        }
    }

    private class ProgressHandler extends Handler {
        // 虚拟步长累计次数
        private float stepCount;

        /** 目标进度，UI进度逐步递增到此值 */
        private int toProgress;
        // 当前开卡进度的累加次数，主要是中间更新进度条UI
        private int tickCount;

        ProgressHandler(Looper looper) {
            super(looper);
        }

        private ProgressListener listener;

        /**
         * Counters are reset and a start message is queued; cancel() first removes messages left
         * from an earlier run.
         */
        public void start(ProgressListener listener) {
            this.listener = listener;
            stepCount = 0;
            toProgress = 0;
            tickCount = 0;  // 重置进度
            sendEmptyMessage(MSG_START);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive with no listener set are dropped.
            if (null == listener)
                return;
            switch (msg.what) {
                case MSG_START:
                case MSG_TIMEOUT:
                    // stepCount passes this check for values 0 to 10, so the target rises eleven
                    // times to 99. It never reaches 100 without finish().
                    if (stepCount <= MAX_PROGRESS_STEPS) {
                        stepCount++;
                        toProgress = (int)(toProgress + STEP_INCREMENT);
                        Logger.logError(TAG, "--------------------toProgress->" + toProgress);
                        sendEmptyMessage(MSG_TICK);
                    } else {
                        Logger.logError(TAG, "--------------------count->" + stepCount);
                    }
                    break;
                case MSG_TICK:
                    ++tickCount;
                    // The shown value climbs by one every 200 ms. For a target of 9 it reports 1
                    // to 8 here, then 9 in the else branch, taking about 1.6 s.
                    if (tickCount < toProgress) {
                        listener.onProgress(tickCount);
                        sendEmptyMessageDelayed(MSG_TICK, TICK_DELAY_MS);
                    } else { // 到达上线之后，设置上线progress，开卡尽快完成并发出finish消息，继续做更新进度条操作
                        tickCount = toProgress;
                        listener.onProgress(toProgress);
                        // After ten seconds MSG_TIMEOUT raises the target by another step.
                        sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);
                    }

                    // Reachable only after finish() set the target to 100; reset then drops the
                    // timeout just queued.
                    if (this.tickCount == 100) { // 进度到达100，结束
                        Logger.logError(TAG, "---------------finish------>" + tickCount);
                        // 发送finish消息之后，在此之内不应再继续刷新进度
                        reset();
                    }
                    break;
                case MSG_FINISH:
                    Logger.logError(TAG, "--------------------MSG_FINISH->" + tickCount);
                    toProgress = 100;
                    // Pending ticks are removed before one new tick is sent, so a single tick
                    // chain climbs from the current value to 100.
                    removeMessages(MSG_TIMEOUT); // 首先取消超时ui更新消息
                    removeMessages(MSG_TICK);  // 避免最大更新UI进度之后又继续把ui进度更新到超过100了
                    sendEmptyMessage(MSG_TICK);
                    break;
            }
        }

        public void reset() {
            Logger.logError(TAG, "---------------destroy------>");
            removeMessages(MSG_TIMEOUT);
            removeMessages(MSG_TICK);
            removeMessages(MSG_START);
            removeMessages(MSG_FINISH);
            stepCount = 0;
            toProgress = 0;
            tickCount = 0;
        }
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
