package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 二级分类的推荐商品：按推荐 id 排好的一个分类的商品，一页一页取（quMall）
 */
public class SecondClassifyNetModel extends BaseNetModel {

    static final int FUNID_RECOMMEND_LIST = 37800;

    public SecondClassifyNetModel(Context context) {
        super(context);
    }

    /**
     * 一页推荐商品（answer 的 productList），解析成 ClassifyInfosBean 交给 succeed；请求或解析失败时 failed
     */
    public void getSecondClassifyRecommendId(int page, int pageSize, int classifyId, String recommendId,
                                             final OnDataSucceed succeed, final OnDataFailed failed) throws JSONException {
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("pageNo", page);
        data.put("pageSize", pageSize);
        data.put("classifyId", classifyId);
        data.put("recommendId", recommendId);
        String url = AccountTokenHelper.getUrl(FUNID_RECOMMEND_LIST, getServerName(), DebugFlags.isDebug());
        requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), response -> {
            List<ClassifyInfosBean> list;
            try {
                JSONArray products = response.optJSONArray("productList");
                list = JSON.parseArray(products == null ? "[]" : products.toString(), ClassifyInfosBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                failed.onDataFailed();
                return;
            }
            succeed.onDataSucceedListener(list);
        }, error -> failed.onDataFailed()));
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }

    public interface OnDataSucceed {
        void onDataSucceedListener(List<ClassifyInfosBean> list);
    }

    public interface OnDataFailed {
        void onDataFailed();
    }
}
