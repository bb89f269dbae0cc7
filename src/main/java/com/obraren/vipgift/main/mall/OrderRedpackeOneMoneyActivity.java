/*
 * Shows a pop-up-style screen offering one or two products, filled from routing data: rebateMoney
 * is the headline amount, and productJson is parsed into a list whose first two entries fill the
 * two product cards. onCreate binds the views, renders the amount and runs loadData, which parses
 * the list and calls updateProduct, then records a pop-up impression with SensorsDataAPI.
 * updateProduct also records one exposure event per shown card. A tap on either card or on the
 * dialog body records a click event, opens the same action route and closes the screen, while a
 * tap on the background only closes it.
 */
package com.obraren.vipgift.main.mall;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.RoundImageView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.view.PriceTextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionPathUtils;

@Route(path = "/mall/OrderRedpackeOneMoneyActivity")
public class OrderRedpackeOneMoneyActivity extends BaseActivity {

    /**
     * Sent as pop_title with every impression and click event, so those events group under one
     * title.
     */
    private static final String SA_TITLE = "首单二次1元购";
    /**
     * These three fields are assigned directly by the ARouter injector in the same package, so
     * they cannot be private.
     */
    @Autowired
    protected double rebateMoney;
    @Autowired
    protected String action;
    @Autowired
    protected String productJson;

    @BindView(R2.id.tv_money)
    TextView mTvMoney;
    @BindView(R2.id.product_1)
    RelativeLayout mViewProduct1;
    @BindView(R2.id.iv_img_1)
    RoundImageView mProductImg1;
    @BindView(R2.id.tv_title_1)
    TextView mProductTitle1;
    @BindView(R2.id.tv_price_origin_1)
    TextView mProductPriceOrigin1;
    @BindView(R2.id.tv_price_1)
    PriceTextView mProductPrice1;
    @BindView(R2.id.product_2)
    RelativeLayout mViewProduct2;
    @BindView(R2.id.iv_img_2)
    RoundImageView mProductImg2;
    @BindView(R2.id.tv_title_2)
    TextView mProductTitle2;
    @BindView(R2.id.tv_price_origin_2)
    TextView mProductPriceOrigin2;
    @BindView(R2.id.tv_price_2)
    PriceTextView mProductPrice2;

    /**
     * Parsed from productJson by loadData, and only its first two entries are ever shown.
     */
    private List<ProductInfo> mProductList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binding looks every
        // required view up in this layout.
        setContentView(R.layout.activity_open_redpacket_money_1);
        ButterKnife.bind(this);
        TextStyleUtils.setTextFont(mTvMoney);

        // String.valueOf gives the raw double text with no price formatting; for example, 5.0
        // becomes "5.0".
        mTvMoney.setText(String.valueOf(rebateMoney));
        // Needs productJson already injected, and it fills both cards before the impression event
        // below is sent.
        loadData();

