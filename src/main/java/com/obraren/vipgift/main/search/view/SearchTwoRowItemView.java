/*
 * Renders one product card in search results on top of the shared double-row product view, and
 * opens the product page when the card is tapped. bindData must run first. It stores the product
 * and the search context (way, keyword, type, parent source) in fields, draws the card and reports
 * that the card was shown. The click listener set in initListener reads those same fields to build
 * a route URL with query parameters, then hands the URL to ARouter. The shop icon and shop name
 * views come from the binding class and reach the base class through the two getters.
 */
package com.obraren.vipgift.main.search.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.CommonProductDoubleRowView;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.ActionPathUtils;
import unnamed.WordClickEvent;

/**
 * 搜索页商品item样式
 */
public class SearchTwoRowItemView extends CommonProductDoubleRowView {

    /**
     * These five fields are written only by bindData and read only by the click listener. Until
     * bindData receives a non-null product they stay null, and a tap does nothing but the tracking
     * call.
     */
    String searchWay;

    ProductInfo productInfo;

    String searchKeyword;

    String searchType;

    String proFatherSource;

    @BindView(R.id.iv_shop_name)
    protected ImageView ivShopName;

    @BindView(R.id.tv_shop_name)
    protected TextView tvShopName;

    public SearchTwoRowItemView(@NonNull Context context) {
        super(context);
    }

    public SearchTwoRowItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchTwoRowItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Both getters give the base class the views bound from iv_shop_name and tv_shop_name, so it
     * can reach this layout's shop icon and shop name.
     */
    @Override
    public ImageView getShopIconView() {
        return ivShopName;
    }

    @Override
    public TextView getShopNameView() {
        return tvShopName;
    }

    @Override
    public void initListener() {
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A card that has never received a product skips the event, the URL building and
                // the navigation.
                if(productInfo != null)
                {
                    // The event carries the source id with a "-0" suffix; for example, source id
                    // 123 gives "123-0".
                    EventBus.getDefault().post(new WordClickEvent(1, productInfo.getSourceId() + "-0"));
                    // Stays empty if UTF-8 encoding throws, in which case the productInfo
                    // parameter is sent blank.
                    String productInfoString = "";
                    // The title is changed in place just below, so the original is kept here and
                    // restored once the statistics name has been taken.
                    String rawTitle = productInfo.getTitle();
                    try {
                        //对商品名里的%进行转码
                        productInfo.setTitle(productInfo.getTitle().replaceAll("%","%25"));
                        // Because % was already turned into %25, the URL encoder escapes it a
                        // second time: a title "50%off" ends up as "50%2525off" inside the
                        // parameter.
                        productInfoString = URLEncoder.encode(JSON.toJSONString(productInfo), "UTF-8");
                    }catch (UnsupportedEncodingException e){
                        e.printStackTrace();
                    }
                    // The path id joins the search way and the source id; for example, way "1" and
                    // source 123 give "S1_G123". The searchKey parameter joins way and keyword
                    // with an underscore, and an empty or null parent source falls back to "搜索".
                    StringBuffer action = new StringBuffer(ActionPathUtils.setPathId(productInfo.getAction(),"S"+searchWay+"_G"+productInfo.getSourceId()))
                            .append("&productPositionType=")
                            .append(2)
                            .append("&productInfo=")
                            .append(productInfoString)
                            .append("&redpackTabId=")
                            .append(productInfo.getRedpackTabId())
                            .append("&searchKey=")
                            .append(Uri.encode(searchWay+"_"+searchKeyword))
                            .append("&proFatherSource=")
                            .append(TextUtils.isEmpty(proFatherSource) ? "搜索" : proFatherSource)
                            .append("&searchKeyword=")
                            .append(Uri.encode(searchKeyword))
                            .append("&searchType=")
                            .append(searchType)
                            .append("&searchWay=")
                            .append(searchWay)
                            .append("&entranceSequence=")
                            .append(String.valueOf(productInfo.getPosition()));
                    //跳转页面时候统计数据上报
                    StatisticsBean statisticsBean = new StatisticsBean();
                    statisticsBean.setProductSocre(productInfo.getProductScore());
                    statisticsBean.setSearchKeywordScore(productInfo.getSearchKeywordScore());
                    statisticsBean.setSimilarity(productInfo.getSimilarity());
                    // This runs before the title is restored on the next line, so the reported
                    // name carries the %25-escaped form.
                    statisticsBean.setAdName(productInfo.getTitle());
                    productInfo.setTitle(rawTitle);
                    statisticsBean.setSourceShop(productInfo.getSourceShop());
                    String url = action.append("&statisticsBean=")
                            .append(Uri.encode(JSON.toJSONString(statisticsBean)))
                            .toString();
                    // The list position is applied to the finished URL, after the statistics
                    // parameter has been appended.
                    url = ActionPathUtils.setSouceListOrder(url,productInfo.getPosition());
                    ARouter.getInstance()
                            .build(Uri.parse(url))
                            .navigation();
                }
                // Runs on every tap, including when there is no product and nothing is opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bindData(ProductInfo productInfo,String searchWay,String searchKeyword,String searchType,String proFatherSource) {
        // A null product hides the card with INVISIBLE, so the card still takes up its space in
        // the layout.
        setVisibility(productInfo == null ? View.INVISIBLE : View.VISIBLE);
        // Returning here leaves any fields from an earlier bind in place; the card is only hidden.
        if (productInfo == null) {
            return;
        }
        this.searchWay = searchWay;
        this.productInfo = productInfo;
        this.searchKeyword = searchKeyword;
        this.searchType = searchType;
        this.proFatherSource = proFatherSource;
        renderProductView(productInfo);
        // The shown-report is sent every time the card is bound, using the same parent source and
        // search values that a later tap will use.
        ActionPathUtils.uploadShowStatisticsSearch(getContext(),productInfo,this.proFatherSource,searchWay,searchKeyword);
    }

}
