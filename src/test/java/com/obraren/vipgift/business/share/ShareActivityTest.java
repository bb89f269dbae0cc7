package com.obraren.vipgift.business.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The share page, opened by its route with the content to share: a platform needs its client. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private ShareActivity openShare() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        NavigationUtils.navigation("/business/share/ShareActivity?sharecontent=" + Uri.encode(
                "{\"title\":\"好物\",\"content\":\"一起省钱\",\"webUrl\":\"https%3A%2F%2Fshop.example%2F1\"}"), app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void weChatWithoutItsClientOnlyTellsTheUser() {
        ShareActivity page = openShare();
        page.findViewById(R.id.wechatLayout).performClick();
        assertEquals("微信客户端没有安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatWithItsClientHandsTheShareToTheShareService() {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);

        ShareActivity page = openShare();
        page.findViewById(R.id.wechatLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
    }
}
