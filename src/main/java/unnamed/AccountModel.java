package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 手机号登录、绑定手机号和邀请码：每个结果以 {@link LoginEvent} 发出（1 登录中，2 登录失败，3 登录成功，
 * 5 登录页关闭，12/13 邀请码成功/失败，14 邀请码页标题，19/20 绑定成功/失败）。
 */
public class AccountModel extends BaseNetModel {

    /** 发送验证码 */
    static final int FUNID_SEND_SCODE = 14001;
    /** 手机号登录 */
    static final int FUNID_LOGIN_BY_PHONE = 14002;
    /** 绑定手机号 */
    static final int FUNID_BIND_PHONE = 14003;
    /** 邀请码页标题 */
    static final int FUNID_INVITE_TITLE = 14004;
    /** 提交邀请码 */
    static final int FUNID_COMMIT_INVITE_CODE = 14005;

    private static AccountModel sInstance;

    private AccountModel(Context context) {
        super(context);
    }

    public static synchronized AccountModel getInstance(Context context) {
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new AccountModel(context);
        }
        return sInstance;
    }

    @Override
    protected String getServerName() {
        return "quAccount";
    }

    public void getScodeFromNet(String phone) {
        post(FUNID_SEND_SCODE, "phone", phone, null, response -> {
        }, error -> Logger.error("getScodeFromNet " + error.getMessage()));
    }

    public void loginByPhone(String phone, String code) {
        EventBus.getDefault().post(new LoginEvent(1));
        post(FUNID_LOGIN_BY_PHONE, "phone", phone, code, response -> {
            UserInfoBean userInfo = JSON.parseObject(response.optJSONObject("userInfo").toString(), UserInfoBean.class);
            AccountManager.getInstance().getAccountProvider().saveUserInfo(userInfo);
            notifyLoginStatus(3);
        }, error -> {
            int status = statusOf(error);
            EventBus.getDefault().post(status == 0 ? new LoginEvent(2) : new LoginEvent(2, status));
        });
    }

    public void bindPhone(String phone, String code) {
        post(FUNID_BIND_PHONE, "phone", phone, code, response -> {
            AccountService accountService = AccountManager.getInstance().getAccountProvider();
            UserInfoBean userInfo = accountService.getUserInfo(context);
            if (userInfo != null) {
                userInfo.setPhone(response.optString("phone"));
                accountService.saveUserInfo(userInfo);
            }
            EventBus.getDefault().post(new LoginEvent(19));
        }, error -> EventBus.getDefault().post(new LoginEvent(20, statusOf(error))));
    }

    public void getInputInviteTitle() {
        post(FUNID_INVITE_TITLE, null, null, null,
                response -> EventBus.getDefault().post(new LoginEvent(14, response)),
                error -> Logger.error("getInputInviteTitle " + error.getMessage()));
    }

    public void commitInviteCode(String code) {
        post(FUNID_COMMIT_INVITE_CODE, "inviteCode", code, null,
                response -> EventBus.getDefault().post(new LoginEvent(12)),
                error -> EventBus.getDefault().post(new LoginEvent(13, error.getMessage())));
    }

    public void notifyLoginStatus(int status) {
        EventBus.getDefault().post(new LoginEvent(status));
    }

    private void post(int funId, String key, String value, String code,
                      com.android.volley.Response.Listener<JSONObject> listener,
                      com.android.volley.Response.ErrorListener errorListener) {
        try {
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            if (key != null) {
                data.put(key, value);
            }
            if (code != null) {
                data.put("code", code);
            }
            String url = AccountTokenHelper.getUrl(funId, getServerName(), DebugFlags.isDebug());
            requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), listener, errorListener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务器返回的失败状态（result.status），连不上服务器时为 0
     */
    static int statusOf(VolleyError error) {
        if (error.networkResponse == null || error.networkResponse.data == null) {
            return 0;
        }
        try {
            JSONObject answer = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
            return answer.getJSONObject("result").optInt("status");
        } catch (JSONException e) {
            return 0;
        }
    }
}
