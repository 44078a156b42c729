/*
 * Runnable that reposts itself to a main-looper Handler once a second while CaptchaTimer's end
 * time lies ahead. The button's text at construction is kept as the label restored at the end.
 */
package com.calnovex.beauty.core.ui.user.countdown;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Counts the button down to CaptchaTimer's end time once a second: disabled and showing the
 * seconds left, then enabled again with its original label.
 */
public class CodeCountdown implements Runnable {
    private final TextView button;
    private final CharSequence label;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CodeCountdown(TextView button) {
        this.button = button;
        this.label = button.getText();
    }

    public void start() {
        // Removing pending posts first keeps repeated start calls from stacking several
        // self-posting loops.
        handler.removeCallbacks(this);
        run();
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        long left = CaptchaTimer.getEndTime() - System.currentTimeMillis();
        if (left > 0) {
            button.setEnabled(false);
            // Rounds up, so 1500 ms left shows 2 and 1 ms left shows 1; zero never appears,
            // because the label returns instead.
            button.setText(((left + 999) / 1000) + "秒后重新获取");
            handler.postDelayed(this, 1000);
        } else {
            button.setEnabled(true);
            button.setText(label);
        }
    }
}
