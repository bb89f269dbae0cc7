package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.mall.IMallService;

/**
 * Finds the shopping program's providers through ARouter.
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public AccountService getAccountProvider() {
        return (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
    }

    public IMallService getMallService() {
        return ARouter.getInstance().navigation(IMallService.class);
    }

    public PushProviderService getPushService() {
        return (PushProviderService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
    }

    public ISearchService getSearchService() {
        return (ISearchService) ARouter.getInstance().build("/search/provider/SearchServiceImp").navigation();
    }
}
