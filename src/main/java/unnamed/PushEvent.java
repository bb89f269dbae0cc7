package unnamed;

/**
 * Push results posted on EventBus: {@code what} says which, {@code data} carries the detail.
 */
public class PushEvent {

    private final int what;
    private final Object data;

    public PushEvent(int what) {
        this(what, null);
    }

    public PushEvent(int what, Object data) {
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
