package unnamed;

/**
 * 主页 tab 数据的结果（EventBus）：what 2 成功，data 为 MainTabDataBean；3 失败
 */
public class TabDataEvent {

    private final int what;
    private final Object data;

    public TabDataEvent(int what) {
        this(what, null);
    }

    public TabDataEvent(int what, Object data) {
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
