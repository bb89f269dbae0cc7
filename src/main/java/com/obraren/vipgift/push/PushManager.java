/*
 * Takes in push messages, skips any whose server id is already stored, decides whether to show a
 * notification, and stores some messages in a local database, posting EventBus PushEvents with
 * integer types to report each step. A single instance owns a background HandlerThread, and
 * runInThread sends database inserts, loads, updates and client-id writes there, so these finish
 * after the calling method returns and their results arrive only as events. A tapped notification
 * fires a broadcast limited to this package, carrying the router URL and message fields, and the
 * nested receiver turns it into an ARouter navigation, plus an analytics event when clientStat is
 * 1. Push ids are saved to preferences before they are sent to the server, and the client id is
 * loaded from the database once and then cached. After cleanup releases the database, client and
 * thread, work passed to runInThread is dropped.
 */
package com.obraren.vipgift.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.push.data.MessageCache;
import com.obraren.vipgift.push.data.MessageDatabase;
import com.obraren.vipgift.push.data.MessageInfo;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.AccountService;
import unnamed.PushEvent;
import unnamed.PushProviderService;
import unnamed.AccountManager;
import unnamed.PushClient;
import unnamed.Logger;

public class PushManager {

    /**
     * Read once per instance, and only gates the Logger and LogUtils2 output in this class.
     */
    final boolean debug = DebugFlags.isDebug();

    final String tag = getClass().getSimpleName();

    /**
     * Monitor that getClientId holds while it lazily loads clientId, so two concurrent first calls
     * query the database only once.
     */
    Object clientIdLock = new Object();

    boolean initialized = false;

    /**
     * Inclusive bounds for the random request codes and notification ids that showNotification
     * draws.
     */
    int notifyIdMax = 100000, notifyIdMin = 1000;

    Context appContext;

    MessageDatabase messageDatabase;

    /**
     * Holds the list from the most recent loadAllMessageInfo run; each run replaces it on the
     * handler thread.
     */
    ArrayList<MessageInfo> messages;

    PreferenceHelper sharedPrefs;

    /**
     * In-memory copy of the stored messages: filled by a database load, read by a cache load and
     * patched by successful dialog updates.
     */
    MessageCache messageCache;

    /**
     * Cached client id, filled by getClientId from the database or by setClientId after it writes
     * the database.
     */
    String clientId;

    private AccountService accountService;

    /**
     * Extra keys shared by showNotification, which writes them, and RouterBroadcastReceiver, which
     * reads them back; both sides must use the same names.
     */
    public static final String INTENT_CONTENT = "content";
    public static final String INTENT_NOTIFY_ID = "notify_id";
    public static final String INTENT_ROUTER_KEY = "router_key";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_CLIENTSTAT = "clientStat";
    public static final String INTENT_SERVERID = "serverId";
    public static final String INTENT_RESPONSE = "responseParams";
    public static final String ROUTER_ACTION = "router_action";

    private PushClient pushClient;

    private Random random;

    private static PushManager instance;

    private HandlerThread handlerThread;

    /**
     * Bound to handlerThread's looper; cleanup sets it to null, and from then on runInThread
     * silently drops work.
     */
    private Handler handler;

    private PushManager(Context context) {
        // Keeps the application context, so an Activity passed to getInstance is never held by
        // this long-lived singleton.
        appContext = context.getApplicationContext();
        messageDatabase = MessageDatabase.getInstance(context);
        pushClient = PushClient.getInstance(context);
        // The thread must be started before getLooper is called, otherwise the Handler has no
        // looper to bind to.
        handlerThread = new HandlerThread("PushManager");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        messages = new ArrayList<MessageInfo>();
        messageCache = new MessageCache();
        sharedPrefs = PreferenceHelper.getDefaultSharedPreference(context);
        // Looked up through ARouter by path; if nothing is registered there it stays null, and
        // getCurrentUserId then returns null.
        accountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
        initRandom();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored. The static lock is the
     * same PushManager.class monitor that handlePushData locks through getClass().
     */
    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }

