package com.obraren.vipgift.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.coloros.mcssdk.DataMessage;
import com.huawei.hms.support.api.push.PushReceiver;
import com.igexin.sdk.message.GTTransmitMessage;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.push.activity.MessageCenterActivity;
import com.obraren.vipgift.push.data.MessageDatabase;
import com.obraren.vipgift.push.data.MessageInfo;
import com.obraren.vipgift.push.data.MessageInfoParser;
import com.obraren.vipgift.push.receiver.HuaweiEventPushReceiver;
import com.obraren.vipgift.push.receiver.HuaweiPushReceiver;
import com.obraren.vipgift.push.receiver.XMPushMessageReceiver;
import com.obraren.vipgift.push.service.OPPOPushMessageService;
import com.obraren.vipgift.push.service.PushReceiverIntentService;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.obraren.vipgift.web.CommonExternalWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;
import unnamed.PendingRequests;
import unnamed.PushEvent;

/** A vendor channel's client id and messages through the push manager: store, notification, tap. */
@RunWith(RobolectricTestRunner.class)
public class PushIntakeTest {

    private StandInServer server;
    private Application app;
    private final BlockingQueue<PushEvent> events = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // ARouter keeps the first test's application; a tap opens its page from this test's one.
        Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.set(null, false);
        ARouter.init(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        PushManager.getInstance(app).cleanup();
        Field instance = PushManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PendingRequests.finish();
        server.stop();
    }

    @Subscribe
    public void onPushEvent(PushEvent event) {
        events.add(event);
    }

    private static String message(String serverId, int notifyType, String eventCode) {
        return "{\"serverId\":\"" + serverId + "\",\"title\":\"新消息\",\"content\":\"点击查看\",\"notifyType\":" + notifyType
                + ",\"responseParams\":{\"noticeBarUrl\":\"/web/CommonExternalWebViewActivity?htmlUrl=https%3A%2F%2Fexample.org\","
                + "\"msgCenterUrl\":\"/web/CommonExternalWebViewActivity?htmlUrl=https%3A%2F%2Fexample.org%2F" + serverId + "\","
                + "\"businessParams\":{\"eventCode\":" + eventCode + "}}}";
    }

    private PushEvent next(int what) throws InterruptedException {
        for (PushEvent event; (event = events.poll(5, TimeUnit.SECONDS)) != null; ) {
            if (event.getWhat() == what) {
                return event;
            }
        }
        throw new AssertionError("no push event " + what);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void getuiClientIdAndMessageReachStoreNotificationAndTapRoute() throws Exception {
        PushReceiverIntentService service = Robolectric.setupService(PushReceiverIntentService.class);
        service.onReceiveClientId(service, "getui-cid");
        assertEquals("getui-cid", PreferenceHelper.getDefaultSharedPreference(app).getString("push_key_clientid_getui", null));
        await(() -> server.requestCount() == 1);

        byte[] payload = message("s1", 3, "1").getBytes(StandardCharsets.UTF_8);
        service.onReceiveMessageData(service, new GTTransmitMessage("m1", "p1", "t1", payload));
        MessageInfo stored = (MessageInfo) next(4).getData();
        assertEquals("s1", stored.getServerId());
        // The same server id again is dropped: no second notification, no second row.
        service.onReceiveMessageData(service, new GTTransmitMessage("m2", "p1", "t1", payload));
        assertEquals(1, notifications().size());
        assertEquals(1, MessageDatabase.getInstance(app).getAllMessageInfo().size());

        notifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonExternalWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra(ARouter.RAW_URI).endsWith("&pushArriveId=s1"));
        assertEquals("https://example.org", opened.getStringExtra("htmlUrl"));
    }

    @Test
    public void notifyTypeDecidesBarAndBoxAndBoxEventsListUpdateDelete() throws Exception {
        PushManager manager = PushManager.getInstance(app);
        manager.handlePushDataByNotification(MessageInfoParser.parseMessageInfoFromJSONObject(
                new JSONObject(message("bar", 1, "1"))));
        manager.handlePushDataByNotification(MessageInfoParser.parseMessageInfoFromJSONObject(
                new JSONObject(message("box", 2, "2001"))));
        MessageInfo box = (MessageInfo) next(4).getData();
        assertEquals("box", box.getServerId());
        // Bar only for type 1, box only for type 2; a stored message is for everyone when no one is logged in.
        assertEquals(1, notifications().size());
        assertEquals(MessageInfo.USERID_FOR_ALL, box.getUserId());
        assertFalse(manager.checkSQLiteHasMessageByServerId("bar"));

        // A later message of event 2001 replaces the earlier one in the box.
        manager.handlePushDataByNotification(MessageInfoParser.parseMessageInfoFromJSONObject(
                new JSONObject(message("box2", 2, "2001"))));
        next(4);
        manager.loadAllMessageInfo();
        next(5);
        @SuppressWarnings("unchecked")
        ArrayList<MessageInfo> listed = (ArrayList<MessageInfo>) next(6).getData();
        assertEquals(1, listed.size());
        assertEquals("box2", listed.get(0).getServerId());

        listed.get(0).setTitle("已读");
        manager.updateMessageInfo(listed.get(0), true);
        assertEquals("已读", ((MessageInfo) next(12).getData()).getTitle());
        manager.loadAllMessageInfo(true);
        assertEquals("已读", ((ArrayList<MessageInfo>) next(6).getData()).get(0).getTitle());

        manager.deleteMessageInfos(listed, false);
        next(9);
        manager.loadAllMessageInfo();
        next(7);
    }

