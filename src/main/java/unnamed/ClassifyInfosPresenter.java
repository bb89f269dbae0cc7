package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.mall.MallNetModel;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 销量榜一个分类的商品，按页取（与榜单页第一次取的是同一个排行榜列表，每页同样 30 个）：
 * 一页商品交给 updateClassifyInfosView，请求失败时交 null，请求发不出时 showErrorView
 */
public class ClassifyInfosPresenter {

    /** 每页商品数，与榜单页第一次取的那一页一样 */
    static final int PAGE_SIZE = 30;

    private ClassifyInfosView mView;
    private final MallNetModel mNetModel;
    private final int mCategoryId;
    private final int mTopicId;

    public ClassifyInfosPresenter(Context context, ClassifyInfosView view, int categoryId, int topicId) {
        mView = view;
        mNetModel = new MallNetModel(context.getApplicationContext());
        mCategoryId = categoryId;
        mTopicId = topicId;
    }

    public void loadData(int page) {
        try {
            mNetModel.getDataListFromNet(page, PAGE_SIZE, Integer.valueOf(mCategoryId), mTopicId, response -> {
                if (mView != null) {
                    JSONArray products = response.optJSONArray("productList");
                    mView.updateClassifyInfosView(JSON.parseArray(products == null ? "[]" : products.toString(), ClassifyInfosBean.class));
                }
            }, error -> {
                if (mView != null) {
                    mView.updateClassifyInfosView(null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            if (mView != null) {
                mView.showErrorView();
            }
        }
    }

    public void destroy() {
        mView = null;
        mNetModel.destroy();
    }
}
