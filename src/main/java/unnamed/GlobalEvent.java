package unnamed;

/**
 * 全局事件（EventBus）：what 2 需要初始化淘宝购物车解析
 */
public class GlobalEvent {

    private final int what;
    private final Object data;

    public GlobalEvent(int what) {
        this(what, null);
    }

    public GlobalEvent(int what, Object data) {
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
