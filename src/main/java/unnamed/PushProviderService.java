package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push provider, found at {@code /push/provider/PushProviderService}: starts the push channels
 * and shows pushed messages in the notification bar.
 */
public interface PushProviderService extends IProvider {

    void initGeTuiPush();

    void registerPushOnMainActivity(Activity activity);

    /**
     * @return 只用个推通道（不用厂商通道）
     */
    boolean onlyGetui();

    void notificationNotify(Context context, int notifyId, PendingIntent pendingIntent, String title, String content,
                            String titleNew, String contentNew, int msgStyle, String iconUrl, int arriveVoice);
}