    @Test
    public void messageCenterListsTheBoxOpensALinkDeletesOneAndClearsToItsEmptyState() throws Exception {
        PushManager manager = PushManager.getInstance(app);
        for (String serverId : new String[]{"c1", "c2"}) {
            manager.handlePushDataByNotification(MessageInfoParser.parseMessageInfoFromJSONObject(
                    new JSONObject(message(serverId, 2, "1"))));
            next(4);
        }
        MessageCenterActivity page = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_message);
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        // Newest first; a tap opens the message's msgCenterUrl.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("https://example.org/c2", opened.getStringExtra("htmlUrl"));

        list.getChildAt(0).findViewById(R.id.tv_message_delete).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("c1", MessageDatabase.getInstance(app).getAllMessageInfo().get(0).getServerId());

        page.findViewById(R.id.actionbar_right_layout).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_message_empty).getVisibility());
        await(() -> MessageDatabase.getInstance(app).getAllMessageInfo().isEmpty());
        // Opened again, the empty box shows its empty state.
        View empty = Robolectric.buildActivity(MessageCenterActivity.class).setup().get().findViewById(R.id.ll_message_empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void eachChannelKeepsItsOwnIdAndOnlyASuccessfulXiaomiRegisterIsBound() throws Exception {
        XMPushMessageReceiver xiaomi = new XMPushMessageReceiver();
        xiaomi.onCommandResult(app, new MiPushCommandMessage("register", Collections.singletonList("mi-bad"), 70000001L, "timeout"));
        xiaomi.onCommandResult(app, new MiPushCommandMessage("register", Collections.singletonList("mi-reg"), 0L, null));
        new HuaweiPushReceiver().onToken(app, "hw-token", new Bundle());

        PreferenceHelper prefs = PreferenceHelper.getDefaultSharedPreference(app);
        assertEquals("mi-reg", prefs.getString("push_key_registerid_xiaomi", null));
        assertEquals(2, prefs.getInt("push_key_type_xiaomi", 0));
        assertEquals("hw-token", prefs.getString("push_key_token_huawei", null));
        assertEquals(3, prefs.getInt("push_key_type_huawei", 0));
        await(() -> server.requestCount() == 2);
    }

    @Test
    public void huaweiNotificationTapOpensTheRouteAndKeepsTheMessageWithoutASecondNotification() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("pushMsg", "[" + message("hw1", 3, "1") + "]");
        new HuaweiEventPushReceiver().onEvent(app, PushReceiver.Event.NOTIFICATION_OPENED, bundle);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened.getStringExtra(ARouter.RAW_URI).endsWith("&pushArriveId=hw1"));
        assertEquals("hw1", ((MessageInfo) next(4).getData()).getServerId());
        assertEquals(0, notifications().size());
    }

    @Test
    public void aXiaomiTapOnAMessageWithoutANoticeBarRouteOpensNothing() throws Exception {
        String noRoute = "{\"serverId\":\"mi1\",\"title\":\"新消息\",\"content\":\"点击查看\",\"notifyType\":3,"
                + "\"responseParams\":{\"msgCenterUrl\":\"/push/activity/MessageCenterActivity\",\"businessParams\":{\"eventCode\":1}}}";
        new XMPushMessageReceiver().onNotificationMessageClicked(app, new com.xiaomi.mipush.sdk.MiPushMessage(noRoute, null, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void oppoDataMessageOpensItsRouteWithTheArriveIdAndIsKept() throws Exception {
        OPPOPushMessageService service = Robolectric.setupService(OPPOPushMessageService.class);
        service.processMessage(service, new DataMessage(message("op1", 2, "1")));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened.getStringExtra(ARouter.RAW_URI).endsWith("&pushArriveId=op1"));
        assertEquals("op1", ((MessageInfo) next(4).getData()).getServerId());
    }
}
