package unnamed;

/**
 * EventBus 事件的基类：what 是事件类型，data 是附带的数据
 */
public class EventMessage {

    private int what;
    private Object data;

    public EventMessage() {
    }

    public EventMessage(int what) {
        this.what = what;
    }

    public EventMessage(int what, Object data) {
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
