/*
 * Wraps an Android CountDownTimer so that one listener hears each tick and the finish, plus a
 * cancel, which the platform timer does not report.
 */
package com.zallelin.jclifexd.utils;

import android.os.CountDownTimer;

/**
 * A count down that reports each step, its end, and a cancel.
 */
public class CustomCountDownTimer {

    public interface TimerTickListener {
        void onTick(long millisUntilFinished);

        void onFinish();

        void onCancel();
    }

    private final CountDownTimer timer;
    private final TimerTickListener listener;

    public CustomCountDownTimer(long millisInFuture, long interval, final TimerTickListener listener) {
        this.listener = listener;
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
        // onCancel fires on every cancel, whether or not the timer was started or has already
        // finished, and only after the platform timer is stopped.
        listener.onCancel();
    }
}
