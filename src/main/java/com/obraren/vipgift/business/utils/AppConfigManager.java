package com.obraren.vipgift.business.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.bean.CommonGuideBean;
import com.obraren.vipgift.business.bean.YouzanPayResultBean;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.main.scenead.ADSdkPageLaunchChecker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.LoginEvent;
import unnamed.PageLaunchChecker;
import unnamed.TwoLevelConfig;

/**
 * The shopping program's settings: the server's configuration (fetched once a start from quMall,
 * kept for the next start) and the values this device sets for itself.
 */
public class AppConfigManager {

    /** debug 工具：点击时把路由复制到剪贴板 */
    public static boolean OPEN_COPY_ROUTE_TO_CLIPBOARD = false;

    /** 配置 */
    static final int FUNID_APP_CONFIG = 30002;
    static final String TEST_ALL_REBATE_CHANNEL = "test_all_rebate";
    private static final String KEY_CONFIG = "app_config";
    private static final String KEY_CHANNEL = "app_channel";
    private static final String KEY_CLOSE_GAME_MODULE = "close_game_module";
    private static final String KEY_VIDEO_VOLUME = "video_volume";
    private static final String KEY_MAIN_BAR_SIZE = "main_bar_size";
    private static final String KEY_COLLECT_TAB_INDEX = "collect_tab_index";
    private static final String KEY_DEBUG_PVERSION = "debug_pversion";
    private static final String KEY_OPEN_TEST_PHONE_ID = "open_test_phone_id";
    private static final String KEY_MODE_TEST_PHONE_ID = "mode_test_phone_id";
    static final String KEY_TWO_LEVEL_CONFIG = "two_level_config";
    static final String KEY_ZERO_BUY_QUALIFICATIONS = "has_zero_buy_new_user_qualifications_key";

    private static AppConfigManager sInstance;

    private final Context mContext;
    private final PreferenceHelper mPreference;
    private JSONObject mConfig;
    private RequestQueue mRequestQueue;

    private AppConfigManager(Context context) {
        mContext = context;
        mPreference = PreferenceHelper.getDefaultSharedPreference(context);
        try {
            mConfig = new JSONObject(mPreference.getString(KEY_CONFIG, "{}"));
        } catch (JSONException e) {
            mConfig = new JSONObject();
        }
    }

