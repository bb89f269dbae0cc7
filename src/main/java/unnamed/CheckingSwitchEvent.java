package unnamed;

/**
 * 隐私协议勾选开关变化（EventBus）：what 1 刷新勾选框显示
 */
public class CheckingSwitchEvent {

    private final int what;
    private final Object data;

    public CheckingSwitchEvent(int what) {
        this(what, null);
    }

    public CheckingSwitchEvent(int what, Object data) {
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
