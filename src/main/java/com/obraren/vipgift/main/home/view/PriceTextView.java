/*
 * Draws a one-line price made of an optional title, a yuan sign, the integer part with its decimal
 * point, and up to two decimals, each piece with its own size and color. The view sizes itself to
 * that text. Callers set text sizes first and then call a setPrice variant, which splits the
 * number with formatPrice and requests layout and redraw. measureWidth and onDraw walk the same
 * pieces left to right. showPrice selects the compact sizes and computes the product's price after
 * coupon, presale reduction and voucher, clamped at zero.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.main.R;

import java.math.BigDecimal;

import unnamed.PresaleUtils;

public class PriceTextView extends View {

    /** 标题文本大小 */
    private int titleTextSize;

    /** 美元符号文本大小 */
    private float dollarSignTextSize = -1;

    /** 价格整数部分文本大小 */
    private int priceTextSize;

    /** 价格小数部分文本大小 */
    private int priceFloatTextSize;

    /** 标题颜色 */
    private int titleColor;

    /** 得到价格颜色 */
    private int priceColor;

    private int dollarSignColor;

    private String title;
    private double price;
    private String integerPart, decimalPart;

    private TextPaint paint;

    /**
     * Holds the width from the last measureWidth call; onMeasure uses it as the measured width.
     */
    private int textWidth = 0;

    public PriceTextView(Context context) {
        super(context);
        initPaint();
    }

    public PriceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PriceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height keeps the size from the parent's spec; only the width is replaced, and only
        // when the text width is non-zero.
        if (0 != measureWidth()) {
            setMeasuredDimension(textWidth, MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    /** 测量宽度
     * @return 控件宽度
     */
    private int measureWidth() {
        // Reset on each pass so repeated measurements do not add up.
        textWidth = 0;

        paint.setTypeface(Typeface.DEFAULT);

        // 标题
        paint.setTextSize(titleTextSize);
        if (!TextUtils.isEmpty(title))
            textWidth += paint.measureText(title) + ScreenUtils2.dip2px(3f);


        // ¥符号
        if (dollarSignTextSize != -1) {
            paint.setTextSize(dollarSignTextSize);
        } else {
            paint.setTextSize(priceTextSize);
        }
        // The sign is counted even before any price is set.
        textWidth += paint.measureText("¥") + ScreenUtils2.dip2px(3f);

        // 价格

        paint.setTextSize(priceTextSize);
        if (integerPart != null)
            textWidth += paint.measureText(integerPart);

        paint.setTextSize(priceFloatTextSize);
        if (decimalPart != null)
            textWidth += paint.measureText(decimalPart);

        return textWidth;

    }

    private void initPaint() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // FILL_AND_STROKE lets onDraw thicken glyphs through the stroke width: 0.1f for the title
        // and 1f for the sign and digits.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        titleTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_price_title);
        priceTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_price);
        // The decimals start at the same size as the integer part; setPriceFloatTextSize can
        // change that.
        priceFloatTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_price);
        dollarSignTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_price_dollar_sign);
        titleColor = getContext().getResources().getColor(R.color.product_holder_price_title);
        priceColor = getContext().getResources().getColor(R.color.product_holder_price);
        dollarSignColor = getContext().getResources().getColor(R.color.product_holder_price);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        if (height <= 0)
            return;

        // All pieces share a baseline 3dp above the bottom edge, and the sign and digits sit 0.5dp
        // lower than the title.
        int bottomLevel = height - ScreenUtils2.dip2px(3);

        // 绘制标题
        if (!TextUtils.isEmpty(title)) {
            String newTitle = title;
            paint.setTypeface(Typeface.DEFAULT);
            paint.setStrokeWidth(0.1f);
            paint.setTextSize(titleTextSize);
            paint.setColor(titleColor);
            canvas.drawText(newTitle, 0, bottomLevel, paint);
            // Each piece is drawn at x=0 after the canvas has been shifted past the earlier
            // pieces, so no x offset is tracked.
            canvas.translate(paint.measureText(newTitle) + ScreenUtils2.dip2px(3), 0f);
        }

        // 绘制¥符号
        if (dollarSignTextSize != -1) {
            paint.setTextSize(dollarSignTextSize);
        } else {
            paint.setTextSize(priceTextSize);
        }
        paint.setColor(dollarSignColor);
        paint.setStrokeWidth(1f);
        canvas.drawText("¥", 0, bottomLevel + ScreenUtils2.dip2px(0.5f), paint);
        canvas.translate(paint.measureText("¥") + ScreenUtils2.dip2px(2), 0f);

        // 绘制价格整数部分
        paint.setTextSize(priceTextSize);
        paint.setColor(priceColor);
        if (integerPart != null) {
            canvas.drawText(integerPart, 0, bottomLevel + ScreenUtils2.dip2px(0.5f), paint);
            canvas.translate(paint.measureText(integerPart), 0f);
        }

        // 绘制价格小数部分
        paint.setTextSize(priceFloatTextSize);
        // A decimal part of exactly "0" is not drawn.
        if (decimalPart != null && !decimalPart.equals("0")) {
            canvas.drawText(decimalPart, 0, bottomLevel + ScreenUtils2.dip2px(0.5f), paint);
            canvas.translate(paint.measureText(decimalPart), 0f);
        }
    }

    /**
     * 设置属性。注意，请在设置 {@link #titleTextSize} {@link #priceTextSize} {@link #priceFloatTextSize} 等属性后调用。
     * @param title 标题主体文字部分，不要带钱的icon，后面会带
     * @param price 价格
     */
    public void setPrice(String title, double price) {
        this.title = title;
        this.price = price;

        formatPrice();

        // The width depends on the text, so a new layout pass is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * 设置商品的价格，标题固定为"到手价"
     * 注意，请在设置 {@link #titleTextSize} {@link #priceTextSize} {@link #priceFloatTextSize} 等属性后调用。
     *
     * @param price 价格
     */
    public void setCommonTitlePrice(double price) {
        this.title = "到手价";
        this.price = price;

        formatPrice();

        requestLayout();
        invalidate();
    }

    public void setNoTitlePrice(double price) {
        // An empty title makes measureWidth and onDraw skip the title and its 3dp gap.
        this.title = "";
        this.price = price;

        formatPrice();

        requestLayout();
        invalidate();
    }

    private void formatPrice() {
        // 将价格拆分为整数部分、小数部分
        String priceWithFloat = PriceFormatUtils.tranDoubleToString(price);
        int dotIndex = priceWithFloat.indexOf(".");
        if (dotIndex > 0) {
            integerPart = priceWithFloat.substring(0, dotIndex + 1);
            decimalPart = priceWithFloat.substring(dotIndex + 1, Math.min(priceWithFloat.length(), dotIndex + 3));
        } else {
            integerPart = priceWithFloat;
            decimalPart = "";
        }
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setPriceTextSize(int priceTextSize) {
        this.priceTextSize = priceTextSize;
    }

    public void setDollarSignTextSize(int dollarSignTextSize) {
        this.dollarSignTextSize = dollarSignTextSize;
    }

    public void setPriceFloatTextSize(int priceFloatTextSize) {
        this.priceFloatTextSize = priceFloatTextSize;
    }

    public void showPrice(ProductInfo productInfo) {
        // The compact sizes are set before setPrice, so the measure that setPrice requests uses
        // them.
        setNewTextSize();

        // 如果是“0元购新人”专享，则用“0元购”专享数值
        double voucher = productInfo.getMallRebateMoney();
        // With the zero-buy new-user qualification, the configured key amount replaces the mall
        // rebate as the voucher, but only when that amount is above zero.
        if (AppConfigManager.getInstance().hasZeroBuyNewUserQualifications(getContext()))  {
            int amount = AppConfigManager.getInstance().getKeyAmount();
            if (amount > 0)
                voucher = (double) amount;
        }

        // 有优惠券就显示优惠券价格
        if (productInfo.isValid() && productInfo.isHasCoupon()) {
            // new BigDecimal(double) keeps the exact binary value, so rounding half-up to two
            // places turns 19.9 - 0 - 5 into 14.90; Math.max then shows 0 when the voucher exceeds
            // the price.
            BigDecimal couponPrice = new BigDecimal(productInfo.getCouponFinalPrice()
                    - PresaleUtils.getPresaleReducePrice(productInfo) - voucher).setScale(2,
                    BigDecimal.ROUND_HALF_UP);

            setPrice("到手", Math.max(couponPrice.doubleValue(), 0));
        } else {
            // Without a valid coupon, the final price minus the voucher is shown, rounded and
            // clamped the same way.
            BigDecimal finalPrice = new BigDecimal(productInfo.getFinalPrice() - voucher)
                    .setScale(2, BigDecimal.ROUND_HALF_UP);

            setPrice("到手", Math.max(finalPrice.doubleValue(), 0));
        }
    }

    public void setNewTextSize() {
        // These sizes replace the initPaint values; they take effect at the next measure and draw,
        // which showPrice triggers through setPrice.
        titleTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.cpt_11sp);
        dollarSignTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.cpt_13sp);
        priceTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.cpt_18sp);
        priceFloatTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.cpt_18sp);
    }

    public void setNewTextSizeByMineFlow() {
        // Same as setNewTextSize, except both price parts use the cpt_22sp dimension.
        titleTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.cpt_11sp);
        dollarSignTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.cpt_13sp);
        priceTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.cpt_22sp);
        priceFloatTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.cpt_22sp);
    }
}
