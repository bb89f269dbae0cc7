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

    /**
     * 业务推送（what 16）的事件码：推送内容 JSON 的 eventCode，没有时为 0
     */
    public Integer getEventCode() {
        try {
            return new org.json.JSONObject(String.valueOf(data)).optInt("eventCode");
        } catch (org.json.JSONException e) {
            return 0;
        }
    }
}
