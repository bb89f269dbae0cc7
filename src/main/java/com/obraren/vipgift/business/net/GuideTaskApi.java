package com.obraren.vipgift.business.net;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新手引导任务
 */
public class GuideTaskApi extends BaseNetModel {

    /** 完成引导任务 */
    static final int FUNID_FINISH_GUIDE_TASK = 30003;
    /** 领取新人浏览任务 */
    static final int FUNID_NEW_USER_BROWSE_TASK = 37021;

    public GuideTaskApi(Context context) {
        super(context);
    }

    /**
     * 上报用户完成了某个引导任务
     */
    public void finishGuideTask(int taskId, String userId, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener, boolean isDebug) throws JSONException {
        String url = AccountTokenHelper.getUrl(FUNID_FINISH_GUIDE_TASK, getServerName(), isDebug);
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("taskId", taskId);
        data.put("userId", userId);
        requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, isDebug), listener, errorListener));
    }

    /**
     * 领取新人浏览任务（每台设备一次）
     */
    public void getNewUserBrowseTask(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                     boolean isDebug) throws JSONException {
        String url = AccountTokenHelper.getUrl(FUNID_NEW_USER_BROWSE_TASK, getServerName(), isDebug);
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, isDebug), listener, errorListener));
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }
}
