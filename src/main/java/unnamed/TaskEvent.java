package unnamed;

/**
 * 任务状态变化（EventBus）：what 3 报名成功
 */
public class TaskEvent {

    private final int what;
    private final Object data;

    public TaskEvent(int what) {
        this(what, null);
    }

    public TaskEvent(int what, Object data) {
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
