package unnamed;

/**
 * 宝箱状态变化（EventBus）：what 0-5 是宝箱的显示状态，data 带倒计时文字
 */
public class TreasureBoxEvent {

    private final int what;
    private final Object data;

    public TreasureBoxEvent(int what) {
        this(what, null);
    }

    public TreasureBoxEvent(int what, Object data) {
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
