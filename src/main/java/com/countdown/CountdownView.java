package com.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时：在给定时长内从 count 数到 0
 */
public class CountdownView extends TextView {
    private long timeLength;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }

    public void startCountDown(int count) {
        tick(count, count > 0 ? timeLength / count : 0);
    }

    private void tick(final int left, final long step) {
        setText(String.valueOf(left));
        if (left > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    tick(left - 1, step);
                }
            }, step);
        }
    }
}