        return instance;
    }

    private void initRandom() {
        random = new Random();
    }

    public void updateClientID(int type, final String pushId) {
        // The id is stored locally before the network call, so it stays saved even when the
        // request fails or cannot be built.
        savePushIdAndType(pushId, type);
        try {
            LogUtils2.cptLog("updateClientID  "+ type +"   "+ pushId);
            // The Volley callbacks only log in debug builds; neither success nor failure changes
            // any state here.
            pushClient.updatePushID(type, pushId, "", new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    if (debug) {
                        Logger.d(tag + ":updatePushID-", String.valueOf(response));
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (debug) {
                        LogUtils2.cptLog(error.toString());
                    }
                }
            });
        } catch (JSONException e) {
            // A JSONException while building the request is caught here, so nothing is sent and
            // the caller gets no error.
            e.printStackTrace();
            LogUtils2.cptLog("绑定pushId失败" + e.getMessage());
        }
    }

    public void handlePushDataByNotification(MessageInfo messageInfo) {
        handlePushData(messageInfo,true);
    }

    public void handlePushDataNotNotification(MessageInfo messageInfo) {
        handlePushData(messageInfo,false);
    }

    public void handlePushData(MessageInfo messageInfo, boolean showBar) {
        // getClass() returns PushManager.class, so every instance and the static getInstance share
        // this lock, and messages are handled one at a time.
        synchronized (getClass()) {
            // A message whose server id is already in the database is dropped entirely: no sign-in
            // parsing, no business event, no notification and no storage.
            if (!checkSQLiteHasMessageByServerId(messageInfo.getServerId())) {
                // 处理签到状态
                handlerSignInStatus(messageInfo.getResponseParams());

                // 发送推送事件  处理其他业务逻辑
                postBusinessEvent(messageInfo);

                // Chooses who shows the bar: the push-service check first, then device type 1
                // always, type 6 only when its helper is not initialized, type 5 only when its
                // helper reports push not open, and any other type only for messages whose
                // passThrough is not 1. Every branch also needs showBar.
                if (AccountManager.getInstance().getPushService().onlyGetui()) {
                    if (showBar) {
                        handleNotification(messageInfo);
                    }
                } else if (StatusBarUtils2.getDeviceType() == 1) {
                    if (showBar) {
                        handleNotification(messageInfo);
                    }
                } else if (StatusBarUtils2.getDeviceType() == 6) {
                    if (showBar && !VivoPushHelper.getInstance().isInitialize()) {
                        handleNotification(messageInfo);
                    }
                }  else if (StatusBarUtils2.getDeviceType() == 5) {
                    if (showBar && !OppoPushHelper.getInstance().isIsOpenOPPOPush()) {
                        handleNotification(messageInfo);
                    }
                } else {
                    if (showBar &&messageInfo.getPassThrough()!=1) {
                        handleNotification(messageInfo);
                    }
                }

                // Only notify types other than 0 and 1, such as 2 or 3, are stored in the message
                // box; types 0 and 1 are at most shown as a notification.
                if (messageInfo.getNotifyType() != 0 && messageInfo.getNotifyType() != 1) {// 存盒子前把不想要的url参数过滤掉
                    String noticeBarUrl = "";
                    String msgCenterUrl = "";
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(messageInfo.getResponseParams());
                        noticeBarUrl = jsonObject.optString("noticeBarUrl");
                        msgCenterUrl = jsonObject.optString("msgCenterUrl");

                        if (noticeBarUrl != null) {
                            // replaceAll removes only the exact text and leaves its separator,
                            // e.g. "a?x=1&sendingGoldenBeans=true" becomes "a?x=1&".
                            noticeBarUrl = noticeBarUrl.replaceAll("sendingGoldenBeans=true", "");
                        }
                        if (msgCenterUrl != null) {
                            msgCenterUrl = msgCenterUrl.replaceAll("sendingGoldenBeans=true", "");
                        }

                        jsonObject.put("noticeBarUrl", noticeBarUrl);
                        jsonObject.put("msgCenterUrl", msgCenterUrl);
                        // The filtered URLs are written back into responseParams before storage,
                        // but showNotification has already run with the unfiltered value.
                        messageInfo.setResponseParams(jsonObject.toString());
                    } catch (JSONException e) {
                        // If responseParams is not valid JSON, the message is still stored, with
                        // its params unchanged.
                        e.printStackTrace();
                    }
                    // Storage happens last, so the business event and the notification use the
                    // message as it arrived.
                    handleGetMsgData(messageInfo);
                }
            }
        }
    }


    public void handlerSignInStatus(String response) {
        // Empty or null input returns at once. Malformed JSON or a missing key throws
        // JSONException, which is caught below, so the method never throws.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONObject businessParams = jsonObject.getJSONObject("businessParams");
            if (businessParams == null) {
                return;
            }
            int eventCode = businessParams.getInt("eventCode");
            // Only event code 9999 reads serverTime and signinStatus, comparing serverTime with
            // today's short date string.
            if (eventCode == 9999) {
                String serverTime = businessParams.getString("serverTime");
                int signinStatus = businessParams.getInt("signinStatus");

                String stringDateShort = DateUtils.getStringDateShort();

                if (stringDateShort.equals(serverTime)) {
                    // 签到状态暂不处理
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void handleGetMsgData(final MessageInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }
        // 删除上次特定eventcode的消息记录
        checkNeedDeleteByBoxPush(messageInfo);
        // The stored time is the local time of receipt, not any time sent by the server.
        messageInfo.setTime(System.currentTimeMillis());

        if (messageInfo.getUserId() == null) { // 用户id为空时，默认是当前APP 用户id
            messageInfo.setUserId(getCurrentUserId());
        }

        // Still null after the account lookup means no user is logged in, so the message is filed
        // for every user.
        if (messageInfo.getUserId() == null) { // 未登录的情况
            messageInfo.setUserId(MessageInfo.USERID_FOR_ALL);// 默认是给所有人
        }

        runInThread(new Runnable() {

            @Override
            public void run() {
                // insertMessage returns the new row id, which is set on the message before event 4
                // posts it, so subscribers get the database id.
                messageInfo.setId(messageDatabase.insertMessage(messageInfo));
                notifyPushEvent(4, messageInfo);
                if (debug) {
                    Logger.d(tag, ":handleGetMsgData over:" + messageInfo.getId());
                }
            }
        });
    }

    // 删除上次特定eventcode的消息记录
    public void checkNeedDeleteByBoxPush(MessageInfo messageInfo) {
        if (!TextUtils.isEmpty(messageInfo.getResponseParams())) {
            try {
                // optString returns an empty string when the key is missing, so a message without
                // businessParams skips the deletion quietly.
                String businessParams = new JSONObject(messageInfo.getResponseParams()).optString("businessParams");
                if (!TextUtils.isEmpty(businessParams)) {
                    String eventCode = new JSONObject(businessParams).optString("eventCode");
                    // Only event code 2001 triggers the deletion; every other code keeps the
                    // earlier records.
                    if (!TextUtils.isEmpty(eventCode) && eventCode.equals(String.valueOf(2001))) {
                        handleDeleteAppointEventCode(String.valueOf(2001));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 判断数据库是否有该serverId的消息
     */
    public boolean checkSQLiteHasMessageByServerId(String serverId) {
        return messageDatabase.hasMessageByServerId(serverId);
    }

    // 删除指定的eventCode的消息记录
    public void handleDeleteAppointEventCode(String eventCode) {
        messageDatabase.deleteLastAppointEventCode(eventCode);
    }

    /**
     * Unlike the other data methods, this runs the delete on the calling thread: event 8 is posted
     * first, then 9 on success or 10 when the database returns -1.
     */
    public void deleteMessageById(final long id) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setId(id);

        notifyPushEvent(8);
        int deleteNum = messageDatabase.deleteMessageFromDb(messageInfo);
        if (deleteNum != -1) {
            notifyPushEvent(9);
        } else {
            notifyPushEvent(10);
        }
    }

    public void loadAllMessageInfo() {
        loadAllMessageInfo(false);
    }

    public void loadAllMessageInfo(final boolean loadFromCache) {
        // Event 5 is posted on the caller's thread before the load is queued, so subscribers see
        // it before the result event.
        notifyPushEvent(5);
        runInThread(new Runnable() {

            @Override
            public void run() {
                if (loadFromCache) {
                    // A cache load reads the in-memory copy only and never touches the database;
                    // it is empty until a database load has filled it.
                    messages = messageCache.cloneAllMessageInfo();
                    if (debug) {
                        Logger.d(tag, ":loadAllMessageInfo from cache,size=" + messages.size());
                    }
                } else {
                    messages = messageDatabase.getAllMessageInfo();
                    if (debug) {
                        Logger.d(tag, ":loadAllMessageInfo form db,size=" + messages.size());
                    }
                    // A database load refreshes the cache, so a later loadAllMessageInfo(true)
                    // returns this same data.
                    messageCache.init(messages);
                }

                // A null or empty result posts event 7 instead of 6, so subscribers never get an
                // empty list as the event data.
                if (messages != null && messages.size() > 0) {
                    notifyPushEvent(6, messages);
                } else {
                    notifyPushEvent(7);
                }
            }
        });
    }

    public void deleteMessageInfos(final ArrayList<MessageInfo> messages, final boolean deleteAll) {

        if (deleteAll) {
            // Event 8 is posted only for delete-all; a partial delete reports only its outcome.
            notifyPushEvent(8);
        }

        runInThread(new Runnable() {

            @Override
            public void run() {

                if (deleteAll) {
                    if (messageDatabase.deleteAllMessage()) {
                        if (debug) {
                            Logger.d(tag, ":deleteMessageInfos suc!!");
                        }
                    }
                } else {

                    // A return of -1 is the failure signal and posts event 10; any other value
                    // counts as success and posts event 9.
                    if (messageDatabase.deleteMessagesInMessages(messages) == -1) {
                        if (debug) {
                            Logger.d(tag, ":deleteMessageInfos fail!!");
                        }

                        notifyPushEvent(10);
                        return;
                    } else {
                        if (debug) {
                            Logger.d(tag, ":deleteMessageInfos suc!!");
                        }

                        notifyPushEvent(9);
                    }
                }
            }
        });
    }

    public void updateMessageInfo(final MessageInfo messageInfo, final boolean showDialog) {
        if (showDialog) {
            notifyPushEvent(11);
        }

        runInThread(new Runnable() {

            @Override
            public void run() {
                int reslut = messageDatabase.updateMessageInfo(messageInfo);

                if (debug) {
                    Logger.d(tag, ":updateMessageInfo,updateNum=" + reslut);
                }

                // The cache is patched and event 12 posted only when a dialog was requested and at
                // least one row changed. Every other case, including any call with showDialog
                // false, posts event 13.
                if (showDialog && reslut > 0) {
                    messageCache.update(messageInfo);
                    notifyPushEvent(12, messageInfo);
                } else {
                    notifyPushEvent(13);
                }

            }
        });
    }

    final String getCurrentUserId() {
        // Returns the logged-in user's id as a string, or null when the service or its user info
        // is missing; getUserInfo is called a second time to read the id.
        if (accountService != null && accountService.getUserInfo(appContext) != null) {
            return String.valueOf(accountService.getUserInfo(appContext).getId());
        }
        return null;
    }



    public void savePushIdAndType(String pushId, int type) {
        PreferenceHelper spMessage = PreferenceHelper.getDefaultSharedPreference(appContext);

        // Each known type (1, 2, 3, 5, 6) writes its own id key and type key. Any other type
        // writes nothing, but the commit below still runs.
        switch (type) {
            case 1:
                spMessage.putString("push_key_clientid_getui", pushId);
                spMessage.putInt("push_key_type_getui", type);
                break;
            case 2:
                spMessage.putString("push_key_registerid_xiaomi", pushId);
                spMessage.putInt("push_key_type_xiaomi", type);
                break;
            case 3:
                spMessage.putString("push_key_token_huawei", pushId);
                spMessage.putInt("push_key_type_huawei", type);
                break;
            case 5:
                spMessage.putString("push_key_req_oppo", pushId);
                spMessage.putInt("push_key_type_oppo", type);
                break;
            case 6:
                spMessage.putString("push_key_req_vivo", pushId);
                spMessage.putInt("push_key_type_vivo", type);
                break;
            default:
                break;
        }
        spMessage.commit();
    }

    public String getClientId() {
        synchronized (clientIdLock) {
            // The database is queried only while the cache is null and the database still exists,
            // so after cleanup this returns whatever was cached, possibly null.
            if (clientId == null && messageDatabase != null) {

                clientId = messageDatabase.getClientId(appContext);
            }
        }
        return clientId;

    }

    public void setClientId(final String clientId) {
        runInThread(new Runnable() {

            @Override
            public void run() {
                // Runs on the handler thread, so the cached field is updated only after the
                // database write, some time after setClientId returns.
                String originalClientId = messageDatabase
                        .getClientId(appContext);

                if (debug) {
                    Logger.d(tag, ":originalClientId=" + originalClientId
                            + " newClientId=" + clientId);
                }
                // Decides the database write: insert when nothing is stored yet, update when a
                // value exists and the new id is non-null. A null id with nothing stored only logs
                // a warning in debug builds.
                if (originalClientId == null && clientId != null) {
                    messageDatabase.insertClientId(clientId);
                    PushManager.this.clientId = clientId;
                } else if (originalClientId != null) {
                    if (clientId != null) {
                        messageDatabase.updateClientId(clientId);
                        PushManager.this.clientId = clientId;
                    }

                } else if (debug) {
                    Logger.e("警告，clientID 为空！");
                }
            }
        });

    }

    public void runInThread(Runnable r) {

        if (handler == null) {
            return;
        }

        // When already on the handler's thread, the runnable runs inline instead of being posted.
        // Otherwise it is queued and runs later, in posting order.
        if (Looper.myLooper() != null
                && Looper.myLooper() == handler
                .getLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    public void notifyPushEvent(int type) {
        EventBus.getDefault().post(new PushEvent(type));
    }

    public void notifyPushEvent(int type, Object data) {
        EventBus.getDefault().post(new PushEvent(type, data));
    }

    public synchronized void postBusinessEvent(MessageInfo messageInfo) {
        // The parse only checks that the text is valid JSON. Non-JSON or null params throw, and
        // the catch below swallows the exception, so event 16 is not posted.
        try {
            // 非json数据不发送业务事件
            new JSONObject(messageInfo.getResponseParams());
            PushEvent pushEvent = new PushEvent(16, messageInfo.getResponseParams());
            EventBus.getDefault().post(pushEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void handleNotification(MessageInfo data) {
        // Only notify types 1 and 3 produce a notification; types 0, 2 and every other value
        // return without showing anything.
        switch (data.getNotifyType()) {
            case 0:
                return;
            case 1:
            case 3:
                showNotification(data);
                break;
            case 2:
                return;
            default:
                return;
        }
    }

    private void showNotification(MessageInfo messageInfo) {

        String routerUrl = "";
        int clientStat = messageInfo.getClientStat();
        String serverId = messageInfo.getServerId();
        String title = messageInfo.getTitle();
        String content = messageInfo.getContent();
        String responseParams = messageInfo.getResponseParams();
        try {
            JSONObject businessObject = new JSONObject(messageInfo.getResponseParams());
            // optString gives an empty string when the key is missing, and a failed parse leaves
            // routerUrl empty; the receiver opens the message center in both cases.
            routerUrl = businessObject.optString("noticeBarUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(ROUTER_ACTION);
        // Named so that the manifest's RouterBroadcastReceiver gets it (an implicit broadcast reaches no manifest receiver).
        intent.setPackage(appContext.getPackageName());
        intent.putExtra(INTENT_ROUTER_KEY, routerUrl);
        intent.putExtra(INTENT_CLIENTSTAT, clientStat);
        intent.putExtra(INTENT_SERVERID, serverId);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_CONTENT, content);
        intent.putExtra(INTENT_RESPONSE, responseParams);
        // nextInt(100000 - 1000 + 1) gives 0..99000, and adding 1000 gives 1000..100000. A random
        // request code keeps FLAG_UPDATE_CURRENT from overwriting the extras of another pending
        // notification.
        int requestCode = random.nextInt(notifyIdMax - notifyIdMin + 1) + notifyIdMin;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext.getApplicationContext(), requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Drawn separately from the request code, so each notification usually gets its own id;
        // two equal draws would make the second notification replace the first.
        final int notifyId = random.nextInt(notifyIdMax - notifyIdMin + 1) + notifyIdMin;

        // The notification itself is built by the provider found at this ARouter path, which gets
        // the PendingIntent and the message's display fields.
        PushProviderService pushProviderService = (PushProviderService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
        pushProviderService.notificationNotify(appContext,notifyId,pendingIntent,title, content, messageInfo.getTitleNew(), messageInfo.getContentNew(), messageInfo.getMsgStyle(), messageInfo.getIconUrl(), messageInfo.getArriveVoice());
    }

    public void cleanup() {
        // Releases the database and client singletons and stops the thread. Tasks still queued on
        // the handler may not run, and later runInThread calls are dropped because handler is
        // null.
        MessageDatabase.destory();
        messageDatabase = null;
        PushClient.destory();
        pushClient = null;
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        handler = null;

        appContext = null;
    }

    /**
     * Must be declared in the manifest to get the ROUTER_ACTION broadcasts sent by
     * showNotification; it reads back the same extra keys.
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals(ROUTER_ACTION)) {
                String routerKey = intent.getStringExtra(INTENT_ROUTER_KEY);
                String title = intent.getStringExtra(INTENT_TITLE);
                int clientStat = intent.getIntExtra(INTENT_CLIENTSTAT, 0);
                String serverId = intent.getStringExtra(INTENT_SERVERID);
                String content = intent.getStringExtra(INTENT_CONTENT);
                String responseParams = intent.getStringExtra(INTENT_RESPONSE);

                // A notification with no router URL opens the message center instead.
                if (TextUtils.isEmpty(routerKey)) {
                    ARouter.getInstance().build("/push/activity/MessageCenterActivity").navigation();
                    return;
                }

                try {
                    // Analytics are sent only for clientStat 1, and the 0 default used for a
                    // missing extra skips them. The inner catch means bad responseParams still
                    // sends the id, title and content.
                    if (clientStat == 1) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StatisticsKeys.PUSH_BAR_CLICK_ID, serverId);
                            jsonObject.put(StatisticsKeys.PUSH_BAR_CLICK_NAME, title);
                            jsonObject.put(StatisticsKeys.PUSH_BAR_CLICK_SECOND_NAME, content);

                            JSONObject resObject = new JSONObject(responseParams);
                            JSONObject businessParams = resObject.optJSONObject("businessParams");
                            if (businessParams != null) {
                                boolean is_push_by_background = businessParams.optBoolean("is_push_by_background");
                                String push_sponsor = businessParams.optString("push_sponsor");
                                jsonObject.put("is_push_by_background", is_push_by_background);
                                jsonObject.put("push_sponsor", push_sponsor);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonObject.put("push_arouter", routerKey);
                        SensorsDataAPI.sharedInstance().track(StatisticsEvents.PUSH_BAR_CLICK, jsonObject);
                    }

                    // Appends the server id as a query parameter using the right separator, e.g.
                    // with serverId 42, "/a/b" becomes "/a/b?pushArriveId=42" and "/a/b?x=1"
                    // becomes "/a/b?x=1&pushArriveId=42".
                    if (routerKey.contains("?")) {
                        routerKey = routerKey + "&pushArriveId=" + serverId;
                    } else {
                        routerKey = routerKey + "?pushArriveId=" + serverId;
                    }
                    ARouter.getInstance().build(Uri.parse(routerKey)).navigation();
                } catch (Exception e) {
                    if (DebugFlags.isDebug()) {
                        Logger.e("通知栏跳转出错");
                    }
                    e.printStackTrace();
                }
            }
        }
    }
}
