package unnamed;

/**
 * 首页事件：6 订单红包余额已用完
 */
public class HomeEvent extends BaseEvent {

    public HomeEvent(int what) {
        super(what);
    }
}
