/*
 * Runs a button through an SMS-code countdown: each tick disables it and shows the whole seconds
 * left, and onFinish re-enables it with its earlier label.
 */
package com.dorronor.waimaibiz.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.mirara.waimaibiz.R;

/** SMS-code countdown: the button is disabled and shows the seconds left, then gets its text back. */
public class VerifyCodeTimer extends CountDownTimer {
    private final Button button;
    private final Context context;
    private final CharSequence text;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval, Button button, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.context = context;
        // Read at construction, so build the timer while the button shows its normal label.
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division rounds down, so 59 999 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + context.getString(R.string.秒));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
