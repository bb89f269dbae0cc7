package com.obraren.vipgift.main.mall;

import android.text.TextUtils;

import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.mall.dialog.CommonProblemHintDialog;

/**
 * 拆红包后的活动弹窗：有活动时去活动页，否则说明拆到的金额
 */
class ActivityDialogRunnable implements Runnable {
    final OpenRedpacketActivity activity;
    final boolean isSuccess;
    final double mycountPrice;
    final String jumpUrl;
    final String popTitle;

    ActivityDialogRunnable(OpenRedpacketActivity openActivity, boolean success, double price, String url, String title) {
        activity = openActivity;
        isSuccess = success;
        mycountPrice = price;
        jumpUrl = url;
        popTitle = title;
    }

    @Override
    public void run() {
        if (isSuccess && !TextUtils.isEmpty(jumpUrl)) {
            NavigationUtils.navigation(jumpUrl, activity);
            activity.finish();
        } else {
            CommonProblemHintDialog.show(activity, TextUtils.isEmpty(popTitle) ? "拆红包成功" : popTitle,
                    "获得" + PriceFormatUtils.tranDoubleToString(mycountPrice) + "元返利，确认收货后到账");
        }
    }
}
