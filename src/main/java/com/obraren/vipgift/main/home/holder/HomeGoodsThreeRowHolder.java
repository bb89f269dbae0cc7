/*
 * Renders one home-page module as a vertical stack of product rows, with one inflated single-row
 * layout for each non-null product in the module's list. bindData tags each product with the
 * module's id and title, clears rows from an earlier bind, and passes each row to addView. addView
 * fills the image, title, sales count, coupon and prices, reports an exposure event and attaches a
 * click handler. Whether the user qualifies for zero-buy is read from AppConfigManager for each
 * row, and it changes the title prefix, the rebate label and the rebate subtracted from the price.
 * A click sends a tracking event and then navigates to the product's action with statistics
 * appended.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.obraren.vipgift.main.mall.view.CommonCouponView;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

import unnamed.ActionPathUtils;
import unnamed.ProductViewUtils;

/**
 * 商品三行样式
 */
public class HomeGoodsThreeRowHolder extends RecyclerView.ViewHolder{

    /**
     * Tag image decoded once per holder and reused as the zero-buy title prefix in every row this
     * holder binds.
     */
    private Bitmap zeroBuyTagBitmap;
    LinearLayout mItemView;
    HomeModuleBean mModuleBean;

    public HomeGoodsThreeRowHolder(View itemView) {
        super(itemView);
        // The holder's root must be a LinearLayout, because rows are appended to it top to bottom.
        mItemView = (LinearLayout) itemView;
        mItemView.setOrientation(LinearLayout.VERTICAL);
        zeroBuyTagBitmap = ProductViewUtils.getZeroBuyTagBitmap(itemView.getContext());
    }

    public void bindData(HomeModuleBean bean){
        mModuleBean = bean;
        // A null module or a null product list returns before the clear below, so rows from the
        // previous bind stay on screen.
        if(mModuleBean == null || mModuleBean.getProductInfoList() == null){
            return;
        }
        // Holders are recycled, so rows from the previous module are removed first; without this,
        // rows would pile up on every bind.
        if(mItemView.getChildCount() > 0){
            mItemView.removeAllViews();
        }

        for(int i = 0;i < mModuleBean.getProductInfoList().size();i++){
            ProductInfo productInfo = mModuleBean.getProductInfoList().get(i);
            if(productInfo == null){
                continue;
            }
            // Copying the module id and title into each product is what lets the click handler
            // fill StatisticsBean from the product alone.
            productInfo.setModuleId(mModuleBean.getModuleId());
            productInfo.setModuleName(mModuleBean.getTitle());
            View view = LayoutInflater.from(mItemView.getContext()).inflate(R.layout.common_holder_product_single_row, null);
            // The row was inflated without a parent, so it is given full width and a fixed height
            // of cpt_152dp here.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemView.getContext().getResources().getDimensionPixelSize(R.dimen.cpt_152dp)));
            addView(view, mModuleBean.getProductInfoList().get(i));
        }


    }

    private void addView(View view, final ProductInfo info){
        if(info == null){
            return;
        }

        final ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final PriceTextView tv_price = (PriceTextView) view.findViewById(R.id.tv_price);
        final TextView tv_price_origin = (TextView) view.findViewById(R.id.tv_price_origin);
        RelativeLayout coupon_layout = (RelativeLayout) view.findViewById(R.id.coupon_layout);
        TextView tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);

        //销量
        FrameLayout tv_num_sale_layout = (FrameLayout) view.findViewById(R.id.tv_num_sale_layout);
        final TextView tv_num_sale = (TextView) view.findViewById(R.id.tv_num_sale);

        TextView tv_tao_li_jin_tag = (TextView) view.findViewById(R.id.tv_tao_li_jin_tag);

        TextView tv_rebate_money = (TextView) view.findViewById(R.id.tv_rebate_money);
        CommonCouponView coupon_btn = (CommonCouponView) view.findViewById(R.id.common_coupon_view);
        TextView tv_rebate_money_left = (TextView) view.findViewById(R.id.tv_rebate_money_left);

        tv_num_sale.setText(Html.fromHtml(String.format(itemView.getResources().getString(R.string.goods_sale_num_text), formatNumber(info.getSellAmounts(), tv_num_sale_layout))));
        tv_tao_li_jin_tag.setVisibility(info.getUseTlj() == 1 ? View.VISIBLE : View.GONE);

        ActionPathUtils.updateImgSingle(iv_img, info.getImg(), info.getSourceId());

