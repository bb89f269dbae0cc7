package unnamed;

import com.quavafen.charge.module.login.SelectDeviceBean;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;

/**
 * What the WeChat login tells the login page.
 */
public interface LoginCallback {

    void onLoginFailed(String msg);

    void onLoginSuccess();

    void onInviteChecked(LoginResultBean.CheckInviteResponse response);

    void onDeviceSelected(SelectDeviceBean bean);
}
