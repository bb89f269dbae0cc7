package unnamed;

/**
 * 商城事件（EventBus）：what 3 待领红包数变化，data 为数量
 */
public class MallEvent {

    private final int what;
    private final Object data;

    public MallEvent(int what) {
        this(what, null);
    }

    public MallEvent(int what, Object data) {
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
