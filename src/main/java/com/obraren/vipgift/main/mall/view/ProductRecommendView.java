/*
 * Shows one product card in a related-recommendation list on a product detail page and reports its
 * exposure and clicks. bindData stores the product and tracking context in fields, shows or hides
 * the card, renders it, puts the product in the view tag and reports exposure once. The click
 * listener set in initListener reads the product back from the tag, builds a navigation action
 * from it and the stored fields, navigates, then tracks a click event. The stored fields are only
 * filled by bindData.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.home.view.CommonProductDoubleRowView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionPathUtils;

public class ProductRecommendView extends CommonProductDoubleRowView {


    /**
     * These fields hold the values from the latest bindData call, and the click handler reads
     * tabId, pathId and fatherSource from them at click time.
     */
    ProductInfo product;
    String tabId;
    String pathId;
    String fatherSource;


    public ProductRecommendView(@NonNull Context context) {
        super(context);
    }

    public ProductRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set only when bindData gets a non-null product, so a card that was
                // never bound to a product ignores clicks.
                if(v.getTag() != null) {
                    ProductInfo tag = (ProductInfo) v.getTag();
                    String navigationAction = tag.getAction();
                    // setPathId runs twice in a row, the second time on the result of the first.
                    // The second id is built from the tab and the source id, so tab 3 and source
                    // 17 give "G3_G17".
                    navigationAction = ActionPathUtils.setPathId(navigationAction,pathId);
                    navigationAction = ActionPathUtils.setPathId(navigationAction,"G" + tabId + "_G" + tag.getSourceId());
                    navigationAction+= "&proFatherSource=" + fatherSource;
                    // The commodity label parameter is added only when the label is non-empty.
                    if (!TextUtils.isEmpty(tag.getCommodityLabel())){
                        navigationAction+= "&commoditylabel=" + (tag.getCommodityLabel());
                    }
                    // The same position goes into both the source list order and the
                    // entranceSequence parameter.
                    navigationAction = ActionPathUtils.setSouceListOrder(navigationAction,tag.getPosition());
                    navigationAction+="&entranceSequence=" + String.valueOf(tag.getPosition());
                    NavigationUtils.navigation(navigationAction,v.getContext());

                    JSONObject properties = new JSONObject();
                    // The properties are put after navigation has started. If a put throws, the
                    // trace is printed and the event is still tracked with the keys put before the
                    // failure.
                    try {
                        properties.put(StatisticsKeys.MOD_CLICK_TABID,tabId);
                        properties.put(StatisticsKeys.MOD_CLICK_PAGE_NAME,"商品详情");
                        properties.put(StatisticsKeys.MOD_CLICK_ADID,tag.getSourceId());
                        properties.put(StatisticsKeys.MOD_CLICK_AD_NAME,tag.getTitle());
                        properties.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, String.valueOf(tag.getPosition()));
                        properties.put(StatisticsKeys.MOD_CLICK_MORE_BOOL, false);
                        properties.put(StatisticsKeys.SOURCE_PATH, tag.getSourcePath());
                        properties.put(StatisticsKeys.PRO_FATHER_SOURCE, fatherSource);
                        properties.put(StatisticsKeys.PRO_FIRST_TYPE, tag.getCatRootName());
                        properties.put(StatisticsKeys.PRO_SECOND_TYPE, tag.getCatLeafName());
                        properties.put(StatisticsKeys.PRO_THIRD_TYPE, tag.getCatThirdName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, properties);
                }

            }
        });
    }

    public void bindData(ProductInfo product, String tabId, String pathId,boolean hasWeitao) {
        // The father source text depends only on hasWeitao, and it is used in both the action
        // string and the statistics.
        fatherSource = hasWeitao ? "自营商品详情页-相关推荐" :"商品详情页-相关推荐";
        this.product = product;
        this.tabId = tabId;
        this.pathId = pathId;
        if(product != null ) {
            setVisibility(View.VISIBLE);
            renderProductView(product);
            setTag(product);
            uploadShowStatistics(product);//上报商品各模块曝光事件
        } else {
            // INVISIBLE hides the card but keeps its space in the layout.
            setVisibility(View.INVISIBLE);
        }
    }


    public void uploadShowStatistics(ProductInfo productInfo) {
        // The flag is stored on the ProductInfo itself, so binding the same object again does not
        // report a second exposure.
        boolean hasShow = productInfo.isHasShow();
        if(hasShow ){
            return;
        }
        productInfo.setHasShow(true);
        ActionPathUtils.uploadKeyExposureViewStatistics(getContext(), productInfo,
                "相似推荐", "商品详情", fatherSource,null);
    }
}