        // Qualification is read for each row; when true it switches the title prefix, the rebate
        // label and the rebate amount used below.
        boolean hasZeroBuyPermission = AppConfigManager.getInstance().hasZeroBuyNewUserQualifications(view.getContext());
        if (hasZeroBuyPermission) {
            SpannableString spannableString = new SpannableString("0元购" + info.getTitle());
            ImageSpan icon = ProductViewUtils.getSingleRowIconSpanForZeroBuyTag(zeroBuyTagBitmap);
            // The image span covers characters 0 to 3, exactly the three-character prefix, so the
            // tag image replaces that text and the product title follows it.
            spannableString.setSpan(icon, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_title.setText(spannableString);

            tv_rebate_money_left.setText("首单返");
        } else {
            tv_title.setText(info.getTitle());

            tv_rebate_money_left.setText("下单返");
        }

        coupon_btn.show(info);

        double mallRebateMoney = info.getMallRebateMoney();
        if (hasZeroBuyPermission) {
            int zeroBuyKeyAmount = AppConfigManager.getInstance().getKeyAmount();
            // A positive configured key amount replaces the product's own rebate; a value of zero
            // or less keeps the product's value.
            mallRebateMoney = zeroBuyKeyAmount>0?zeroBuyKeyAmount:mallRebateMoney;
        }

        // The base is the coupon final price when the product is valid and has a coupon, otherwise
        // the plain final price. The rebate is subtracted, the result is rounded half-up to two
        // decimals, and it is clamped at 0; for example, 19.9 - 5 shows 14.9, while 19.9 - 25 =
        // -5.1 shows 0.
        if (info.isValid() && info.isHasCoupon()) {
            BigDecimal decimal = new BigDecimal(info.getCouponFinalPrice() - mallRebateMoney);
            double price = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tv_price.setCommonTitlePrice(price<0?0:price);
        } else {
            BigDecimal decimal = new BigDecimal(info.getFinalPrice() - mallRebateMoney);
            double price = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tv_price.setCommonTitlePrice(price<0?0:price);
        }
        // The original price prefers the reserve price when it is positive and falls back to the
        // final price.
        tv_price_origin.setText(Html.fromHtml(String.format(itemView.getResources().getString(R.string.tmall_price), info.getSourceType(), String.valueOf(info.getReservePrice() > 0 ? info.getReservePrice() : info.getFinalPrice()))));

        mItemView.addView(view);

        tv_rebate_money.setText(String.valueOf(mallRebateMoney));

        // Products with a non-empty belong value are reported as "专题" and all others as "其他".
        String uploadFrom = TextUtils.isEmpty(info.getBelong()) ? "其他" : "专题";
        ActionPathUtils.uploadShowStatistics(itemView.getContext(), info, mModuleBean, uploadFrom);

        // Captured now so the click reports this module even if a later bindData reassigns
        // mModuleBean.
        final HomeModuleBean moduleBean = mModuleBean;

        view.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View view) {
                if(info == null || TextUtils.isEmpty(info.getAction())){
                    return;
                }
                // The URL is the action string with the source mall and then the URL-encoded
                // StatisticsBean JSON appended as &-prefixed parameters.
                StringBuffer buffer = new StringBuffer(info.getAction());
                if(!TextUtils.isEmpty(info.getSourceType())){
                    buffer.append("&productSourceMall=");
                    buffer.append(info.getSourceType());
                }

                StatisticsBean statisticsBean = new StatisticsBean();
                statisticsBean.setModuleId(String.valueOf(info.getModuleId()));
                statisticsBean.setModuleName(info.getModuleName());
                statisticsBean.setPageId(String.valueOf(info.getPageId()));
                statisticsBean.setPageName(info.getPageTitleName());
                statisticsBean.setAdId(info.getSourceId());
                statisticsBean.setAdName(info.getTitle());
                buffer.append("&statisticsBean=").append(Uri.encode(JSON.toJSONString(statisticsBean)));

                // A JSONException only prints its trace, and the event is still tracked with
                // whatever keys were already put.
                JSONObject object = new JSONObject();
                try {
                    object.put(StatisticsKeys.MOD_CLICK_ID,moduleBean.getModuleId());
                    object.put(StatisticsKeys.MOD_CLICK_MOD_NAME, moduleBean.getTitle());
                    object.put(StatisticsKeys.MOD_CLICK_ADID,info.getSourceId());
                    object.put(StatisticsKeys.MOD_CLICK_AD_NAME,info.getTitle());
                    object.put(StatisticsKeys.MOD_CLICK_TABID,info.getPageId());
                    object.put(StatisticsKeys.MOD_CLICK_PAGE_NAME,info.getPageTitleName());
                    object.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID,info.getPosition());
                    object.put(StatisticsKeys.ACTIVITY_ID,info.getBelong());
                    object.put(StatisticsKeys.SOURCE_PATH,moduleBean.getSourcePath());
                    //商品父来源
                    object.put(StatisticsKeys.PRO_FATHER_SOURCE,"专题");
                    object.put(StatisticsKeys.PRO_FIRST_TYPE,info.getCatRootName());
                    object.put(StatisticsKeys.PRO_SECOND_TYPE,info.getCatLeafName());
                    object.put(StatisticsKeys.PRO_THIRD_TYPE,info.getCatThirdName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, object);

                // Before navigating, ActionPathUtils adds the page id prefixed with T and then the
                // product's position.
                String url = ActionPathUtils.setSouceListOrder(ActionPathUtils.setPathId(buffer.toString(), "T" + info.getPageId()), info.getPosition());
                NavigationUtils.navigation(url, view.getContext());
            }
        });
    }

    /**
     * A null count hides the container as INVISIBLE, keeping its space, and returns an empty
     * string. Counts of 10000 or more are divided by 10000 and shown with one decimal and the 万
     * suffix, so 12345 becomes "1.2万". Smaller counts are returned unchanged.
     */
    private String formatNumber(Integer num, View view) {
        if(num == null) {
            view.setVisibility(View.INVISIBLE);
            return "";
        } else {
            view.setVisibility(View.VISIBLE);
        }
        if (num >= 10000) {
            double temp =  num;
            temp /= 10000;
            return String.format("%.1f万", temp);
        }
        return String.valueOf(num);
    }


}
