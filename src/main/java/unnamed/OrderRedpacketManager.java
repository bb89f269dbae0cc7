package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.mall.bean.OrderRedpacketBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单红包：保存待拆的订单红包；拆开一个后打开它的好友助力页，并让拆红包页关闭（MallEvent 8），
 * 拆失败则让拆红包页可再点（MallEvent 9）
 */
public class OrderRedpacketManager {

    /** 拆订单红包 */
    static final int FUNID_OPEN_ORDER_REDPACKET = 37040;

    private static final OrderRedpacketManager INSTANCE = new OrderRedpacketManager();

    private OrderRedpacketBean orderRedpacketBean;
    private RequestQueue requestQueue;

    public static OrderRedpacketManager getInstance() {
        return INSTANCE;
    }

    public OrderRedpacketBean getOrderRedpacketBean() {
        return orderRedpacketBean;
    }

    public void setOrderRedpacketBean(OrderRedpacketBean bean) {
        orderRedpacketBean = bean;
    }

    public void openRedpacket(Object order) {
        if (!(order instanceof OrderRedpacketBean.Order)) {
            EventBus.getDefault().post(new MallEvent(9));
            return;
        }
        final String orderId = ((OrderRedpacketBean.Order) order).getOrderId();
        Context context = AppContextHolder.getApplicationContext();
        try {
            String url = AccountTokenHelper.getUrl(FUNID_OPEN_ORDER_REDPACKET, "quMall", DebugFlags.isDebug());
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            data.put("orderId", orderId);
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), response -> {
                if (orderRedpacketBean != null) {
                    orderRedpacketBean.removeOrder(order);
                    if (orderRedpacketBean.getTotalNum() == 0) {
                        orderRedpacketBean = null;
                    }
                }
                ARouter.getInstance().build("/mall/OrderRedpacketDetailActivity").withString("orderId", orderId).navigation();
                EventBus.getDefault().post(new MallEvent(8));
            }, error -> {
                ToastUtils.showSingleToast(context, "拆红包失败：" + error.getMessage());
                EventBus.getDefault().post(new MallEvent(9));
            }));
        } catch (JSONException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new MallEvent(9));
        }
    }
}
