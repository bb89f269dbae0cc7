/*
 * Shows a dialog that counts down from a given number of milliseconds as mm:ss and dismisses
 * itself when the time runs out. show() starts an inner CountDownTimer. That timer updates the
 * text once a second and calls dismiss() when it finishes. The close button, the timer and any
 * outside caller all go through dismiss(), which reports onDismissed to the listener; the OK
 * button only reports onConfirm. onStop cancels and drops the timer, so the next show() builds a
 * fresh one.
 */
package com.quavafen.charge.module.dialog.countdown;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.charge.R;

public class CountdownDialog extends Dialog {

    private TextView countdownText;
    private CountdownTicker timer;
    private CountdownListener listener = null;
    private long countdownMillis;
    private Activity activity;

    public CountdownDialog(Activity context, long countdownMillis, CountdownListener listener) {
        super(context, R.style.common_dialog_with_dim);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The back key and outside taps cannot close the dialog, so the close button, the timer's
        // end or an explicit dismiss() are the only ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.listener = listener;
        this.countdownMillis = countdownMillis;
        this.activity = context;

        View view = LayoutInflater.from(context).inflate(R.layout.countdown_dialog_layout, null, false);
        countdownText = view.findViewById(R.id.countdown_num);

        View closeBtn = view.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this::onCloseClick);

        View okBtn = view.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(this::onOkClick);

        setContentView(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onOkClick(View v) {
        // The dialog is not dismissed here; the listener decides whether to close it.
        if(listener != null) {
            listener.onConfirm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        super.show();
        startCountdown();
    }

    private void startCountdown() {
        // The timer is kept between shows, and calling cancel before start makes a second show()
        // restart from the full length instead of running two countdowns.
        if (timer == null) {
            timer = new CountdownTicker(countdownMillis, 1000);
        }
        timer.cancel();
        timer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (listener != null) {
            listener.onDismissed();
        }
    }

    public interface CountdownListener {
        void onConfirm();

        void onDismissed();
    }

    private class CountdownTicker extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         */
        public CountdownTicker(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates. For example, 125000 ms gives 125 s, which is 2 minutes
            // and 5 seconds, shown as "02:05". 59999 ms shows "00:59". A minute count of 100 or
            // more prints in full with three digits.
            long second = millisUntilFinished / 1000;
            int minutes = (int) (second / 60);
            int seconds = (int) (second % 60);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(minutes < 10 ? "0" + minutes : minutes + "")
                    .append(":")
                    .append(seconds < 10 ? "0" + seconds : seconds + "");
            countdownText.setText(stringBuilder);
        }

        @Override
        public void onFinish() {
            dismiss();
        }
    }
}
