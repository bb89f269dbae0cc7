package unnamed;

/**
 * 页面动作（EventBus）：what 15 检查剪贴板搜索，16 关闭新人引导，17 启动页结束后的引导检查
 */
public class ActionEvent {

    private final int what;
    private final Object data;

    public ActionEvent(int what) {
        this(what, null);
    }

    public ActionEvent(int what, Object data) {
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
