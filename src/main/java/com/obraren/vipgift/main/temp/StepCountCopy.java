/*
 * Copy item that builds multi-line text describing the step counter state. It reads the
 * StepCounterCache from StepCounterManager and lays out the current and previous offsets, their
 * record times, and today's step count.
 */
package com.obraren.vipgift.main.temp;

import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.vipgift.base.utils.date.DateFormatter;
import com.obraren.vipgift.base.utils.date.DateStyle;
import com.obraren.vipgift.stepcounter.StepCounterCache;
import com.obraren.vipgift.stepcounter.StepCounterManager;

import java.util.Date;

final class StepCountCopy implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {

    @Override
    public String showTitle() {
        return "当前步数";
    }

    @Override
    public String defaultValue() {
        StepCounterCache stepCounterCache = StepCounterManager.getInstance().getStepCounterCache();
        // With no cache yet, the item gets an empty string instead of the report.
        if (stepCounterCache == null) return "";
        float oldTotal = stepCounterCache.lastStepOffset;
        float total = stepCounterCache.stepOffset;
        // The stepToday values go through new Date(long), so they are treated as epoch
        // milliseconds, and they are shown to the minute.
        String nowDate = DateFormatter.DateToString(new Date(stepCounterCache.stepToday), DateStyle.YYYY_MM_DD_HH_MM);
        String lastDate = DateFormatter.DateToString(new Date(stepCounterCache.lastStepToday), DateStyle.YYYY_MM_DD_HH_MM);
        // %s on the float offsets prints them the way Float.toString does, so an offset of 1234
        // shows as 1234.0.
        return String.format("当前设备启动总步数：%s\n" +
                "上次记录设备启动总步数：%s\n" +
                "当前记录时间：%s\n" +
                "上次记录时间：%s\n" +
                "今日步数：%s", total, oldTotal, nowDate, lastDate, StepCounterManager.getInstance().getCurrentStep());
    }

}
