package unnamed;

/**
 * A change of what the user collected, posted on EventBus: {@code what} 1 collected, 2 uncollected
 * ({@code data} the product), 3 changed on the server only (the collect list loads again).
 */
public class ProductCollectEvent {

    private final int what;
    private final Object data;

    public ProductCollectEvent(int what) {
        this(what, null);
    }

    public ProductCollectEvent(int what, Object data) {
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
