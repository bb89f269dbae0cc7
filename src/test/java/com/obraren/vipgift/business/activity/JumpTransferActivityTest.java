package com.obraren.vipgift.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;

/** The game-wall jump a server action opens: the logged-in user's id becomes the game wall's sign. */
@RunWith(RobolectricTestRunner.class)
public class JumpTransferActivityTest {

    @Test
    public void gameListSignsTheGameWallWithTheUserAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        UserInfoBean user = new UserInfoBean();
        user.setId(1001);
        user.setAccessToken("token-1001");
        AccountManager.getInstance().getAccountProvider().saveUserInfo(user);

        NavigationUtils.navigation("/business/activity/JumpTransferActivity?operateType=1", app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        JumpTransferActivity page = Robolectric.buildActivity(JumpTransferActivity.class, intent).setup().get();

        assertEquals("1001", app.getSharedPreferences("xian_wan_common_config", Context.MODE_PRIVATE).getString("app_sign", null));
        assertTrue(page.isFinishing());
    }
}
