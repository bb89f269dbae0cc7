package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.jpush.android.api.JPushInterface;

/**
 * The push provider: JPush, started only after privacy consent.
 */
@Route(path = "/push/provider/PushProviderService")
public class PushProviderService implements PushProvider {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void initPush(Context context) {
        if (PrivacyPolicyChecker.getInstance(context).isAgreed()) {
            JPushInterface.init(context.getApplicationContext());
        }
    }

    @Override
    public void init() {
        if (context != null) {
            initPush(context);
        }
    }
}
