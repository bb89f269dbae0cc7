package unnamed;

/**
 * 我的页面要刷新（EventBus）：what 1 重新拉取用户数据
 */
public class MePageEvent {

    private final int what;
    private final Object data;

    public MePageEvent(int what) {
        this(what, null);
    }

    public MePageEvent(int what, Object data) {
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
