package unnamed;

/**
 * 登录结果监听，由账号服务在登录成功或失败时回调
 */
public interface LoginListener {

    void onLoginSuccess();

    void onLoginFail(String msg);
}
