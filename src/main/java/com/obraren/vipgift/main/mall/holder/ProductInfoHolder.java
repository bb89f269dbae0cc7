/*
 * Binds one product's data into the price header row of a product detail list, choosing one of
 * three price layouts: zero-price, presale, or the common one. The constructor binds the views,
 * caches pixel sizes and sets a click listener on the coupon strip. bindData derives the shown
 * payable price from the real pay price, the mall rebate, an optional red packet and any presale
 * reduction. It then fills the coupon and action strip, the sell count and a title with prefix
 * tags. The click listener reads the product stored by bindData, so bindData must run before the
 * strip can be clicked.
 */
package com.obraren.vipgift.main.mall.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.ProductDetailActivity;
import com.obraren.vipgift.main.mall.ProductDetailCallback;
import com.obraren.vipgift.main.mall.bean.CouponInfo;
import com.obraren.vipgift.main.mall.bean.TaoLiJinCouponBean;
import com.obraren.vipgift.main.mall.view.ProductDetailZeroCountDownView;
import com.obraren.vipgift.main.mall.view.ProductZeroBuyCountDownView;

import unnamed.IconSpan;
import unnamed.RoundBgTextSpan;
import unnamed.SellAmountsUtils;
import unnamed.PresaleUtils;

/**
 * Holds views found by ButterKnife and the last bound product, which the coupon strip's click
 * listener reads.
 */
