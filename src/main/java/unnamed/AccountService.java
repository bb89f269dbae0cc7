package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.vipgift.business.account.model.UserInfoBean;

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
}
