package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.obraren.vipgift.business.account.model.UserInfoBean;

import org.json.JSONObject;

/**
 * The account provider, found at {@code /account/provider/AccountServiceImp}.
 */
public interface AccountService extends IProvider {

    boolean isLogined(Context context);

    UserInfoBean getUserInfo(Context context);

    void saveUserInfo(UserInfoBean userInfo);

    /**
     * @return 登录凭证，未登录为 null
     */
    String getAccessToken();

    void clearUserData();

    /**
     * 上报设备激活
     */
    void uploadDeviceActivate();

    /**
     * 重新取提现引导资格（服务端配置），取到后告诉 listener（可为 null）
     */
    void getQualification(Response.Listener<JSONObject> listener);

    /**
     * 打开登录页；listener 非空时登录结果告诉它
     */
    void authorizeAutoLogin(String fromPage, Context context, LoginListener listener);

    void authorizeAutoLogin(Context context, LoginListener listener);

    /**
     * 微信授权登录，结果告诉 listener
     */
    void weixinAuthorize(Context context, LoginListener listener);

    void addLoginListener(LoginListener listener);

    void removeLoginListener(LoginListener listener);

    /**
     * 问服务端本设备是新设备还是老设备：answer 的 deviceType 0 新设备，1 老设备
     */
    void getDeviceType(Response.Listener<JSONObject> listener);

    /**
     * 从服务端刷新登录用户的信息并保存
     */
    void getUserInfoFromNet();

    /**
     * 退出时是否用签到/提现挽留：登录用户才有
     */
    boolean getSignCoinStatus();

    /**
     * 下次能领签到金币的时间（毫秒，服务端时钟）
     */
    long getSignCoinTime();

    /**
     * 向服务端要七牛上传凭证：拿到后发 LoginEvent(10, 凭证)，失败发 LoginEvent(11)
     */
    void getQiNiuToken();

    /**
     * 把头像、昵称、性别存到服务端：成功更新本地资料并发 LoginEvent(8)，失败发 LoginEvent(9)
     */
    void saveUserInfoFromNet(String headImgUrl, String nickName, int sex);

    /**
     * 注销账号：服务端删掉账号后清掉本地账号数据，再告诉 listener；失败告诉 errorListener
     */
    void logOutUserAccount(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
