/*
 * Drives a ProgressBar whose maximum is fixed at 100 and forwards every value to an optional
 * Listener.
 */
package com.obrinor.justgo.lib.utils;

import android.widget.ProgressBar;

/**
 * 控制进度条：设置进度并通知监听，到100时回调完成
 */
public class ProgressController {

    public interface Listener {
        void onProgress(int percent);

        void onFinish();
    }

    private final ProgressBar progressBar;
    private Listener listener;

    public ProgressController(ProgressBar progressBar) {
        this.progressBar = progressBar;
        progressBar.setMax(100);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void reset() {
        setProgress(0);
    }

    public void setProgress(int percent) {
        progressBar.setProgress(percent);
        if (listener != null) {
            listener.onProgress(percent);
            // onFinish fires on each call with exactly 100, so setting 100 twice reports two
            // finishes. With no listener only the bar changes.
            if (percent == 100) {
                listener.onFinish();
            }
        }
    }
}
