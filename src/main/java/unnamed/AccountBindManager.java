package unnamed;

import android.app.Activity;

import com.obraren.vipgift.business.utils.NavigationUtils;

/**
 * 账号绑定：绑定手机号页未完成绑定就被关闭时，回到验证手机号的页面
 */
public class AccountBindManager {

    private static final AccountBindManager INSTANCE = new AccountBindManager();

    public static AccountBindManager getInstance() {
        return INSTANCE;
    }

    public void bindByPhone(Activity activity) {
        NavigationUtils.navigation("/account/login/BindPhoneActivity", activity);
    }
}
