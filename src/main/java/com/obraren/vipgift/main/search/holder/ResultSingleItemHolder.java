/*
 * Binds one product in the search results and, on tap, opens its route carrying the search
 * context. setData stores the search way, keyword, type, entrance and product, renders the product
 * through the parent holder, tags the item view with the product and reports a show statistic. The
 * click listener set in the constructor reads the product back from the tag and posts a
 * WordClickEvent. It then calls jumpARouter, which builds a query string from the product and the
 * stored search fields and navigates through ARouter, and finally tracks a search click with the
 * product's search id.
 */
package com.obraren.vipgift.main.search.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView4;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionPathUtils;
import unnamed.WordClickEvent;

public class ResultSingleItemHolder extends CommonNewProductHolder {

    String mKeyType;
    String mKey;
    String mSearchType;
    String mSearchEntrance;
    ProductInfo mItemBean;

    public ResultSingleItemHolder(CommonProductSingleRowView4 itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A view with no tag ignores the tap, so nothing is posted, opened or tracked.
                if (view.getTag() != null) {
                    ProductInfo info = (ProductInfo) view.getTag();
                    // The event text is the source id followed by "-0"; for example, source id 123
                    // gives "123-0".
                    EventBus.getDefault().post(new WordClickEvent(1, info.getSourceId() + "-" + 0));
                    jumpARouter(info);
                    JSONObject object = new JSONObject();
                    try {
                        object.put(StatisticsKeys.SEARCH_ID, info.getSearchId());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.SEARCH_CLICK, object);
                }

            }
        });
    }


    public void setData(ProductInfo itemBean,String searchWay,String searchKeyword,String
            searchType, String searchEntrance) {
        this.mKeyType = searchWay;
        this.mItemBean = itemBean;
        this.mKey = searchKeyword;
        this.mSearchType = searchType;
        this.mSearchEntrance = searchEntrance;
        renderProductView(itemBean);
        itemView.setTag(itemBean);
        ActionPathUtils.uploadShowStatisticsSearch(itemView.getContext(), itemBean, mSearchEntrance, searchWay, searchKeyword);

    }


    /**
     * The fields read here come from the latest setData, so it must have run first. info is
     * normally the same object as mItemBean, because setData tags the view with it.
     */
    final void jumpARouter(ProductInfo info) {
        String actionUrl = info.getAction();
        String statisticsBeanJsonStr = "";
        String productInfo = "";
        String rawTitle = info.getTitle();
        try {
            // A null title throws NullPointerException, which this catch does not handle.
            // replaceAll treats "%" literally because it has no special meaning in a regex.
            String tittle = info.getTitle();
            // "%" is escaped before JSON and URL encoding, so "50%" becomes "50%25", then
            // "50%2525". The bound bean gets its own title back once the route is built.
            tittle = tittle.replaceAll("%", "%25");
            info.setTitle(tittle);
            productInfo = JSON.toJSONString(info);
            productInfo = URLEncoder.encode(productInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            productInfo = "";
        }
        // The path id joins the search way and the source id; for example, way "2" and source 7
        // give "S2_G7". searchKey joins the way and the keyword with an underscore, such as
        // "2_shoes". Only the keyword parts are URI-encoded, and an empty entrance falls back to
        // 搜索.
        StringBuffer jumpUrlParams = new StringBuffer(ActionPathUtils.setPathId(actionUrl, "S" + mKeyType + "_G" +
                info.getSourceId()))
                .append("&productPositionType=").append(2)
                .append("&productInfo=").append(productInfo)
                .append("&redpackTabId=").append(mItemBean.getRedpackTabId())
                .append("&searchKey=").append(Uri.encode(mKeyType + "_" + mKey))
                .append("&proFatherSource=").append(TextUtils.isEmpty(mSearchEntrance)?"搜索":mSearchEntrance)
                .append("&searchKeyword=").append(Uri.encode(mKey))
                .append("&searchType=").append(mSearchType)
                .append("&searchWay=").append(mKeyType)
                .append("&entranceSequence=").append(String.valueOf(info.getPosition()));
        // The statistics come from the bound mItemBean, not from the tag. When both are the same
        // object, setAdName reads the title while it is still escaped, because the restore comes
        // on the next line.
        StatisticsBean statisticsBean = new StatisticsBean();
        statisticsBean.setProductSocre(mItemBean.getProductScore());
        statisticsBean.setSearchKeywordScore(mItemBean.getSearchKeywordScore());
        statisticsBean.setSimilarity(mItemBean.getSimilarity());
        statisticsBean.setAdName(mItemBean.getTitle());
        info.setTitle(rawTitle);
        statisticsBean.setSourceShop(mItemBean.getSourceShop());
        statisticsBeanJsonStr = JSON.toJSONString(statisticsBean);
        jumpUrlParams.append("&statisticsBean=").append(Uri.encode(statisticsBeanJsonStr));
        // The position is passed again so setSouceListOrder can add the list order before the
        // final string is parsed and routed.
        actionUrl = ActionPathUtils.setSouceListOrder(jumpUrlParams.toString(),info.getPosition());
        ARouter.getInstance().build(Uri.parse(actionUrl)).navigation();

    }

}
