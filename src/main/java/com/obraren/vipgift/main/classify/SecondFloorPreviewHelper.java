package com.obraren.vipgift.main.classify;

import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftTwoLevelHeaderSmartRefreshLayout;

/**
 * 首页二楼的预览：有二楼配置时，每台设备只预览一次（内容落到二楼再收回）
 */
public class SecondFloorPreviewHelper {

    static final String KEY_SECOND_FLOOR_PREVIEWED = "second_floor_previewed";

    public static boolean needPreviewSecondFloor() {
        return AppConfigManager.getInstance().getTwoLevelConfig() != null
                && !PreferenceHelper.getDefaultSharedPreference(AppContextHolder.getApplicationContext())
                .getBoolean(KEY_SECOND_FLOOR_PREVIEWED, false);
    }

    /**
     * 预览一次；二楼未开启时不预览，返回 false
     */
    public static boolean previewSecondFloor(VipgiftTwoLevelHeaderSmartRefreshLayout layout) {
        if (layout == null || !layout.isEnableTwoLevel()) {
            return false;
        }
        layout.previewSecondFloor();
        PreferenceHelper preference = PreferenceHelper.getDefaultSharedPreference(AppContextHolder.getApplicationContext());
        preference.putBoolean(KEY_SECOND_FLOOR_PREVIEWED, true);
        preference.commit();
        return true;
    }
}
