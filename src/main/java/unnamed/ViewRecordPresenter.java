package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.BaseNetModel;
import com.obraren.vipgift.business.net.JsonNetRequest;
import com.obraren.vipgift.main.viewRecord.ViewRecordCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录：服务端记下的本设备看过的商品，新的在前，分页取；第一页交给 updateViewByRefresh，之后的页交给 updateViewByMore
 */
public class ViewRecordPresenter extends BaseNetModel {

    static final int FUNID_VIEW_RECORDS = 37401;
    private static final int PAGE_SIZE = 10;

    private ViewRecordCallback mCallback;
    private String mSourceId;

    public ViewRecordPresenter(Context context, ViewRecordCallback callback) {
        super(context);
        mCallback = callback;
    }

    /** 当前看的商品，不列在浏览记录里 */
    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public void loadData(int page) {
        try {
            String url = AccountTokenHelper.getUrl(FUNID_VIEW_RECORDS, getServerName(), DebugFlags.isDebug());
            JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
            data.put("pageNo", page);
            data.put("pageSize", PAGE_SIZE);
            data.put("sourceId", mSourceId);
            requestQueue.add(new JsonNetRequest(url, AccountTokenHelper.getParamJsonObject(data, DebugFlags.isDebug()), response -> {
                JSONArray list = response.optJSONArray("list");
                deliver(page, true, list == null ? new ArrayList<>() : JSON.parseArray(list.toString(), ProductInfo.class));
            }, error -> deliver(page, false, null)));
        } catch (Exception e) {
            e.printStackTrace();
            deliver(page, false, null);
        }
    }

    private void deliver(int page, boolean success, List<ProductInfo> list) {
        if (mCallback == null) {
            return;
        }
        if (page == 1) {
            mCallback.updateViewByRefresh(success, list);
        } else {
            mCallback.updateViewByMore(success, list);
        }
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }

    @Override
    public void destroy() {
        mCallback = null;
        super.destroy();
    }
}
