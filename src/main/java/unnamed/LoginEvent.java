package unnamed;

/**
 * Account results posted on EventBus: {@code what} says which (1 logging in, 2 failed, 3 logged
 * in, ...), {@code data} carries the detail.
 */
public class LoginEvent {

    private final int what;
    private final Object data;

    public LoginEvent(int what) {
        this(what, null);
    }

    public LoginEvent(int what, Object data) {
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
