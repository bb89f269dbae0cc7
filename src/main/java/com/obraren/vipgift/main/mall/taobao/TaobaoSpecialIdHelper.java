package com.obraren.vipgift.main.mall.taobao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;

import org.json.JSONException;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.DebugFlags;

/**
 * 淘宝会员运营 id（specialId）：用户授权淘宝后去下单前，向服务器要一次，存进本地用户信息，下单返利按它归属
 */
public class TaobaoSpecialIdHelper extends BaseNetModel {

    static final int FUNID_SPECIAL_ID = 37108;

    @SuppressLint("StaticFieldLeak")
    private static TaobaoSpecialIdHelper sInstance;
    private boolean mRunning;

    private TaobaoSpecialIdHelper(Context context) {
        super(context);
    }

    public static synchronized TaobaoSpecialIdHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TaobaoSpecialIdHelper(context);
        }
        return sInstance;
    }

    /**
     * One request at a time; the answer's specialId is saved with the logged-in user.
     */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        try {
            boolean isDebug = DebugFlags.isDebug();
            requestQueue.add(new JsonNetRequest(AccountTokenHelper.getUrl(FUNID_SPECIAL_ID, getServerName(), isDebug),
                    AccountTokenHelper.getParamJsonObject(AccountTokenHelper.getPostDataWithPhead(context), isDebug), response -> {
                mRunning = false;
                AccountService accountService = AccountManager.getInstance().getAccountProvider();
                UserInfoBean userInfo = accountService.getUserInfo(context);
                String specialId = response.optString("specialId");
                if (userInfo != null && !TextUtils.isEmpty(specialId)) {
                    userInfo.setSpecialId(specialId);
                    accountService.saveUserInfo(userInfo);
                }
            }, error -> mRunning = false));
        } catch (JSONException e) {
            mRunning = false;
        }
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }
}
