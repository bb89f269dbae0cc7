package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.jpush.android.api.JPushInterface;

/**
 * The push provider: JPush, started only after privacy consent. The shopping program finds the
 * same provider at the same route: its push start is this one channel, and it shows its pushed
 * messages in the notification bar through {@link #notificationNotify}.
 */
@Route(path = "/push/provider/PushProviderService")
public class PushProviderService implements PushProvider {

    static final String CHANNEL_ID = "push_message";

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

    /** 购物程序：启动推送 */
    public void initGeTuiPush() {
        init();
    }

    /** 购物程序：主页面打开时启动推送 */
    public void registerPushOnMainActivity(Activity activity) {
        initPush(activity);
    }

    /**
     * @return 只有一个推送通道，没有厂商通道
     */
    public boolean onlyGetui() {
        return true;
    }

    /**
     * 通知栏消息：有新标题、新内容时用新的；arriveVoice 为 1 时响铃（msgStyle、iconUrl 由通知栏默认样式代替）
     */
    public void notificationNotify(Context context, int notifyId, PendingIntent pendingIntent, String title, String content,
                                   String titleNew, String contentNew, int msgStyle, String iconUrl, int arriveVoice) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        String text = TextUtils.isEmpty(contentNew) ? content : contentNew;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(TextUtils.isEmpty(titleNew) ? title : titleNew)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        if (arriveVoice == 1) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }
        manager.notify(notifyId, builder.build());
    }
}