public class ProductInfoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_coupon)
    LinearLayout mLayoutCoupon;
    @BindView(R.id.tv_price_origin)
    TextView mTvPriceOrigin;
    @BindView(R.id.tv_sell_amounts)
    TextView mTvSellAmounts;
    @BindView(R.id.tv_sell_amounts_zero)
    TextView mTvSellAmountsZero;
    @BindView(R.id.tv_sell_amounts_double_11)
    TextView mTvSellAmountsDouble11;
    @BindView(R.id.tv_price_origin_tip)
    TextView mTvPriceOriginTip;
    @BindView(R.id.tv_price_tip)
    TextView mTvPriceTip;
    @BindView(R.id.tv_price_desc_1)
    TextView mTvPriceDesc1;
    @BindView(R.id.tv_price_desc_2)
    TextView mTvPriceDesc2;
    @BindView(R.id.tv_price_desc_3)
    TextView mTvPriceDesc3;
    @BindView(R.id.btn_get)
    TextView mBtnGet;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_redpacket)
    TextView mTvRedpacket;
    @BindView(R.id.tv_rebate_money)
    TextView mTvRebateMoney;
    @BindView(R.id.tv_price_value)
    TextView mTvPriceValue;
    @BindView(R.id.tv_price_unit)
    TextView mTvPriceUnit;
    @BindView(R.id.product_zero_buy_count_down_view)
    ProductZeroBuyCountDownView mCountDownView;
    @BindView(R.id.layout_price_common)
    RelativeLayout mLayoutPriceCommon;
    @BindView(R.id.price_title_layout_double_11)
    ViewGroup priceTitleLayoutDouble11;
    @BindView(R.id.tv_deposit_title_double_11)
    TextView mTvDepositTitleDouble11;
    @BindView(R.id.tv_deposit_desc_double_11)
    TextView mTvDepositDescDouble11;
    @BindView(R.id.tv_deposit_double_11)
    TextView mTvDepositDouble11;
    @BindView(R.id.tv_presale_price_double_11)
    TextView mTvPresalePriceDouble11;
    @BindView(R.id.tv_origin_price_double_11)
    TextView mTvOriginPriceDouble11;
    @BindView(R.id.tv_redpacket_double_11)
    TextView mTvRedpacketDouble11;
    @BindView(R.id.tv_rebate_money_double_11)
    TextView mTvRebateMoneyDouble11;
    @BindView(R.id.tv_price_value_double_11)
    TextView mTvPriceValueDouble11;
    @BindView(R.id.tv_duration)
    ProductDetailZeroCountDownView mNormalCountDownTv;
    @BindView(R.id.price_title_layout_zero)
    RelativeLayout mPriceTitleLayoutZero;
    @BindView(R.id.tv_price_zero)
    TextView mTvPriceZero;
    @BindView(R.id.tv_price_zero_original_price)
    TextView tvPriceZeroOriginalPrice;
    @BindView(R.id.tv_activity_status)
    TextView mTvActivityStatus;

    /**
     * Can be null, so the click listener checks it before use.
     */
    ProductDetailCallback mCallback;
    /**
     * Set at the start of each bindData call and read later by the click listener and by
     * getShowRedpacksBean.
     */
    ProductInfo mProductInfo;
    /**
     * Pixel sizes resolved once from dimension resources and reused for every title span built in
     * bindData.
     */
    private final int dp2;
    private final int dp1;
    private final int dp4;
    private final int dp10;
    private final int dp16;

    public ProductInfoHolder(View itemView, ProductDetailCallback callback) {
        super(itemView);
        mCallback = callback;
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        dp2 = context.getResources().getDimensionPixelSize(R.dimen.cpt_2dp);
        dp1 = context.getResources().getDimensionPixelSize(R.dimen.cpt_1dp);
        dp4 = context.getResources().getDimensionPixelSize(R.dimen.cpt_4dp);
        dp10 = context.getResources().getDimensionPixelSize(R.dimen.cpt_10dp);
        dp16 = context.getResources().getDimensionPixelSize(R.dimen.cpt_16dp);
        // setFlags replaces the paint's whole flag set, so the old price text is struck through
        // and anti-aliased, with any other flags dropped.
        mTvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvPriceZeroOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        TextStyleUtils.setTextRegular(mTvTitle);
        TextStyleUtils.setTextFont(mTvPriceValue);
        TextStyleUtils.setTextRegular(mTvPriceDesc1);
        TextStyleUtils.setTextRegular(mTvPriceDesc3);
        TextStyleUtils.setTextRegular(mBtnGet);

        // Routes the tap by coupon state: a product with a coupon opens the coupon page, and one
        // without opens the buy page. The label passed matches the button text that bindData sets.
        mLayoutCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    if (mProductInfo.isHasCoupon()) {
                        mCallback.jumpCouponPage("立即领券");
                    } else {
                        mCallback.jumpBuyPage("不领券购买");
                    }
                }
            }
        });
    }

    /**
     * Writes every view this holder can show. A recycled holder gets no leftover text or
     * visibility from an earlier product, because each branch sets the views it uses and hides the
     * others.
     */
    public void bindData(ProductInfo productInfo, CouponInfo coupon, int couponNum, TaoLiJinCouponBean taoLiJinCouponBean,
                         boolean isZeroPrice, double cashPayPrice, String cypayTips) {
        this.mProductInfo = productInfo;
        double realPayPrice = productInfo.getRealPayPrice();
        double rebateMoney = productInfo.getMallRebateMoney();
        // Starts from real pay price minus the mall rebate, floored at zero. For example, 30 − 5
        // gives 25, and 30 − 40 gives 0.
        double realPresalePayPrice = realPayPrice - rebateMoney;
        realPresalePayPrice = Math.max(0,realPresalePayPrice);
        int maxDeduct = AppConfigManager.getInstance().getKeyAmount();
        // The reference price is the final price when the product has a coupon. Otherwise it is
        // the reserve price when that is positive, and the coupon final price if it is not.
        double price = productInfo.isHasCoupon() ? productInfo.getFinalPrice()
                : (productInfo.getReservePrice() > 0 ? productInfo.getReservePrice() : productInfo.getCouponFinalPrice());
        // Hides all three price layouts first, so exactly one is made visible below for the case
        // that applies.
        priceTitleLayoutDouble11.setVisibility(View.GONE);
        mPriceTitleLayoutZero.setVisibility(View.GONE);
        mLayoutPriceCommon.setVisibility(View.GONE);
        boolean isDouble11PreSale = PresaleUtils.isDouble11PreSale(mProductInfo);
        if (isZeroPrice) {
            mPriceTitleLayoutZero.setVisibility(View.VISIBLE);
            // Caps the deduction at the configured amount when that is positive. With a cap of 20,
            // a real pay price of 30 gives 20 and a price of 15 gives 15. With no cap the whole
            // price is deducted, so the shown price is 30 − 20 − presale reduction, which is 10
            // when there is no reduction.
            double deductPrice = maxDeduct > 0 ? (realPayPrice > maxDeduct ? maxDeduct : realPayPrice) : realPayPrice;
            mTvPriceZero.setText(PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(
                    realPayPrice - deductPrice - PresaleUtils.getPresaleReducePrice(mProductInfo)));
            tvPriceZeroOriginalPrice.setText(String.format("¥%s", PriceFormatUtils.tranDoubleToString(price)));
            mTvActivityStatus.setText("距离活动结束还有");
            mCountDownView.countDownEndTime(mProductInfo.getZeroCountDown());
            // A fresh callback bound to this holder is attached on every zero-price bind.
            mCountDownView.setCountDownCallBack(new ZeroCountDownCallback(this));
        } else {
            // These three references point at whichever layout is active. The red packet and
            // rebate logic below then writes to one set of views, whichever branch was taken.
            TextView tvRedpacket;
            TextView tvRebateMoney;
            TextView tvPriceValue;
            if (isDouble11PreSale) {
                priceTitleLayoutDouble11.setVisibility(View.VISIBLE);
                tvRedpacket = mTvRedpacketDouble11;
                tvRebateMoney = mTvRebateMoneyDouble11;
                tvPriceValue = mTvPriceValueDouble11;
                // The HTML pads the single visible character with white-colored characters on both
                // sides.
                mTvDepositTitleDouble11.setText(Html.fromHtml("<font color=\"#FFFFFF\">定</font>定<font color=\"#FFFFFF\">金</font>"));
                if (!TextUtils.isEmpty(mProductInfo.presaleDiscountFeeText)) {
                    mTvDepositDescDouble11.setText(mProductInfo.presaleDiscountFeeText);
                    mTvDepositDescDouble11.setVisibility(View.VISIBLE);
                } else {
                    mTvDepositDescDouble11.setVisibility(View.INVISIBLE);
                }
                // Fills the deposit amount and the presale price, the latter taken from the final
                // price.
                mTvDepositDouble11.setText(PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(mProductInfo.presaleDeposit));
                mTvPresalePriceDouble11.setText("¥" + PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(mProductInfo.getFinalPrice()));
                TextStyleUtils.setUnderline(mTvOriginPriceDouble11);
                double originalPrice = mProductInfo.getReservePrice();
                if (realPresalePayPrice < originalPrice) {
                    mTvOriginPriceDouble11.setText("¥" + PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(originalPrice));
                    mTvOriginPriceDouble11.setVisibility(View.INVISIBLE);
                } else {
                    mTvOriginPriceDouble11.setVisibility(View.INVISIBLE);
                }
                // Applies the presale reduction to the running price. This adjusted value is what
                // the no-red-packet branch and the later savings and hand-price text use.
                realPresalePayPrice = realPresalePayPrice - PresaleUtils.getPresaleReducePrice(mProductInfo);
            } else {
                mLayoutPriceCommon.setVisibility(View.VISIBLE);
                tvRedpacket = mTvRedpacket;
                tvRebateMoney = mTvRebateMoney;
                tvPriceValue = mTvPriceValue;
                // Shows the struck-through reference price and its tip only when the computed
                // price is below the reference price.
                if (realPresalePayPrice < price) {
                    mTvPriceOrigin.setText("¥" + PriceFormatUtils.tranDoubleToString(price));
                    mTvPriceOrigin.setVisibility(View.VISIBLE);
                    mTvPriceOriginTip.setVisibility(View.VISIBLE);
                } else {
                    mTvPriceOrigin.setVisibility(View.GONE);
                    mTvPriceOriginTip.setVisibility(View.GONE);
                }
            }
            // Both labels start hidden, so only the branch below that applies makes them visible.
            tvRedpacket.setVisibility(View.GONE);
            tvRebateMoney.setVisibility(View.GONE);
            RebateRedpacksBean comRebateRedpacksBean = getShowRedpacksBean();
            if (comRebateRedpacksBean != null) {
                String redpacksName = comRebateRedpacksBean.getRedpackShortName();
                if (!TextUtils.isEmpty(redpacksName)) {
                    tvRedpacket.setText(redpacksName);
                    tvRedpacket.setVisibility(View.VISIBLE);
                }
                // Three cases, shown here with a real pay price of 30 and a rebate of 5. A packet
                // worth 30 or more shows 0 and no rebate. A packet worth 27 also shows 0, because
                // 27 + 5 exceeds 30, and the rebate is cut to the remaining 3. A packet worth 10
                // leaves 30 − 5 − 10 − presale reduction, which is 15 with no reduction.
                double receivedValue = comRebateRedpacksBean.getReceivedValue();
                double total = receivedValue;
                if (total >= realPayPrice) {
                    realPresalePayPrice = 0;
                    tvPriceValue.setText("0");
                }else if (total + rebateMoney > realPayPrice) {
                    realPresalePayPrice = 0;
                    tvPriceValue.setText("0");
                    tvRebateMoney.setText(String.format("下单返%s元", PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(realPayPrice - total)));
                    tvRebateMoney.setVisibility(View.VISIBLE);
                } else {
                    if (rebateMoney>0){
                        tvRebateMoney.setText(String.format("下单返%s元", PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(rebateMoney)));
                        tvRebateMoney.setVisibility(View.VISIBLE);
                    }
                    realPresalePayPrice = realPayPrice - rebateMoney - total - PresaleUtils.getPresaleReducePrice(mProductInfo);
                    tvPriceValue.setText(PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(realPresalePayPrice));
                }
            } else {
                // Without a red packet, the price shown is the clamped price, minus the presale
                // reduction when in presale mode.
                if (rebateMoney>0){
                    tvRebateMoney.setText("下单返" + rebateMoney + "元");
                    tvRebateMoney.setVisibility(View.VISIBLE);
                }
                tvPriceValue.setText(PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(realPresalePayPrice));
            }
        }

        // Turned visible again on every bind, because the zero-price branch below hides it.
        mNormalCountDownTv.setVisibility(View.VISIBLE);
        // A valid product with a coupon shows the coupon's validity period, with start and end
        // times parsed from strings and reformatted as short dates. It also shows the coupon
        // amount and the coupon button label.
        if (productInfo.isValid() && productInfo.isHasCoupon()) {
            mNormalCountDownTv.setText("使用期限：" + DateUtils.getStringDateShort2(DateUtils.strToDate(productInfo.getCouponStartTime())) +
                    "-" + DateUtils.getStringDateShort2(DateUtils.strToDate(productInfo.getCouponEndTime())));
            mTvPriceDesc1.setVisibility(View.GONE);
            mTvPriceDesc2.setVisibility(View.VISIBLE);
            mTvPriceDesc3.setVisibility(View.VISIBLE);
            mTvPriceDesc2.setText(productInfo.getCouponMoney() + "");
            mTvPriceDesc3.setText("元优惠券");
            mBtnGet.setText("立即领券");
        } else {
            if (isZeroPrice) {
                mTvPriceDesc1.setVisibility(View.VISIBLE);
                mTvPriceDesc2.setVisibility(View.VISIBLE);
                mTvPriceDesc3.setVisibility(View.VISIBLE);
                mTvPriceDesc1.setText("下单返");
                // Shows the same capped deduction that was used for the zero price above.
                mTvPriceDesc2.setText(PriceFormatUtils.tranDoubleToString(maxDeduct > 0 ? Math.min(realPayPrice, maxDeduct) : realPayPrice));
                mTvPriceDesc3.setText("元");
                mBtnGet.setText("立即购买");
                mNormalCountDownTv.setVisibility(View.GONE);
            } else {
                // When the reference price exceeds the real pay price, a savings amount is shown.
                // That amount is the reference price minus the computed price, floored at zero.
                // Otherwise the computed hand price is shown.
                if (price > realPayPrice) {
                    mNormalCountDownTv.setText("商品优惠时效以商家实际情况为准");
                    mTvPriceDesc1.setVisibility(View.VISIBLE);
                    mTvPriceDesc2.setVisibility(View.VISIBLE);
                    mTvPriceDesc3.setVisibility(View.VISIBLE);
                    mTvPriceDesc1.setText("立省");
                    double subPrice = price - realPresalePayPrice;
                    subPrice = subPrice > 0 ? subPrice : 0;
                    mTvPriceDesc2.setText(PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(subPrice));
                    mTvPriceDesc3.setText("元");
                    mBtnGet.setText("立即购买");
                } else {
                    mNormalCountDownTv.setText("商品优惠时效以商家实际情况为准");
                    mTvPriceDesc1.setVisibility(View.VISIBLE);
                    mTvPriceDesc2.setVisibility(View.VISIBLE);
                    mTvPriceDesc3.setVisibility(View.VISIBLE);
                    mTvPriceDesc1.setText("到手价");
                    mTvPriceDesc2.setText(PriceFormatUtils.keepTwoDecimalsAdjustment(realPresalePayPrice));
                    mTvPriceDesc3.setText("元");
                    mBtnGet.setText("立即购买");
                }
            }
        }

        // A null sell count hides the count labels instead of printing anything.
        Integer sellAmounts = productInfo.getSellAmounts();
        updateSellAmounts(sellAmounts);
        String sourceType = productInfo.getSourceType();
        if (TextUtils.isEmpty(sourceType)) {
            mTvTitle.setText(productInfo.getTitle());
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(productInfo.getTitle());
            SpannableString shopSpan = new SpannableString(sourceType);
            // The tag's gradient colors depend on whether the source type equals one specific
            // literal.
            int shopColor = sourceType.equals("淘宝") ? 0xFFFF7A02 : 0xFFFF5C51;
            shopSpan.setSpan(new RoundBgTextSpan.Builder(dp16).setTextSize(dp10).setTextPadding(dp4).setBgRadius(dp2)
                    .setBgMarginTop(dp2).setIntervalWidth(dp4)
                    .setBgGradient(shopColor,
                            sourceType.equals("淘宝") ? 0xFFFF4D02 : 0xFFEB0F0B).build(),
                    0, sourceType.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Inserting at index 0 puts the source tag before the title. The label inserted next,
            // also at 0, lands before that, which gives the order: label, source tag, title.
            spannableStringBuilder.insert(0, shopSpan);
            if (isDouble11PreSale) {
                // Presale products get a text tag. Others get an icon span laid over a single
                // space character, which gives the span one character to cover.
                SpannableString lableSpan = new SpannableString("预售");
                lableSpan.setSpan(new RoundBgTextSpan.Builder(dp16).setTextSize(dp10)
                                .setBgGradient(0xFFBE4DFF, 0xFF8339FA).setTextPadding(dp4).setBgRadius(dp2)
                                .setBgMarginTop(dp2).setIntervalWidth(dp4)
                        .build(), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.insert(0, lableSpan);
            } else {
                SpannableString labelSpan = new SpannableString(" ");
                labelSpan.setSpan(new IconSpan.Builder(itemView.getContext(), R.drawable.product_detail_pinkage_icon, dp16)
                                .setIconBgMarginTop(dp2)
                                .setIconIntervalWidth(dp4).build(),
                        0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.insert(0, labelSpan);
            }
            mTvTitle.setText(spannableStringBuilder);
        }
    }

    /**
     * 获取需要显示的返利红包
     */
    private RebateRedpacksBean getShowRedpacksBean() {
        // Delegates the choice to a static helper, using the product's rebate red packet data. A
        // null result means no packet, and bindData handles that case.
        return ProductDetailActivity.getShowRedpacksBean(mProductInfo.rebateRedpacks);
    }

    /**
     * Sets all three count labels (common, zero-price and presale), so whichever price layout is
     * visible shows the same formatted count.
     */
    private void updateSellAmounts(Integer sellAmounts) {
        if (sellAmounts == null) {
            // INVISIBLE rather than GONE keeps the labels' space, so the surrounding layout does
            // not shift when the count is missing.
            mTvSellAmounts.setVisibility(View.INVISIBLE);
            mTvSellAmountsZero.setVisibility(View.INVISIBLE);
            mTvSellAmountsDouble11.setVisibility(View.INVISIBLE);
        } else {
            mTvSellAmounts.setVisibility(View.VISIBLE);
            mTvSellAmountsZero.setVisibility(View.VISIBLE);
            mTvSellAmountsDouble11.setVisibility(View.VISIBLE);
            // The count is turned into a string before formatting, because the formatter takes the
            // string form.
            String sellAmountsActually = String.valueOf(sellAmounts);
            sellAmountsActually = SellAmountsUtils.formatSellAmounts(sellAmountsActually);
            mTvSellAmountsDouble11.setText(sellAmountsActually);
            mTvSellAmounts.setText(sellAmountsActually);
            mTvSellAmountsZero.setText(sellAmountsActually);
        }
    }
}
