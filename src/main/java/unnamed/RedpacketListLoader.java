package unnamed;

import android.content.Context;

import com.obraren.vipgift.main.red.RedpackManager;

/**
 * 提现页（tab 1000）的返现红包列表：重新向服务端要，可顺带弹出未领的红包
 */
public class RedpacketListLoader {

    static final String WITHDRAW_TAB_ID = "1000";

    private static final RedpacketListLoader INSTANCE = new RedpacketListLoader();

    public static RedpacketListLoader getInstance() {
        return INSTANCE;
    }

    /**
     * @param showPop    拿到后弹出未领的红包
     * @param clearCache 先丢掉存着的列表
     */
    public void loadRedpacketList(Context context, boolean showPop, boolean clearCache) {
        if (clearCache) {
            RedpackManager.getInstance().removePopDataByTabId(WITHDRAW_TAB_ID);
        }
        RedpackManager.getInstance().checkRebateRedpackList(WITHDRAW_TAB_ID);
        if (showPop) {
            RedpackManager.getInstance().getRebateRedpackPop(WITHDRAW_TAB_ID);
        }
    }
}
