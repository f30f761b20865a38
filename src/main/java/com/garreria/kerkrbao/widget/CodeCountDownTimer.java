package com.garreria.kerkrbao.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * While it runs, the send-code view is disabled and shows the seconds left; at the end its text
 * comes back and it is enabled again.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private final TextView view;
    private final CharSequence text;

    public CodeCountDownTimer(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setText(text);
        view.setEnabled(true);
    }
}
