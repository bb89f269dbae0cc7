package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Creates the app's notification channels and posts notifications on them.
 */
public class NotificationManagerHelper {

    private static NotificationManagerHelper sInstance;

    private final NotificationManager manager;

    private NotificationManagerHelper(Context context) {
        manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized NotificationManagerHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotificationManagerHelper(context);
        }
        return sInstance;
    }

    /**
     * A silent channel makes no sound and no vibration; a hidden badge keeps the launcher icon clean.
     */
    public void addNotificationChannel(NotificationChannelConfig config, boolean silent, boolean hideBadge) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(config.id, config.name,
                silent ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT);
        channel.setShowBadge(!hideBadge);
        if (silent) {
            channel.setSound(null, null);
            channel.enableVibration(false);
        }
        manager.createNotificationChannel(channel);
    }

    /**
     * Posts (or replaces) the notification with this tag and id on the channel.
     */
    public void notify(String tag, int id, NotificationChannelConfig config, Notification.Builder builder,
                       boolean autoCancel, boolean onlyAlertOnce) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(config.id);
        }
        builder.setAutoCancel(autoCancel).setOnlyAlertOnce(onlyAlertOnce);
        manager.notify(tag, id, builder.build());
    }
}
