package com.obraren.vipgift.main.legendary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.legendary.view.cashwithdrawalpage.CashWithdrawalPageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

/** The home tab's withdrawal bar: shown to a logged-in user with a balance, put away for the day by its close. */
@RunWith(RobolectricTestRunner.class)
public class CashWithdrawalPageTest {

    @Test
    public void aBalanceShowsTheBarAndNoLongerRemindKeepsItAwayThatDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceHelper account = PreferenceHelper.getAccountPrivatePreference(activity);
        account.putString(AccountTokenHelper.KEY_ACCESS_TOKEN, "token-1001");
        account.commitImmediate();
        UserInfoBean user = new UserInfoBean();
        user.setBalance(12.5);
        AccountManager.getInstance().getAccountProvider().saveUserInfo(user);

        CashWithdrawalPageView bar = new CashWithdrawalPageView(activity);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(((TextView) bar.findViewById(R.id.tv_title)).getText().toString().contains("12.50元"));

        bar.findViewById(R.id.v_no_longer_remind).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        root.removeView(bar);
        root.addView(bar);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
