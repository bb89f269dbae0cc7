package com.obraren.vipgift.main.mall;

import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.main.mall.dialog.CommonProblemHintDialog;

/**
 * 拆红包后的返现红包弹窗：拆到的金额，以及还有多少返现红包待用
 */
class RedpacketDialogRunnable implements Runnable {
    final OpenRedpacketActivity activity;
    final boolean isSuccess;
    final double mycountPrice;
    final double redTotal;
    final long nextTime;

    RedpacketDialogRunnable(OpenRedpacketActivity openActivity, boolean success, double price, double total, long next) {
        activity = openActivity;
        isSuccess = success;
        mycountPrice = price;
        redTotal = total;
        nextTime = next;
    }

    @Override
    public void run() {
        String tip = "获得" + PriceFormatUtils.tranDoubleToString(mycountPrice) + "元返利";
        if (isSuccess) {
            tip += "，另有" + PriceFormatUtils.tranDoubleToString(redTotal) + "元返现红包待使用，"
                    + (nextTime / 3600000) + "小时后最早的一个到期";
        }
        CommonProblemHintDialog.show(activity, "拆红包成功", tip);
    }
}
