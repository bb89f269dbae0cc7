package unnamed;

/**
 * 分类页的事件（EventBus）：3 选中第 data 个分类，8/9 回到顶部，10 商品流滚动距离，
 * 5/6/7 一页商品加载成功/没有更多/失败（data 为 ClassifyEventDataBean），1/2 头部排序/展开
 */
public class ClassifyTabEvent extends BaseEvent {

    public ClassifyTabEvent(int what) {
        super(what);
    }

    public ClassifyTabEvent(int what, Object data) {
        super(what, data);
    }
}
