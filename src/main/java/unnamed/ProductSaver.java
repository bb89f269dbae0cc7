package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把用户点开的商品（id 和来源）记到服务端，浏览记录由此而来
 */
public class ProductSaver extends BaseNetModel {

    static final int FUNID_SAVE_PRODUCT = 37402;

    public ProductSaver(Context context) {
        super(context);
    }

    public void addProductToDatabase(String productId, int source, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener, boolean isDebug) throws JSONException {
        String url = AccountTokenHelper.getUrl(FUNID_SAVE_PRODUCT, getServerName(), isDebug);
        JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
        data.put("productId", productId);
        data.put("source", source);
        requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, isDebug), listener, errorListener));
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }
}
