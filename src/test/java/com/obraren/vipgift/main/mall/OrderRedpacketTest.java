package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.obraren.vipgift.account.login.LoginActivity;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.mall.IMallService;
import com.obraren.vipgift.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.LoginEvent;

/** Order red packets: orders saved before login are uploaded, each red packet opens once, then the friends' help page. */
@RunWith(RobolectricTestRunner.class)
public class OrderRedpacketTest extends MallTestBase {

    private final List<Integer> loginEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(LoginEvent event) {
        loginEvents.add(event.getWhat());
    }

    private static final String PACKETS = "{\"orderList\":[{\"orderId\":\"TB-9001\",\"rebateMoney\":2.5}]}";

    private OpenRedpacketActivity openPacket() {
        return open("/mall/OpenRedpacketActivity?redpacketList=" + Uri.encode(PACKETS), OpenRedpacketActivity.class);
    }

    @Test
    public void anUploadedOrdersRedPacketOpensOnceIntoItsFriendsHelpPage() throws Exception {
        logIn("token-1001");
        UserInfoBean user = new UserInfoBean();
        user.setId(1001);
        AccountManager.getInstance().getAccountProvider().saveUserInfo(user);
        EventBus.getDefault().register(this);
        IMallService mall = AccountManager.getInstance().getMallService();
        mall.saveLocalOrderIds("TB-9001");
        mall.uploadLocalOrderIds();
        assertTrue(waitFor(() -> loginEvents.contains(17)));
        EventBus.getDefault().unregister(this);

        OpenRedpacketActivity page = openPacket();
        assertEquals("2.5", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());
        page.findViewById(R.id.iv_order_success).performClick();
        assertTrue(waitFor(page::isFinishing));
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderRedpacketDetailActivity.class.getName(), help.getComponent().getClassName());

        OrderRedpacketDetailActivity detail = open("/mall/OrderRedpacketDetailActivity?orderId=TB-9001", OrderRedpacketDetailActivity.class);
        assertTrue(waitFor(() -> "3个".equals(((TextView) detail.findViewById(R.id.tv_remaining_friend)).getText().toString())));
        assertEquals("1.87", ((TextView) detail.findViewById(R.id.tv_remaining_amount)).getText().toString());
        detail.findViewById(R.id.fl_redpacket_help).performClick();
        assertEquals("授权失败，没有安装微信", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        OpenRedpacketActivity again = openPacket();
        again.findViewById(R.id.iv_order_success).performClick();
        assertTrue(waitFor(() -> "拆红包失败：红包已拆开".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
    }

    @Test
    public void openingLoggedOutAsksForLoginFirst() {
        openPacket().findViewById(R.id.iv_order_success).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }
}
