package unnamed;

/**
 * EventBus 事件的基类：what 为事件类型，data 为附带的数据（订阅 BaseEvent 也收到它的子类事件）
 */
public class BaseEvent {

    private int what;
    private Object data;

    public BaseEvent() {
    }

    public BaseEvent(int what) {
        this(what, null);
    }

    public BaseEvent(int what, Object data) {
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
