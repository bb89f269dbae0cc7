/*
 * Shows the time left until an end timestamp, measured against the server clock from
 * ServiceTimeHelper. countDownEndTime sorts the remainder into three cases. Time already past
 * shows an expired label. Up to one day starts a ticking HH:MM:SS countdown. More than a day shows
 * a whole-day count with no ticking. While ticking, the hour, minute and second fields are stepped
 * down by computeTime, and a message is queued one second ahead on mHandler. Detaching drops the
 * queued message, and attaching recomputes from the stored end time.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obraren.vipgift.base.utils.ServiceTimeHelper;

public class NormalCountDownTextView extends AppCompatTextView {
    public NormalCountDownTextView(Context context) {
        this(context, null);
    }

    public NormalCountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * This is the one message id for every tick. showCouponResidueTime removes it before sending,
     * so a restart does not queue a second tick.
     */
    private final int HANDLER_MAG_COUPON_COUNT_DOWN = 1;
    Handler mHandler = new NormalCountDownHandler(this);

    /**
     * The end time is kept so onAttachedToWindow can recompute from the server clock after the
     * view is detached and reattached.
     */
    private long mEndTime;
    public void countDownEndTime(long endTime) {
        mEndTime = endTime;
        int mSecond;// 秒
        int mMinute;// 分
        int mHour;// 小时
        // Integer division truncates. For example, 1500 ms left gives 1 second, while 900 ms gives
        // 0 and is treated as expired.
        long allSecond = (endTime - ServiceTimeHelper.getInstance().getServiceTime()) / 1000;

        if (allSecond <= 0) {
            // The zeros reset the fields and cancel any queued tick. The call returns before
            // setting text, so the label set next is the one that stays.
            showCouponResidueTime(0, 0, 0);
            setText("已失效");
        } else if (allSecond <= 24 * 60 * 60) {
            mSecond = (int) (allSecond % 60);
            long minute = allSecond / 60;
            mMinute = (int) (minute % 60);
            long hour = minute / 60;
            mHour = (int) (hour);
            showCouponResidueTime(mHour, mMinute, mSecond);
        } else {
            // The day count is truncated, so 1.9 days reads as 1.
            String day = allSecond / (24 * 60 * 60) + "天后过期";
            setText(day);
        }
    }

    /**
     * These fields hold the live countdown state: written by showCouponResidueTime and decremented
     * by computeTime.
     */
    private int mSecond;// 秒
    private int mMinute;// 分
    private int mHour;// 时

    private void showCouponResidueTime(int hour, int minute, int second) {

        mHour = hour;
        mMinute = minute;
        mSecond = second;

        if (mHour <= 0 && mMinute <= 0 && mSecond <= 0) {
            mHandler.removeMessages(HANDLER_MAG_COUPON_COUNT_DOWN);
            return;
        }
        mHandler.removeMessages(HANDLER_MAG_COUPON_COUNT_DOWN);
        mHandler.sendEmptyMessageDelayed(HANDLER_MAG_COUPON_COUNT_DOWN, 1000);
        // Any value whose decimal text is not exactly two characters gets a "0" prefix. So 7
        // becomes 07, and 24 stays 24.
        String residueTime = "剩余 "
                + (String.valueOf(mHour).length() == 2 ? mHour : ("0" + mHour)) + ":" +
                (String.valueOf(mMinute).length() == 2 ? mMinute : ("0" + mMinute)) + ":" +
                (String.valueOf(mSecond).length() == 2 ? mSecond : ("0" + mSecond));
        setText(residueTime);

    }


    /**
     * Steps the stored time back one second, borrowing from minutes and hours: 01:00:00 becomes
     * 00:59:59. On reaching zero it shows the expired label and queues nothing more. Otherwise it
     * redraws and queues the next tick.
     */
    final void computeTime() {

        mSecond--;

        if (mSecond < 0) {
            mMinute--;
            mSecond = 59;

            if (mMinute < 0) {
                mMinute = 59;
                mHour--;
            }
        }

        if (mHour == 0 && mMinute == 0 && mSecond == 0) {
            mHandler.removeMessages(HANDLER_MAG_COUPON_COUNT_DOWN);
            String residueTime = "已失效";
            setText(residueTime);
            return;
        }


        String residueTime = "剩余 "
                + (String.valueOf(mHour).length() == 2 ? mHour : ("0" + mHour)) + ":" +
                (String.valueOf(mMinute).length() == 2 ? mMinute : ("0" + mMinute)) + ":" +
                (String.valueOf(mSecond).length() == 2 ? mSecond : ("0" + mSecond));
        setText(residueTime);
        mHandler.sendEmptyMessageDelayed(HANDLER_MAG_COUPON_COUNT_DOWN, 1000);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            // Removing the queued tick stops the countdown from updating a view that is off
            // screen.
            mHandler.removeMessages(HANDLER_MAG_COUPON_COUNT_DOWN);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHandler != null) {
            // This recomputes from the server clock rather than resuming the saved fields, so time
            // spent detached is counted.
            countDownEndTime(mEndTime);
        }
    }
}
