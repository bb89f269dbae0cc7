package com.obraren.vipgift.main.mall;

import android.view.MotionEvent;
import android.view.View;

/**
 * 在电商页面上滑超过一段距离收起标题栏和底栏，下滑展开；触摸照常交给网页
 */
class WebTouchListener implements View.OnTouchListener {
    final CommonMallJumpActivity activity;

    WebTouchListener(CommonMallJumpActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.mTouchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.mTouchDownY < 0) {
                    activity.mTouchDownY = event.getY();
                }
                float dy = event.getY() - activity.mTouchDownY;
                if (!activity.mScorllAnim && !activity.mIsExpand && dy < -activity.mMinScrollY) {
                    activity.startExpandAnim();
                } else if (!activity.mScorllAnim && activity.mIsExpand && dy > activity.mMinScrollY) {
                    activity.startCompressAnim();
                }
                break;
            default:
                activity.mTouchDownY = -1;
                break;
        }
        return false;
    }
}
