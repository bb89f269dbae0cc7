package unnamed;

/**
 * 商品详情页的媒体事件（EventBus）：what 1 销毁、2 切换页、3 隐藏暂停、4 显示播放，data 为该页的 ProductMediaInfo
 */
public class ProductMediaEvent {

    private final int what;
    private final Object data;

    public ProductMediaEvent(int what, Object data) {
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
