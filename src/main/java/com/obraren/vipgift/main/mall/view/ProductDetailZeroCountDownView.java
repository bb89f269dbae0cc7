/*
 * Counts down to an activity end time, measured against the server clock, and shows HH:MM:SS
 * followed by an activity-end suffix. There is no day cutoff: any positive remainder becomes an
 * hour-based countdown, so hours can pass 24. countDownEndTime splits the remaining seconds into
 * fields, and showCouponResidueTime stores them and queues a one-second message on mHandler.
 * computeTime then steps the fields down. Detaching drops the queued message, and attaching
 * restarts only once an end time has been set.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obraren.vipgift.base.utils.ServiceTimeHelper;

public class ProductDetailZeroCountDownView extends AppCompatTextView {
    public ProductDetailZeroCountDownView(Context context) {
        this(context, null);
    }

    public ProductDetailZeroCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailZeroCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private final int HANDLER_MAG_COUPON_COUNT_DOWN = 1;
    Handler mHandler = new ZeroCountDownHandler(this);

    private long mEndTime;

    public void countDownEndTime(long endTime) {
        mEndTime = endTime;
        int mSecond;// 秒
        int mMinute;// 分
        int mHour;// 小时
        // Truncating division. For example, 90061 s left gives 25 h 1 min 1 s, shown as 25:01:01.
        long allSecond = (endTime - ServiceTimeHelper.getInstance().getServiceTime()) / 1000;

        if (allSecond <= 0) {
            //过期
            setText("活动已过期");
            // The zeros only cancel any queued tick. The call returns before setting text, so the
            // expired label set above stays.
            showCouponResidueTime(0, 0, 0);
        } else {
            mSecond = (int) (allSecond % 60);
            long minute = allSecond / 60;
            mMinute = (int) (minute % 60);
            long hour = minute / 60;
            mHour = (int) (hour);
            showCouponResidueTime(mHour, mMinute, mSecond);
        }
    }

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
        // Values whose text is not exactly two characters get a "0" prefix, so 5 becomes 05.
        String residueTime = ""
                + (String.valueOf(mHour).length() == 2 ? mHour : ("0" + mHour)) + ":" +
                (String.valueOf(mMinute).length() == 2 ? mMinute : ("0" + mMinute)) + ":" +
                (String.valueOf(mSecond).length() == 2 ? mSecond : ("0" + mSecond)) + "后活动结束";
        setText(residueTime);

    }


    /**
     * Steps the stored time back one second with borrow, so 10:00:00 becomes 09:59:59. On reaching
     * zero it shows the expired label and stops queuing ticks.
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

        // This check comes after the decrement, so the display goes from 00:00:01 straight to the
        // expired label without ever showing 00:00:00.
        if (mHour == 0 && mMinute == 0 && mSecond == 0) {
            mHandler.removeMessages(HANDLER_MAG_COUPON_COUNT_DOWN);
            String residueTime = "活动已过期";
            setText(residueTime);
            return;
        }


        String residueTime = ""
                + (String.valueOf(mHour).length() == 2 ? mHour : ("0" + mHour)) + ":" +
                (String.valueOf(mMinute).length() == 2 ? mMinute : ("0" + mMinute)) + ":" +
                (String.valueOf(mSecond).length() == 2 ? mSecond : ("0" + mSecond)) + "后活动结束";
        setText(residueTime);
        mHandler.sendEmptyMessageDelayed(HANDLER_MAG_COUPON_COUNT_DOWN, 1000);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the queued tick keeps the countdown from updating a detached view.
        if (mHandler != null) {
            mHandler.removeMessages(HANDLER_MAG_COUPON_COUNT_DOWN);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHandler != null) {
            // The guard skips a view that never received an end time, so a fresh view keeps
            // whatever text it had.
            if (mEndTime>0) {
                countDownEndTime(mEndTime);
            }
        }
    }


}