    public static synchronized AppConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppConfigManager(AppContextHolder.getApplicationContext());
            sInstance.requestConfig(null);
        }
        return sInstance;
    }

    /**
     * Fetches the server's configuration; the answer replaces the kept one and then goes to the
     * listener, if any.
     */
    public void requestConfig(Response.Listener<JSONObject> listener) {
        try {
            String url = AccountTokenHelper.getUrl(FUNID_APP_CONFIG, "quMall", DebugFlags.isDebug());
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(mContext);
            data.put("channel", getChannel());
            JsonNetRequest request = new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()),
                    response -> {
                        JSONObject config = response.optJSONObject("config");
                        if (config != null) {
                            mConfig = config;
                            mPreference.putString(KEY_CONFIG, config.toString());
                            mPreference.commit();
                            // 拉新弹窗类型等配置到了：授权弹窗据此刷新
                            EventBus.getDefault().postSticky(new LoginEvent(25));
                        }
                        if (listener != null) {
                            listener.onResponse(response);
                        }
                    }, error -> error.printStackTrace());
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // ---- 服务器配置 ----

    /** 首页二楼的配置（ApkUpdater 拉取后存下）；没有配置时为 null */
    public TwoLevelConfig getTwoLevelConfig() {
        String config = mPreference.getString(KEY_TWO_LEVEL_CONFIG, null);
        return TextUtils.isEmpty(config) ? null : JSON.parseObject(config, TwoLevelConfig.class);
    }

    /** 0 元购可抵扣的金额 */
    public int getKeyAmount() {
        return mConfig.optInt("keyAmount");
    }

    /** 有赞商品 0 元购可抵扣的金额 */
    public int getKeyAmountYouzan() {
        return mConfig.optInt("keyAmountYouzan");
    }

    /**
     * 0 元购页面的路由，带上来源
     */
    public String getKeyZeroRoutUrl(String source) {
        String url = mConfig.optString("keyZeroRoutUrl");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(source)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "proFatherSource=" + Uri.encode(source);
    }

    public boolean isWalkMode() {
        return mConfig.optBoolean("walkMode");
    }

    public boolean isAuthoHome() {
        return mConfig.optBoolean("authoHome");
    }

    public boolean isDeviceHasNewUserRedpacket() {
        return mConfig.optBoolean("deviceHasNewUserRedpacket");
    }

    public double getNewUserRedpacketMoney() {
        return mConfig.optDouble("newUserRedpacketMoney", 0);
    }

    public boolean getNewUserRedpackCanClose() {
        return mConfig.optBoolean("newUserRedpackCanClose", true);
    }

    public int getNewUserGoldCount() {
        return mConfig.optInt("newUserGoldCount");
    }

    public int getNewUserMode() {
        return mConfig.optInt("newUserMode");
    }

    public int getNewUserPopType() {
        return mConfig.optInt("newUserPopType");
    }

    public boolean getNewUserSeckillQualification() {
        return mConfig.optBoolean("newUserSeckillQualification");
    }

    public int getNewUserSeckillPlanId() {
        return mConfig.optInt("newUserSeckillPlanId");
    }

    public String getNewUserSeckillArouter() {
        return mConfig.optString("newUserSeckillArouter");
    }

    public String getSuperRedpacketTaobaoUrl() {
        return mConfig.optString("superRedpacketTaobaoUrl");
    }

    public String getSuperRedpacketTaobaoBg() {
        return mConfig.optString("superRedpacketTaobaoBg");
    }

    public boolean getWithdrawGuideQualification() {
        return mConfig.optBoolean("withdrawGuideQualification");
    }

    public String getPedometerPageArouter() {
        return mConfig.optString("pedometerPageArouter");
    }

    public boolean isZeroBuyEntranceExist() {
        return mConfig.optBoolean("zeroBuyEntranceExist");
    }

    /** 有赞支付结果的关键字，没有配置时为 null */
    public YouzanPayResultBean getYouzanPayResultKey() {
        JSONObject keys = mConfig.optJSONObject("youzanPayResultKey");
        return keys == null ? null : JSON.parseObject(keys.toString(), YouzanPayResultBean.class);
    }

    public boolean isJumpZeroShopAgain() {
        return mConfig.optBoolean("jumpZeroShopAgain");
    }

    public boolean isOpenLockScreenAd() {
        return mConfig.optBoolean("openLockScreenAd");
    }

    public String getAfterAuthArouter() {
        return mConfig.optString("afterAuthArouter");
    }

    /** 底部导航文字颜色，"#RRGGBB" 或 "#AARRGGBB" */
    public String getFontNormalColor() {
        return mConfig.optString("fontNormalColor");
    }

    public String getFontSelectColor() {
        return mConfig.optString("fontSelectColor");
    }

    // ---- 本机设置 ----

    /**
     * 是否有 0 元购新人资格：登录后按账号保存
     */
    public boolean hasZeroBuyNewUserQualifications(Context context) {
        return PreferenceHelper.getSingleAccountPrivatePreference(context).getBoolean(KEY_ZERO_BUY_QUALIFICATIONS, false);
    }

    public boolean hasZeroBuyNewUserQualifications() {
        return hasZeroBuyNewUserQualifications(mContext);
    }

    private PageLaunchChecker<Runnable> mAdSdkPageLaunchChecker;

    /**
     * 广告 SDK 页面的拦截器（一个应用一个）
     */
    public synchronized PageLaunchChecker<Runnable> getAdSdkPageLaunchChecker() {
        if (mAdSdkPageLaunchChecker == null) {
            mAdSdkPageLaunchChecker = new ADSdkPageLaunchChecker();
        }
        return mAdSdkPageLaunchChecker;
    }

    public String getChannel() {
        return mPreference.getString(KEY_CHANNEL, "");
    }

    public void setChannel(String channel) {
        mPreference.putString(KEY_CHANNEL, channel);
        mPreference.commit();
    }

    /**
     * 测试全部返利的渠道包
     */
    public static boolean isTestAllRebateChannel(Context context) {
        return TEST_ALL_REBATE_CHANNEL.equals(PreferenceHelper.getDefaultSharedPreference(context).getString(KEY_CHANNEL, ""));
    }

    /**
     * 服务端配置里 type 对应的通用引导，没有时为 null
     */
    public CommonGuideBean getCommonGuideBean(int type) {
        org.json.JSONArray guides = mConfig.optJSONArray("commonGuides");
        for (int i = 0; guides != null && i < guides.length(); i++) {
            JSONObject guide = guides.optJSONObject(i);
            if (guide != null && guide.optInt("type") == type) {
                return com.alibaba.fastjson.JSON.parseObject(guide.toString(), CommonGuideBean.class);
            }
        }
        return null;
    }

    public boolean isCloseGameModule() {
        return mPreference.getBoolean(KEY_CLOSE_GAME_MODULE, mConfig.optBoolean("closeGameModule"));
    }

    public void setIsCloseGameModule(boolean close) {
        mPreference.putBoolean(KEY_CLOSE_GAME_MODULE, close);
        mPreference.commit();
    }

    /** 视频是否有声音 */
    public boolean getVideoVolume() {
        return mPreference.getBoolean(KEY_VIDEO_VOLUME, true);
    }

    public void setVideoVolume(boolean volume) {
        mPreference.putBoolean(KEY_VIDEO_VOLUME, volume);
        mPreference.commit();
    }

    /** 底部导航的页签数 */
    public int getMainBarSize() {
        return mPreference.getInt(KEY_MAIN_BAR_SIZE, 0);
    }

    public void setMainBarSize(int size) {
        mPreference.putInt(KEY_MAIN_BAR_SIZE, size);
        mPreference.commit();
    }

    /** 领券中心页签在底部导航中的位置（从 1 起） */
    public int getCollectTabIndex() {
        return mPreference.getInt(KEY_COLLECT_TAB_INDEX, 0);
    }

    public void setCollectTabIndex(int index) {
        mPreference.putInt(KEY_COLLECT_TAB_INDEX, index);
        mPreference.commit();
    }

    public int getDebugPversion() {
        return mPreference.getInt(KEY_DEBUG_PVERSION, 0);
    }

    public void setDebugPversion(int pversion) {
        mPreference.putInt(KEY_DEBUG_PVERSION, pversion);
        mPreference.commit();
    }

    public boolean isOpenTestPhoneId() {
        return mPreference.getBoolean(KEY_OPEN_TEST_PHONE_ID, false);
    }

    public void setOpenTestPhoneId(boolean open) {
        mPreference.putBoolean(KEY_OPEN_TEST_PHONE_ID, open);
        mPreference.commit();
    }

    /** true 单数，false 双数 */
    public boolean getModeTestPhoneId() {
        return mPreference.getBoolean(KEY_MODE_TEST_PHONE_ID, false);
    }

    public void setModeTestPhoneId(boolean odd) {
        mPreference.putBoolean(KEY_MODE_TEST_PHONE_ID, odd);
        mPreference.commit();
    }
}
