package com.obraren.vipgift.business.layer;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DebugFlags;

/**
 * 各tab页的运营层：标题栏图标和弹窗层（{@link CommonCoverLayerDialog}）。
 * 每个tab的数据从服务器取一次（图标交给回调，弹窗层留在这里），弹窗每项每天每个tab计一次。
 */
public class LayerManager extends BaseNetModel {

    /** 某tab两次弹窗之间的最短间隔（毫秒），前缀加tabId */
    public static final String TAB_SWITCH_TIME_TAB = "tab_switch_time_";
    /** 默认间隔：一天 */
    public static final int TAB_SWITCH_TIME_DEFAULT = 24 * 60 * 60 * 1000;

    static final int FUNID_TAB_LAYER = 37400;
    private static final String TODAY_LOOK = "LAYER_LOOK";

    private static LayerManager sInstance;

    /** 图标数据回调 */
    public interface LayerCallback {
        void onIconList(List<LayerItemBean> iconList);

        /** 弹窗层已到 */
        default void onDialogLayers() {
        }
    }

    private final Map<Integer, List<LayerItemBean>> mDialogLayers = new HashMap<>();
    private final Set<String> mJoinedActivities = new HashSet<>();
    private final Set<Integer> mHasShowPageTabIds = new HashSet<>();

    private LayerManager(Context context) {
        super(context);
    }

    public static synchronized LayerManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LayerManager(context);
        }
        return sInstance;
    }

    /**
     * 请求某tab的运营层；图标交给回调（没有时不回调），弹窗层和弹窗间隔留存
     */
    public void loadTabDataForNet(int tabId, LayerCallback callback) {
        try {
            String url = AccountTokenHelper.getUrl(FUNID_TAB_LAYER, getServerName(), DebugFlags.isDebug());
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            data.put("tabId", tabId);
            JsonNetRequest request = new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), response -> {
                JSONArray dialogs = response.optJSONArray("layerList");
                mDialogLayers.put(tabId, dialogs == null ? new ArrayList<>() : JSON.parseArray(dialogs.toString(), LayerItemBean.class));
                JSONArray activities = response.optJSONArray("joinActivityIds");
                for (int i = 0; activities != null && i < activities.length(); i++) {
                    mJoinedActivities.add(activities.optString(i));
                }
                if (response.has("tabSwitchTime")) {
                    PreferenceHelper sp = PreferenceHelper.getAdvertisementDialogPrivatePreference(context);
                    sp.putInt(TAB_SWITCH_TIME_TAB + tabId, response.optInt("tabSwitchTime"));
                    sp.commit();
                }
                JSONArray icons = response.optJSONArray("iconList");
                if (callback != null && icons != null && icons.length() > 0) {
                    callback.onIconList(JSON.parseArray(icons.toString(), LayerItemBean.class));
                }
                if (callback != null) {
                    callback.onDialogLayers();
                }
            }, error -> {
            });
            request.setTag(callback == null ? tabId : callback.getClass().getSimpleName());
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<LayerItemBean> getDialogLayerList(int tabId) {
        return mDialogLayers.get(tabId);
    }

    /** 没有活动限制的项，或用户参加了该活动 */
    public boolean checkIsJoinSomeActivity(String activityId) {
        return activityId == null || activityId.isEmpty() || mJoinedActivities.contains(activityId);
    }

    /**
     * 某项今天在该tab是否还能展示：没看过的记一次并可以展示；看过的只在add为true时再记一次并展示
     */
    public boolean addTodayLookNum(int id, int tabId, boolean add) {
        PreferenceHelper sp = PreferenceHelper.getAdvertisementDialogPrivatePreference(context);
        String key = TODAY_LOOK + DateUtils.getStringDateShort() + "_" + tabId + "_" + id;
        int num = sp.getInt(key, 0);
        if (num > 0 && !add) {
            return false;
        }
        sp.putInt(key, num + 1);
        sp.commitImmediate();
        return true;
    }

    /** 本次运行该tab页是否已弹过 */
    public boolean getThisPageHasShow(int tabId) {
        return mHasShowPageTabIds.contains(tabId);
    }

    public void putHasShowPageTabId(int tabId) {
        mHasShowPageTabIds.add(tabId);
    }

    /** 取消以tag（回调类名）发出的请求 */
    public void clearRequestTask(String tag) {
        requestQueue.cancelAll(tag);
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }
}
