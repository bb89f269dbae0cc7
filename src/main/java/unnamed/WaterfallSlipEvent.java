package unnamed;

/**
 * 让首页商品流滑动（EventBus）：what 12 滑到商品列表顶部
 */
public class WaterfallSlipEvent {

    private final int what;
    private final Object data;

    public WaterfallSlipEvent(int what) {
        this(what, null);
    }

    public WaterfallSlipEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
