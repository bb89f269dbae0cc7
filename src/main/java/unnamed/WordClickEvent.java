package unnamed;

import com.obraren.vipgift.main.search.data.RecommendKeyBean;

/**
 * 搜索页的点击：1 点了商品（data 为 "商品id-来源"），2 点了联想词，3 点了“大家都在搜”的词
 */
public class WordClickEvent {
    private final int what;
    private final Object data;
    public RecommendKeyBean recommendKeyBean;

    public WordClickEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public WordClickEvent(int what, RecommendKeyBean recommendKeyBean, String keyword) {
        this(what, keyword);
        this.recommendKeyBean = recommendKeyBean;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
