package unnamed;

import com.quavafen.stepaward.business.utils.SpUtils;

/**
 * The A/B groups this install is in, as last stored; unset, the default group.
 */
public class AbTestManager {

    public static String getWallpaperGroup() {
        String group = SpUtils.getString("ab_wallpaper_group");
        return group.isEmpty() ? "1" : group;
    }

    public static boolean isAdLoadAb() {
        return SpUtils.getBoolean("ab_ad_load", false);
    }

    public static boolean isChargeDepotAb() {
        return SpUtils.getBoolean("ab_charge_depot", false);
    }

    public static boolean isWithdrawAb() {
        return SpUtils.getBoolean("ab_withdraw", false);
    }
}
