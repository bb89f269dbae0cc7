package com.obraren.vipgift.main.legendary.view.cashwithdrawalpage;

import android.content.Context;

import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.legendary.bean.CashWithdrawalPageBean;

import unnamed.AccountManager;
import unnamed.AgreementUrlProvider;

/**
 * 提现入口：登录用户有余额时提示去提现；“不再提醒”当天不再显示
 */
public class CashWithdrawalPresenter {

    static final String KEY_NO_LONGER_REMIND_DAY = "cash_withdrawal_no_longer_remind_day";

    private SpikePresenter mView;

    public CashWithdrawalPresenter(SpikePresenter view) {
        mView = view;
    }

    public void check() {
        if (mView == null) {
            return;
        }
        Context context = AppContextHolder.getApplicationContext();
        UserInfoBean user = AccountManager.getInstance().getAccountProvider().isLogined(context)
                ? AccountManager.getInstance().getAccountProvider().getUserInfo(context) : null;
        boolean remindedOff = DateUtils.getStringDateShort().equals(
                PreferenceHelper.getSingleAccountPrivatePreference(context).getString(KEY_NO_LONGER_REMIND_DAY, ""));
        if (user == null || user.getBalance() == null || user.getBalance() <= 0 || remindedOff) {
            mView.hide();
        } else {
            mView.show(new CashWithdrawalPageBean(String.format("你有<font color='#FF3B30'>%.2f元</font>可以提现", user.getBalance())));
        }
    }

    public void jumpToNoLongerRemind() {
        PreferenceHelper preference = PreferenceHelper.getSingleAccountPrivatePreference(AppContextHolder.getApplicationContext());
        preference.putString(KEY_NO_LONGER_REMIND_DAY, DateUtils.getStringDateShort());
        preference.commitImmediate();
        if (mView != null) {
            mView.hide();
        }
    }

    public void jumpToDrawCenter(Context context) {
        NavigationUtils.navigation(AgreementUrlProvider.getWithdrawCenterUrl(), context);
    }

    public void destroy() {
    }
}
