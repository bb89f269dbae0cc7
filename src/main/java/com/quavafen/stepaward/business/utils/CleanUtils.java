package com.quavafen.stepaward.business.utils;

import com.blankj.utilcode.util.Utils;
import com.gmiles.cleaner.CleanerActivity;

import unnamed.ChargeActionUtils;

/**
 * The cleaner pages opened from web pages, where no activity is at hand.
 */
public class CleanUtils {

    public static void openPowerSaving() {
        ChargeActionUtils.openPowerSaving(Utils.getApp());
    }

    public static void openOneKeyClean() {
        ChargeActionUtils.openClean(Utils.getApp(), false);
    }

    public static void openCleanResult(int coin, long cleanedBytes) {
        CleanerActivity.start(Utils.getApp(), "清理完成");
    }
}
