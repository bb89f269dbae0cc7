package com.quavafen.stepaward.business.utils;

import com.blankj.utilcode.util.Utils;
import com.gmiles.cleaner.CleanerActivity;

import unnamed.ChargeActionUtils;

/**
 * The cleaner SDK's pages, opened from the application.
 */
public class CleanUtils {

    public static void openPowerSaving() {
        ChargeActionUtils.openPowerSaving(Utils.getApp());
    }

    public static void openOneKeyClean() {
        ChargeActionUtils.openClean(Utils.getApp(), false);
    }

    /**
     * The clean's result page, with the coins the clean earned.
     */
    public static void openCleanResult(int coin, long size) {
        CleanerActivity.start(Utils.getApp(), "清理完成 +" + coin + "金豆");
    }
}
