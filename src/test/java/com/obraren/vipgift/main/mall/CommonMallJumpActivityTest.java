package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.AccountManager;

/** The mall jump page: the hand-off through the trade SDK stand-in, the product's price tip, JD's union-auth rule. */
@RunWith(RobolectricTestRunner.class)
public class CommonMallJumpActivityTest extends MallTestBase {

    private CommonMallJumpActivity jump(int shopType, String shopParams) {
        return open("/mall/handleShopping?shopType=" + shopType + "&productSourceMall=天猫&shopParams=" + Uri.encode(shopParams),
                CommonMallJumpActivity.class);
    }

    @Test
    public void aTmallItemWithOnlyItsIdOpensThePagesCouponLinkOnceTheProductIsLoaded() throws Exception {
        CommonMallJumpActivity page = jump(0, "{\"id\":\"601001\"}");
        assertEquals("即将进入天猫…", ((TextView) page.findViewById(R.id.tv_dialog_desc)).getText().toString());
        assertEquals(View.VISIBLE, page.mProgressDialog.getVisibility());
        assertTrue(waitFor(() -> page.mProductInfo != null));
        assertEquals("已领50元券，券后¥249", page.mTvRedPacket.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(waitFor(() -> "https://uland.taobao.com/coupon/601001".equals(shadowOf(page.mWebView).getLastLoadedUrl())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, page.mProgressDialog.getVisibility());
    }

    @Test
    public void aJdItemOfALoggedInUserWithoutUnionAuthClosesThePage() {
        logIn("token-1001");
        UserInfoBean user = new UserInfoBean();
        user.setId(1001);
        AccountManager.getInstance().getAccountProvider().saveUserInfo(user);
        CommonMallJumpActivity page = jump(1, "{\"url\":\"https://item.jd.example/3001\"}");
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void aJdItemOfALoggedInUserWithNoStoredUserInfoClosesThePage() {
        logIn("token-1001");
        CommonMallJumpActivity page = jump(1, "{\"url\":\"https://item.jd.example/3001\"}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aJdLinkOpensInTheJdAppWhenInstalled() {
        PackageInfo jd = new PackageInfo();
        jd.packageName = JumpHandler.JD_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(jd);
        CommonMallJumpActivity page = jump(1, "{\"url\":\"https://item.jd.example/3001\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        android.content.Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(JumpHandler.JD_PACKAGE, intent.getPackage());
        assertEquals("https://item.jd.example/3001", intent.getDataString());
        assertTrue(page.isFinishing());
    }
}
