/*
 * A button that runs a 60-second countdown on a background thread once startCountdown is called.
 * The thread sends a tick message each second and a reset message at the end. A Handler made with
 * the button applies both to the view, disabling it and showing the seconds left, then re-enabling
 * it with a retry label. stopCountdown clears the running flag, so the loop ends after its current
 * sleep.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

public class GetMessageButton extends Button {
    /**
     * Message codes that tell ticks from resets; only the fact that they differ matters.
     */
    private final int tickMessage = 1245843;
    private final int resetMessage = 160579;
    private Handler handler;
    /**
     * Loop condition for the worker thread, written by start and stop on the caller's side.
     */
    private boolean running = true;
    private Thread countdownThread;
    private Runnable countdownTask;
    private int secondsLeft;
    private String originalText;

    public GetMessageButton(Context context) {
        super(context);
        initCountdown();
    }

    public GetMessageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCountdown();
    }

    public GetMessageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCountdown();
    }

    private void initCountdown() {
        secondsLeft = 60;
        originalText = (String) getText();
        // Created without a looper argument, the Handler binds to the constructing thread's
        // looper, so the view is updated only on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                if (what == tickMessage) {
                    setEnabled(false);
                    setSelected(true);
                    setText(secondsLeft + "");
                } else if (what == resetMessage) {
                    setEnabled(true);
                    setSelected(false);
                    setText("重新获取");
                    // A finished Thread cannot be started again, so a new one is made ready for
                    // the next startCountdown.
                    countdownThread = new Thread(countdownTask);
                }
            }
        };
        countdownTask = new Runnable() {
            public void run() {
                // Ticks show 60 down to 0, one per second. The loop breaks once the count drops
                // below zero and a reset follows, about 61 seconds in all.
                while (running) {
                    try {
                        handler.sendEmptyMessage(tickMessage);
                        Thread.sleep(1000);
                        secondsLeft--;
                        if (secondsLeft < 0) break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(resetMessage);
                    }
                }
                handler.sendEmptyMessage(resetMessage);
            }
        };
        countdownThread = new Thread(countdownTask);
    }

    public void stopCountdown() {
        running = false;
        setEnabled(true);
    }

    public void startCountdown() {
        running = true;
        secondsLeft = 60;
        setEnabled(false);
        countdownThread.setDaemon(true);
        // A countdown already running is not started again, though the count reset above still
        // applies to it.
        if (countdownThread.isAlive()) return;
        countdownThread.start();
    }
}
