package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新用户礼包：服务器给出领取礼包的页面（redirectUrl）
 */
public class OpenVipRequester extends BaseNetModel {

    /** 新用户礼包 */
    static final int FUNID_NEW_USER_GIFT = 30004;

    public OpenVipRequester(Context context) {
        super(context);
    }

    public void getNewUserGift(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isDebug) throws JSONException {
        String url = AccountTokenHelper.getUrl(FUNID_NEW_USER_GIFT, getServerName(), isDebug);
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, isDebug), listener, errorListener));
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }
}
