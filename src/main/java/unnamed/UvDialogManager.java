package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.business.bean.JumpConfigs;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.main.view.UserUVValueDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户价值弹窗：服务端下发一组活动（jumpConfigs）和每天最多弹几次（hasDialogCount）。
 * 回到主页时弹出第一个还没去过的活动；去过的活动（按网页或 SDK 类型认出）不再弹
 */
public class UvDialogManager {

    static final int FUNID_JUMP_CONFIGS = 31003;
    static final String KEY_SHOWN_COUNT = "uv_dialog_shown_count_";

    private static UvDialogManager sInstance;

    JumpConfigs jumpConfigs;

    public static synchronized UvDialogManager getInstance() {
        if (sInstance == null) {
            sInstance = new UvDialogManager();
            sInstance.requestJumpConfigs();
        }
        return sInstance;
    }

    private void requestJumpConfigs() {
        try {
            String url = AccountTokenHelper.getUrl(FUNID_JUMP_CONFIGS, "quMall", DebugFlags.isDebug());
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(AppContextHolder.getApplicationContext());
            Volley.newRequestQueue(AppContextHolder.getApplicationContext()).add(new JsonNetRequest(url,
                    AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), response -> {
                        jumpConfigs = JSON.parseObject(response.toString(), JumpConfigs.class);
                        jumpConfigs.preloadImg();
                    }, error -> error.printStackTrace()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 第一个还没去过的活动，没有时为 null
     */
    public JumpConfigs.JumpConfig findCurrentUserUVValueDialogConfig() {
        if (jumpConfigs == null || jumpConfigs.jumpConfigs == null) {
            return null;
        }
        for (int i = 0; i < jumpConfigs.jumpConfigs.size(); i++) {
            JumpConfigs.JumpConfig config = jumpConfigs.jumpConfigs.get(i);
            if (!config.hasLoad) {
                config.index = i;
                return config;
            }
        }
        return null;
    }

    /**
     * 今天还能弹且有没去过的活动时弹出用户价值弹窗
     *
     * @return 是否弹出了
     */
    public boolean showUserUvValueDialog(Activity activity) {
        JumpConfigs.JumpConfig config = findCurrentUserUVValueDialogConfig();
        if (config == null) {
            return false;
        }
        PreferenceHelper preference = PreferenceHelper.getDefaultSharedPreference(activity);
        String key = KEY_SHOWN_COUNT + DateUtils.getStringDateShort();
        int shown = preference.getInt(key, 0);
        if (shown >= jumpConfigs.hasDialogCount) {
            return false;
        }
        preference.putInt(key, shown + 1);
        preference.commit();
        return UserUVValueDialog.showUserUvValueDialog(activity, config, shown + 1) != null;
    }

    /**
     * 打开了某类 SDK 页面（如签到 scenesdk_sign）：同类活动记为去过
     */
    public void refreshJumpConfigsStatusBuySdkType(String sdkType) {
        if (jumpConfigs == null || jumpConfigs.jumpConfigs == null) {
            return;
        }
        for (JumpConfigs.JumpConfig config : jumpConfigs.jumpConfigs) {
            if (sdkType != null && sdkType.equals(config.sdkType)) {
                config.hasLoad = true;
            }
        }
    }

    /**
     * 打开了某个网页：网页地址含活动的网页类型（urlType）的活动记为去过
     */
    public void refreshJumpConfigsStatusBuyUrlType(String url) {
        if (jumpConfigs == null || jumpConfigs.jumpConfigs == null || url == null) {
            return;
        }
        for (JumpConfigs.JumpConfig config : jumpConfigs.jumpConfigs) {
            if (config.urlType != null && !config.urlType.isEmpty() && url.contains(config.urlType)) {
                config.hasLoad = true;
            }
        }
    }
}
