package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.main.withcoupon.CouponListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 我的已领优惠券：按页取用户领过券的商品
 */
public class CollectListPresenter {

    static final int FUNID_RECEIVED_COUPONS = 37030;
    private static final int PAGE_SIZE = 20;

    private final Context context;
    private CouponListView view;
    private final RequestQueue requestQueue;

    public CollectListPresenter(Context context, CouponListView view) {
        this.context = context.getApplicationContext();
        this.view = view;
        this.requestQueue = Volley.newRequestQueue(this.context);
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public void getCollectList(int page) {
        try {
            String url = AccountTokenHelper.getUrl(FUNID_RECEIVED_COUPONS, "quMall", DebugFlags.isDebug());
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            data.put("pageNo", page);
            data.put("pageSize", PAGE_SIZE);
            requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), response -> {
                if (view == null) {
                    return;
                }
                List<ProductInfo> list;
                try {
                    JSONArray products = response.optJSONArray("productList");
                    list = JSON.parseArray(products == null ? "[]" : products.toString(), ProductInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showErrorView();
                    return;
                }
                view.updateProductList(list);
            }, error -> {
                if (view != null) {
                    view.showErrorView();
                }
            }));
        } catch (JSONException e) {
            e.printStackTrace();
            view.showErrorView();
        }
    }

    public void destroy() {
        view = null;
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
