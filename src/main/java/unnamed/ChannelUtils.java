package unnamed;

import android.content.Context;

/**
 * 购物程序读取安装渠道号的入口：与充电程序是同一个渠道号（ChannelInfo）
 */
public class ChannelUtils {

    public static String getChannelFromApk(Context context) {
        return ChannelInfo.getChannel(context);
    }
}
