/*
 * Fills the title, price and countdown header of a product detail page in one of two modes, chosen
 * by activityType. bindData stores the product, type and limit text, builds the title, optionally
 * prefixed by a rounded tag drawn by TagSpan, then sets the price, subtitle and countdown. The
 * price-tip listener is set once in the constructor and reads the stored type and product to pick
 * a dialog. In the non-1 case it also sends a click statistic, so bindData must run before the tip
 * is tapped.
 */
package com.obraren.vipgift.main.mall.holder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppInfoManager;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.ActivityPriceDialog;
import com.obraren.vipgift.main.mall.view.CommonPriceView;
import com.obraren.vipgift.main.mall.view.CountDownView;
import com.obraren.vipgift.main.mall.view.ProductPriceDialog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountService;

/**
 * 描述：商品活动详情
 *
 */
public class ProductInfoActivityHolder extends RecyclerView.ViewHolder {

    TextView mTvTitle;
    View mTimeBg;
    TextView mTvPriceOrigin;
    CommonPriceView mTvPrice;
    TextView mTvPriceDesc;
    CountDownView mCountDownView;
    TextView mTvTimeTip;

    /**
     * These are set by bindData and read later by the price-tip click listener.
     */
    ProductInfo mProductInfo;
    int mActivityProductType;
    String mLimitDesc;

    /**
     * Draws a filled rounded box of fixed height behind its text range, with the text shifted
     * right by one padding.
     */
    private class TagSpan extends ReplacementSpan {
        private int bgColor;
        private int textColor;
        private int textSize;
        private RectF bounds = new RectF();

        private int padding;
        private int radius;
        private int height;
        private int topOffset;

        public TagSpan(int bgColor, int textColor, int textSize) {
            this.bgColor = bgColor;
            this.textColor = textColor;
            this.textSize = textSize;

            // A radius larger than half of the 15dp height gives the box fully rounded ends.
            this.radius = ScreenUtils2.dip2px(50);
            this.height = ScreenUtils2.dip2px(15);
            this.padding = ScreenUtils2.dip2px(5);
            this.topOffset = ScreenUtils2.dip2px(1.5f);

            TextPaint paint = new TextPaint();
            paint.setTextSize(textSize);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // Reports only the text width, measured with the line's paint, and leaves fm untouched
            // so the tag does not change the line height.
            return (int) paint.measureText(text, start, end);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         @NonNull Paint paint) {
            //原paint的颜色
            int srcColor = paint.getColor();

            //设置相关paint的属性
            paint.setColor(bgColor);
            // The paint is shared with the rest of the line, so its color is saved first and
            // restored after drawing.
            paint.setTextSize(textSize);

            int offset = padding;

            //计算该句子在画布上占有的像素宽度
            int textMeasure = (int) paint.measureText(text, start, end);

            //设置bound的大小，即绘制圆角矩形时的上下左右
            bounds.set(x, top + topOffset, textMeasure + x + offset * 2, top + topOffset + height);

            //绘制
            canvas.drawRoundRect(bounds, radius, radius, paint);

            //设置相关paint的属性，绘制文字
            paint.setColor(textColor);

            //计算绘制文字的基线
            float halfHeight = height / 2;
            // Centers the glyphs in the box by subtracting the average of descent and negative
            // ascent from the box mid-line. height / 2 is integer division, so a 45 px height
            // gives 22, not 22.5.
            float baseLineOfTxt = top + topOffset + halfHeight - ((paint.descent() + paint.ascent()) / 2);

            canvas.drawText(text, start, end, x + offset, baseLineOfTxt, paint);

            //还原原画笔的颜色
            paint.setColor(srcColor);
        }


    }

