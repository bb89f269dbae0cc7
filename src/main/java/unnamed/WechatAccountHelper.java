package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.business.utils.SharedPrefsHelper;

/**
 * The WeChat account bound to this user: its stored info, empty when none.
 */
public class WechatAccountHelper {

    private static final String KEY_WECHAT_INFO = "key_wechat_info";

    public static boolean isWechatBound(Context context) {
        return !TextUtils.isEmpty(SharedPrefsHelper.getInstance(context).getString(KEY_WECHAT_INFO, ""));
    }

    public static void saveWechatInfo(Context context, String info) {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(context);
        prefs.putString(KEY_WECHAT_INFO, info);
        prefs.commit();
    }
}