        try {
            //神策埋点
            JSONObject popOpen = new JSONObject();
            popOpen.put("pop_title", SA_TITLE);
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW, popOpen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadData(){
        // productJson must hold a JSON array of ProductInfo objects, and updateProduct reads index
        // 0 unconditionally, so the array needs at least one entry.
        mProductList = JSON.parseArray(productJson, ProductInfo.class);
        updateProduct();
    }

    /**
     * 更新弹框的相关商品
     */
    private void updateProduct(){
        // 第一个商品
        ProductInfo info1 = mProductList.get(0);
        mViewProduct1.setVisibility(View.VISIBLE);
        ActionPathUtils.updateImgSingle(mProductImg1, info1.getImg(), info1.getSourceId());
        mProductTitle1.setText(info1.getTitle());

        // Both cards show a fixed 1.0 as the labelled price, whatever the product's own prices
        // are.
        mProductPrice1.setPrice("到手", 1.0);
        // setFlags overwrites any flags the paint already had instead of adding to them.
        mProductPriceOrigin1.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
        // The struck-through reference price is finalPrice when positive, otherwise reservePrice;
        // for example, finalPrice 0 with reservePrice 39.9 shows ¥ followed by 39.9 as
        // PriceFormatUtils formats it.
        mProductPriceOrigin1.setText("¥" + PriceFormatUtils.tranDoubleToString(info1.getFinalPrice() > 0 ?
                info1.getFinalPrice() : info1.getReservePrice()));
        // Exposure properties for the first card, with sequence id "1" marking its position. A
        // failed put is only logged, and the event is still tracked with whatever keys were set.
        JSONObject productObj = new JSONObject();
        try{
            productObj.put(StatisticsKeys.PRO_FATHER_SOURCE,"限时1元购");
            productObj.put(StatisticsKeys.SOURCE_PAGE_TITLE,"首单二次1元购弹窗");
            productObj.put(StatisticsKeys.MOD_CLICK_ADID,info1.getSourceId());
            productObj.put(StatisticsKeys.MOD_CLICK_AD_NAME,info1.getTitle());
            productObj.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID,"1");
            productObj.put(StatisticsKeys.SOURCE_SHOP,info1.getSourceShop());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.KEY_EXPOSURE_VIEW, productObj);


        // 第二个商品
        ProductInfo info2 = mProductList.size() > 1 ? mProductList.get(1) : null;
        // With a one-item list the second card is made INVISIBLE rather than GONE, so it keeps its
        // layout space and sends no exposure event.
        if (info2 == null) {
            mViewProduct2.setVisibility(View.INVISIBLE);
        } else {
            mViewProduct2.setVisibility(View.VISIBLE);
            ActionPathUtils.updateImgSingle(mProductImg2, info2.getImg(), info2.getSourceId());
            mProductTitle2.setText(info2.getTitle());

            mProductPrice2.setPrice("到手", 1.0);
            mProductPriceOrigin2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
            mProductPriceOrigin2.setText("¥" + PriceFormatUtils.tranDoubleToString(info2.getFinalPrice() > 0 ?
                    info2.getFinalPrice() : info2.getReservePrice()));

            // Same properties as the first card's exposure event, except the sequence id is "2".
            JSONObject productObj2 = new JSONObject();
            try{
                productObj2.put(StatisticsKeys.PRO_FATHER_SOURCE,"限时1元购");
                productObj2.put(StatisticsKeys.SOURCE_PAGE_TITLE,"首单二次1元购弹窗");
                productObj2.put(StatisticsKeys.MOD_CLICK_ADID,info2.getSourceId());
                productObj2.put(StatisticsKeys.MOD_CLICK_AD_NAME,info2.getTitle());
                productObj2.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID,"2");
                productObj2.put(StatisticsKeys.SOURCE_SHOP,info2.getSourceShop());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.KEY_EXPOSURE_VIEW, productObj2);
        }

    }

    /**
     * One handler serves the background, both cards and the dialog body, and it branches on the
     * clicked view's id.
     */
    @OnClick({R2.id.fl_layout_bg, R2.id.product_1, R2.id.product_2, R2.id.layout_dialog})
    public void onClick(View view) {
        int viewId = view.getId();
        // Tapping the background closes the screen with no click event and no navigation.
        if (viewId == R.id.fl_layout_bg) {
            finish();
        } else if (viewId == R.id.product_1) {
            try {
                //神策埋点
                JSONObject popOpen = new JSONObject();
                popOpen.put("pop_title", SA_TITLE);
                popOpen.put("pop_button_element", "点击商品1");
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, popOpen);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both cards and the dialog body navigate to the same action route, not to a route per
            // product. Navigation is started from this activity before finish closes it.
            NavigationUtils.navigation(action, this);
            finish();
        } else if (viewId == R.id.product_2) {
            try {
                //神策埋点
                JSONObject popOpen = new JSONObject();
                popOpen.put("pop_title", SA_TITLE);
                popOpen.put("pop_button_element", "点击商品2");
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, popOpen);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NavigationUtils.navigation(action, this);
            finish();
        } else if(viewId == R.id.layout_dialog){
            try {
                //神策埋点
                JSONObject popOpen = new JSONObject();
                popOpen.put("pop_title", SA_TITLE);
                popOpen.put("pop_button_element", "点击查看更多");
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, popOpen);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            NavigationUtils.navigation(action, this);
            finish();
        }
    }
}
