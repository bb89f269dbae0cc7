/*
 * Adapter for the horizontal product strip of a spike row. Each item shows an image, a pay price
 * and a struck-through original price, reports a show statistic and opens the product on click.
 * Prices come from PriceCalculator, using the cash-back variant when activityType is 13, which
 * also switches the source label sent with statistics and clicks.
 */
package com.obraren.vipgift.main.home.holder.homelimitedtimespike;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import unnamed.ActionPathUtils;
import unnamed.PriceCalculator;

/**
 * 限时秒杀 首页
 */
public class HomeLimitedTimeSpikeHolderAdapter extends BaseQuickAdapter<ProductInfo, BaseViewHolder> {
    private int imageWH;
    final HomeModuleBean moduleBean;
    private final int dp12;
    private final int dp18;
    private Integer activityType;
    /**
     * Source label for statistics and clicks; the constructor replaces it in cash-back mode.
     */
    String proFatherSource = "新人专享福利";
    private final double limitAmount;

    public HomeLimitedTimeSpikeHolderAdapter(HomeModuleBean moduleBean, Integer activityType, double limitAmount) {
        super(R.layout.home_limited_time_spike_item);
        this.moduleBean = moduleBean;
        this.limitAmount = limitAmount;
        this.activityType = activityType;
        // Sizes come from the application context, so the constructor needs no view.
        imageWH = AppContextHolder.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.cpt_90dp);
        dp12 = AppContextHolder.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.cpt_12dp);
        dp18 = AppContextHolder.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.cpt_18dp);
        if (activityType != null && HomeLimitedTimeSpikeHolder.VIEW_TYPE_NEWCOMER_SPIKE_CASH_BACK_MODE == activityType) {
            proFatherSource = "新人秒杀返现券模式";
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, ProductInfo item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_icon);
        ActionPathUtils.updateImg(getContext(), imageView, item.getImg(),
                imageWH, imageWH, true);
        TextView tvOriginPrice = helper.getView(R.id.tv_price_origin);
        // setFlags replaces all paint flags, so anti-aliasing is set together with the
        // strikethrough.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        TextView tvPayPrice = helper.getView(R.id.tv_pay_price);
        double[] prices = PriceCalculator.dealPrice(item);
        if (activityType != null && HomeLimitedTimeSpikeHolder.VIEW_TYPE_NEWCOMER_SPIKE_CASH_BACK_MODE == activityType) {
            // Cash-back mode recomputes the prices with the extra flag and replaces the first
            // result.
            prices = PriceCalculator.dealPrice(item, true);
        }
        CharSequence payPrice =
                PriceFormatUtils.keepTwoDecimalsAdjustment(prices[0] > 0 ? prices[0] : 0);
        // The currency sign is sized at dp12 and the amount at dp18 pixels.
        tvPayPrice.setText(PriceFormatUtils.toSizeFormat("¥", dp12, payPrice, dp18));
        // The original price is printed as Java's default double text; for example, 99.0 shows as
        // ¥99.0.
        tvOriginPrice.setText(String.format("¥%s", prices[2]));
        // Runs on every bind of the row, including rebinds while scrolling.
        ActionPathUtils.uploadShowStatistics(getContext(), item, moduleBean, proFatherSource);
        // A new listener on each bind captures the current item, so a recycled row opens the
        // product it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ActionPathUtils.handleClick(v.getContext(), item, moduleBean,proFatherSource, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