    public ProductInfoActivityHolder(View itemView) {
        super(itemView);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTimeBg = itemView.findViewById(R.id.iv_countdown_bg);
        mTvPriceOrigin = (TextView) itemView.findViewById(R.id.tv_price_origin);
        mTvPrice = (CommonPriceView) itemView.findViewById(R.id.tv_price);
        mTvPriceDesc = (TextView) itemView.findViewById(R.id.tv_price_desc);
        mCountDownView = (CountDownView) itemView.findViewById(R.id.view_count_down);
        mTvTimeTip = (TextView) itemView.findViewById(R.id.tv_time_tip);

        // setFlags replaces every paint flag, so anti-aliasing is set again together with
        // strike-through.
        mTvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        itemView.findViewById(R.id.view_price_tip).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // Type 1 shows an ActivityPriceDialog with no product data; other types show
                // ProductPriceDialog for the stored product and record the click.
                if (mActivityProductType == 1) {
                    new ActivityPriceDialog(v.getContext()).show();
                } else {
                    ProductPriceDialog dialog = new ProductPriceDialog(v.getContext());
                    dialog.setData(mProductInfo, null);
                    dialog.show();
                    // 统计：点击查看价格说明
                    AccountService accountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
                    // A JSONException is printed, and the event is still sent with the properties
                    // added before the failure.
                    JSONObject properties = new JSONObject();
                    try {
                        properties.put(StatisticsKeys.SOURCE_PAGE_TITLE, AppInfoManager.getInstance().getLastTitle());
                        properties.put(StatisticsKeys.SOURCE_PAGE_URL, AppInfoManager.getInstance().getLastPageUrl());
                        properties.put(StatisticsKeys.CLICK_PRODUCE_ID, mProductInfo.getSourceId());
                        properties.put(StatisticsKeys.CLICK_PAGE_TAB_LOGIN_BOOL, accountService.isLogined(v.getContext()));
                        // The coupon flag is true only for a valid product that has a coupon; the
                        // offline flag is the inverse of isValid.
                        properties.put(StatisticsKeys.VIEW_PRODUCE_COUPON, mProductInfo.isValid() && mProductInfo.isHasCoupon());
                        properties.put(StatisticsKeys.VIEW_PRODUCE_OFFLINE, !mProductInfo.isValid());
                        properties.put(StatisticsKeys.CLICK_PRODUCE_NEWUSER, true);
                        properties.put(StatisticsKeys.CLICK_PRODUCE_BUTTON, "到手价");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_CLICK_PRODUCE_DETAIL, properties);
                }
            }
        });
    }

    /**
     * 绑定数据，商品详情
     *
     * @param productInfo  商品数据
     * @param endTime      剩余时间
     * @param activityType 活动类型
     */
    public void bindData(ProductInfo productInfo, int activityType, long endTime, String limitDesc) {
        this.mProductInfo = productInfo;
        this.mActivityProductType = activityType;
        this.mLimitDesc = limitDesc;

        if (TextUtils.isEmpty(productInfo.getSourceType())) {
            mTvTitle.setText(productInfo.getTitle());
        } else {
            SpannableString spanString = new SpannableString(productInfo.getSourceType() + " " + productInfo.getTitle());
            TagSpan blueTagSpan = new TagSpan(0xFFFF4D4D, 0xFFFFFFFF, ScreenUtils2.sp2px(12));
            // The span covers only the source-type characters, so the space and title render
            // normally; source type "AB" and title "X" give "AB X" with the span over 0..2.
            spanString.setSpan(blueTagSpan, 0, productInfo.getSourceType().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTitle.setText(spanString);
        }

        // Type 1 shows a fixed "9.9", the limit text and a "距开始" tip; other types show the
        // computed price, the sold count and "距结束".
        if (activityType == 1) {
            mTvPrice.setPrice("9.9", Color.WHITE, ScreenUtils2.sp2px(20), true, Color.WHITE,
                    ScreenUtils2.sp2px(36), true, "¥");
            mTvPriceDesc.setText(mLimitDesc);
            mTvTimeTip.setText("距开始");
        } else {
            double price;
            if (productInfo.isValid() && productInfo.isHasCoupon()) {
                // A valid product with a coupon uses the coupon price when it is positive; a
                // coupon price of 0 falls back to the final price.
                price = productInfo.getCouponFinalPrice() > 0 ? productInfo.getCouponFinalPrice() : productInfo.getFinalPrice();
            } else {
                price = productInfo.getFinalPrice();
            }
            // String.valueOf(double) keeps a decimal part, so 20 shows as "20.0".
            mTvPrice.setPrice(String.valueOf(price), Color.WHITE, ScreenUtils2.sp2px(20), true, Color.WHITE,
                    ScreenUtils2.sp2px(36), true, "¥");
            // A null sell amount shows as 0 sold.
            mTvPriceDesc.setText("已售" + (productInfo.getSellAmounts() == null ? 0 : productInfo.getSellAmounts().intValue()));
            mTvTimeTip.setText("距结束");
        }


        mTvPriceOrigin.setText("¥" + productInfo.getFinalPrice());

        //倒计时
        if (endTime > 5000 && activityType == 1 ||
                endTime > 0 && activityType != 1) {
            mTvTimeTip.setVisibility(View.VISIBLE);
            mCountDownView.setVisibility(View.VISIBLE);
            // Type 1 shows the countdown only with more than 5000 ms left, and counts 5000 ms
            // less: 65000 shows 60000. Other types show it for any positive endTime, unchanged.
            mCountDownView.show(activityType == 1 ? endTime - 5000 : endTime);
            mTimeBg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space these views take, so the layout does not
            // shift.
            mTvTimeTip.setVisibility(View.INVISIBLE);
            mCountDownView.setVisibility(View.INVISIBLE);
            mTimeBg.setVisibility(View.INVISIBLE);
        }

    }

}
