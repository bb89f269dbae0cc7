package unnamed;

/**
 * 排行榜页的事件（EventBus）：1 翻到第 data 个榜单（pager 下标），那一页回到顶部
 */
public class CategoryRankingEvent extends BaseEvent {

    public CategoryRankingEvent(int what, Object data) {
        super(what, data);
    }
}
