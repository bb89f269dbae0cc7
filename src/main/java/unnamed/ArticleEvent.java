package unnamed;

/**
 * 标签栏事件：1 标签栏滚动到 x，2 选中标签（"标签id:页id"），3 标签栏展开或收起（"状态&页id"）
 */
public class ArticleEvent extends BaseEvent {

    public ArticleEvent(int what, Object data) {
        super(what, data);
    }
}
