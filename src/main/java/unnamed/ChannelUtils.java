package unnamed;

import android.content.Context;

/**
 * 购物程序读取安装渠道号的入口：与充电程序是同一个渠道号（ChannelInfo）
 */
public class ChannelUtils {

    public static String getChannelFromApk(Context context) {
        return ChannelInfo.getChannel(context);
    }

    /**
     * 是否是拼多多版的包（只卖拼多多商品）：这个包不是
     */
    public static boolean isPddVipgift() {
        return false;
    }
}
