/*
 * Fills one product-info item of a RecyclerView with price, title, description, spec row, freight
 * and coupon row. The constructor binds the views, then attaches click listeners. bindData runs
 * per product and shows one of two price layouts according to showZeroBar. It computes a price
 * after coupon and rebate and writes the text and visibility, and its final coupon step may
 * overwrite parts of the price description. Clicks on the spec row or coupon row go through
 * getCoupon, which checks the stock saved by the last bindData before it forwards to the callback.
 */
package com.obraren.vipgift.main.mall.self.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.mall.ProductDetailActivity;
import com.obraren.vipgift.main.mall.self.SelfProductDetailView;
import com.obraren.vipgift.main.mall.view.ProductDetailZeroCountDownView;
import com.obraren.vipgift.main.mall.view.ProductZeroBuyCountDownView;

import unnamed.IconSpan;
import unnamed.SellAmountsUtils;
import unnamed.RoundBgTextSpan;

/**
 * 自营商品
 */

public class SelfProductInfoHolder extends RecyclerView.ViewHolder {


    /**
     * Shown only in the zero-price layout; bindData gives it the end time and a callback holding
     * this holder.
     */
    @BindView(R2.id.product_zero_buy_count_down_view)
    ProductZeroBuyCountDownView mCountDownView;
    @BindView(R2.id.layout_coupon)
    LinearLayout mLayoutCoupon;
    @BindView(R2.id.tv_price_value)
    TextView mTvPriceValue;
    @BindView(R2.id.tv_sell_amounts)
    TextView mTvSellAmounts;
    @BindView(R2.id.tv_rebate_money)
    TextView mTvRebateMoney;//下单最高返
    @BindView(R2.id.tv_get)
    TextView mBtnGet;
    @BindView(R2.id.tv_price_origin)
    TextView mTvPriceOrigin;
    @BindView(R2.id.tv_price_desc_1)
    TextView mTvPriceDesc1;//文字描述 下单最高返/立省
    @BindView(R2.id.tv_price_desc_2)
    TextView mTvPriceDesc2;//金额
    @BindView(R2.id.tv_price_desc_3)
    TextView mTvPriceDesc3;//文字描述 元优惠券
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    /**
     * Shown in the common layout and hidden in the zero-price layout; when a coupon exists it
     * holds the coupon validity text.
     */
    @BindView(R2.id.tv_duration)
    ProductDetailZeroCountDownView mNormalCountDownTv;
    /**
     * This and mLayoutPriceCommon are the two price containers; bindData makes exactly one of them
     * visible depending on showZeroBar.
     */
    @BindView(R2.id.price_title_layout_zero)
    RelativeLayout mPriceTitleLayoutZero;

    @BindView(R2.id.tv_sell_amounts_zero)
    TextView mTvSellAmountsZero;
    @BindView(R2.id.tv_price_zero)
    TextView mTvPriceZero;
    @BindView(R2.id.tv_price_zero_desc)
    TextView tvPriceZeroDesc;

    //0元商品
    @BindView(R2.id.tv_activity_status)
    TextView mTvActivityStatus;
    @BindView(R2.id.tv_price_zero_original_price)
    TextView tvPriceZeroOriginalPrice;

    @BindView(R2.id.layout_price_common)
    RelativeLayout mLayoutPriceCommon;
    @BindView(R2.id.tv_price_tip)
    TextView mTvPriceTip;
    @BindView(R2.id.tv_redpacket)
    TextView mTvRedpacket;

    /**
     * These four views come from findViewById in initView, not from the binding, so the binding's
     * unbind does not clear them.
     */
    private TextView mTvDescription;
    private LinearLayout mLlChooseSpec;
    private TextView mSpecKey;
    private TextView mTvFreight;

    /**
     * Pixel sizes are resolved once in the constructor and reused to size the title spans.
     */
    private final int dp2;
    private final int dp1;
    private final int dp4;
    private final int dp10;
    private final int dp16;

    private final Context mContext;
    /**
     * Copied from the product in bindData; the default of zero before any bind makes getCoupon
     * refuse with a toast.
     */
    private long mInventory;
    private boolean mShowZeroBar;
    private ProductInfo mProductInfo;
    private SelfProductDetailView mCallback;

    public SelfProductInfoHolder(View itemView, SelfProductDetailView callback) {
        super(itemView);
        dp2 = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.cpt_2dp);
        dp1 = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.cpt_1dp);
        dp4 = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.cpt_4dp);
        dp10 = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.cpt_10dp);
        dp16 = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.cpt_16dp);
        mCallback = callback;
        mContext = itemView.getContext();
        // Binding must come first: initView styles bound views, and initListener attaches to the
        // bound coupon layout and to the spec row found in initView.
        ButterKnife.bind(this, itemView);
        initView(itemView);
        initListener();
    }

    private void initView(View itemView) {
        mTvDescription = itemView.findViewById(R.id.tv_description);
        mTvFreight = itemView.findViewById(R.id.tv_freight);
        mLlChooseSpec = itemView.findViewById(R.id.ll_choose_spec);
        mSpecKey = itemView.findViewById(R.id.spec_key);

        TextStyleUtils.setTextRegular(mTvTitle);
        TextStyleUtils.setTextRegular(mTvPriceDesc1);
        TextStyleUtils.setTextRegular(mTvPriceDesc3);
        TextStyleUtils.setTextRegular(mBtnGet);
    }

    private void initListener() {
        mLlChooseSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCoupon(103);
            }
        });
        mLayoutCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCoupon(102);
            }
        });
    }

    /**
     * Both click listeners pass through here. With stock of zero or less it shows a toast and
     * stops; otherwise the location code (103 from the spec row, 102 from the coupon layout) goes
     * unchanged to the callback.
     */
    final void getCoupon(int location) {
        if (mInventory <= 0) {
            ToastUtils.showSingleToast(mContext, "当前商品没有库存", true);
            return;
        }
        mCallback.getCoupon(location);
    }

    public void bindData(ProductInfo productInfo, boolean showSpecChoose,
                         String specValue, boolean showZeroBar) {
        mProductInfo = productInfo;
        boolean hasCoupon = mProductInfo.isHasCoupon();
        String title = mProductInfo.getTitle();
        mInventory = mProductInfo.getInventory();
        mShowZeroBar = showZeroBar;

        double postFee = productInfo.getPostFee();
        if (postFee > 0) {
            // A double is concatenated as-is, so a fee of 8 renders as "8.0元".
            mTvFreight.setText(postFee + "元");
        } else {
            mTvFreight.setText("免运费");
        }
        //照优惠券逻辑计算商品的到手价
        double reservePrice = productInfo.getReservePrice();
        double couponFinalPrice = productInfo.getCouponFinalPrice();
        // Zero-price mode takes the rebate from app config; otherwise it uses the product's mall
        // rebate.
        double rebateAmount = showZeroBar ? AppConfigManager.getInstance().getKeyAmountYouzan()
                : productInfo.getMallRebateMoney();
        // The clamp keeps finalPrice at zero or above: couponFinalPrice 30 with rebate 50 gives
        // rebate 30 and finalPrice 0.
        if (rebateAmount > 0 && rebateAmount > couponFinalPrice) {
            //返利不超过券后价，避免价格出现负数
            rebateAmount = couponFinalPrice;
        }
        double finalPrice = couponFinalPrice - rebateAmount;

        if (showZeroBar) {
            mPriceTitleLayoutZero.setVisibility(View.VISIBLE);
            mLayoutPriceCommon.setVisibility(View.GONE);
            mNormalCountDownTv.setVisibility(View.GONE);

            tvPriceZeroOriginalPrice.setText(String.format(" ¥ %s",
                    PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(reservePrice)));
            // setFlags replaces every paint flag, so anti-aliasing is set again alongside the
            // strikethrough.
            tvPriceZeroOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            mTvActivityStatus.setText("距离活动结束还有");
            long endTime = productInfo.getZeroCountDown();
            mCountDownView.countDownEndTime(endTime);
            mCountDownView.setCountDownCallBack(new CountDownCallback(this));

            //价格不显示负数
            mTvPriceZero.setText(finalPrice > 0
                    ? PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(finalPrice) : "0");

            //显示返利金额
            mTvPriceDesc1.setText("下单最高返");
            // In zero-price mode the description pair shows the clamped rebate amount.
            mTvPriceDesc2.setText(PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(rebateAmount));
            updateSellAmounts(mTvSellAmountsZero, productInfo.getSellAmounts());

        } else {
            mPriceTitleLayoutZero.setVisibility(View.GONE);
            mLayoutPriceCommon.setVisibility(View.VISIBLE);

            mNormalCountDownTv.setVisibility(View.VISIBLE);
            // When a red packet is returned, its received value joins the total rebate and is
            // subtracted from the shown price, floored at zero: finalPrice 12 with a red packet of
            // 15 shows 0.
            final RebateRedpacksBean showedRedpacksBean = ProductDetailActivity.getShowRedpacksBean(mProductInfo.rebateRedpacks);
            //返利加上回馈红包的总额
            double totalRebate = rebateAmount;
            if (showedRedpacksBean != null) {
                //显示商品现价需要减去回馈红包的价格和优惠券金额
                double redpacketMoney = showedRedpacksBean.getReceivedValue();

                totalRebate = rebateAmount + redpacketMoney;

                //价格不显示负数
                finalPrice = (finalPrice - redpacketMoney) > 0 ? (finalPrice - redpacketMoney) : 0;

                String redPacketDesc = showedRedpacksBean.getRedpackShortName();
                if (TextUtils.isEmpty(redPacketDesc)) {
                    mTvRedpacket.setVisibility(View.GONE);
                } else {
                    mTvRedpacket.setText(redPacketDesc);
                    mTvRedpacket.setVisibility(View.VISIBLE);
                }
            }
            mTvPriceValue.setText(PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(finalPrice));
            mTvPriceOrigin.setText(String.format("¥%s",
                    PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(reservePrice)));
            // The original price is written before reservePrice is reused below for the savings
            // figure, so this order must stay.
            mTvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            mTvRebateMoney.setText(String.format("下单最高返%s元",
                    PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(rebateAmount)));

            //立省金额：原价减去扣除返利和红包后的价格
            double priceAfterRebate = couponFinalPrice - totalRebate;
            if (!(priceAfterRebate <= 0)) {
                reservePrice -= priceAfterRebate;
            }
            mTvPriceDesc1.setText("立省");
            mTvPriceDesc2.setText(PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(reservePrice > 0 ? reservePrice : 0));

            updateSellAmounts(mTvSellAmounts, productInfo.getSellAmounts());

        }


        String name = TextUtils.isEmpty(title) ? "" : productInfo.getTitle();
        SpannableString spannableString;
        // With no freight charge, the icon span is drawn over the one-character "-" placeholder at
        // index 0 to 1, so the icon sits before the title.
        if (postFee <= 0) {
            String prefixStr = "-";
            spannableString = new SpannableString(prefixStr + name);
            IconSpan iconSpan = new IconSpan.Builder(itemView.getContext(), R.drawable.product_detail_pinkage_icon, dp16)
                    .setIconBgMarginTop(dp2)
                    .setIconIntervalWidth(dp4)
                    .build();
            spannableString.setSpan(iconSpan, 0, prefixStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(name);
        }
        mTvTitle.setText(spannableString);
        // With a non-empty tag, this replaces the text set just above with tag plus the same
        // spannable, which keeps the icon span.
        setTitleStringTag(mTvTitle, productInfo.getFlagShopSource(), spannableString);

        // An empty one-line description hides its view instead of leaving a blank line.
        if (TextUtils.isEmpty(productInfo.getAWordDesc())) {
            mTvDescription.setVisibility(View.GONE);
        } else {
            mTvDescription.setVisibility(View.VISIBLE);
            mTvDescription.setText(productInfo.getAWordDesc());
        }

        if (showSpecChoose) {
            mLlChooseSpec.setVisibility(View.VISIBLE);
            // The spec row can be visible with its value hidden when specValue is empty.
            if (TextUtils.isEmpty(specValue)) {
                mSpecKey.setVisibility(View.GONE);
            } else {
                mSpecKey.setText(specValue);
                mSpecKey.setVisibility(View.VISIBLE);
            }
        } else {
            mLlChooseSpec.setVisibility(View.GONE);
        }

        // This runs after both price branches. It hides mTvPriceDesc1 and overwrites the rebate or
        // savings amount in mTvPriceDesc2. It also shows mNormalCountDownTv again even where the
        // zero-price branch hid it.
        if (hasCoupon) {
            mTvPriceDesc1.setVisibility(View.GONE);
            String couponPrice = String.valueOf(productInfo.getSelfCouponPrice());
            // A trailing ".0" is stripped, so "20.0" becomes "20" and "19.9" is left unchanged.
            if (couponPrice.endsWith(".0")) {
                couponPrice = couponPrice.replace(".0", "");
            }
            mTvPriceDesc2.setText(couponPrice);
            mTvPriceDesc3.setText("元优惠券");
            // A taken-coupon flag of 1 switches the button to the use label; any other value shows
            // the claim label.
            if (productInfo.getCouponIsTake() == 1) {
                mBtnGet.setText("去使用");
            } else {
                mBtnGet.setText("立即领券");
            }
            mNormalCountDownTv.setVisibility(View.VISIBLE);
            // Both coupon times are parsed and then reformatted by DateUtils before being joined
            // by wrapCouponTime.
            mNormalCountDownTv.setText(wrapCouponTime(
                    DateUtils.getStringDateShort2(
                            DateUtils.strToDate(productInfo.getCouponStartTime()))
                    , DateUtils.getStringDateShort2(
                            DateUtils.strToDate(productInfo.getCouponEndTime())))
            );
        }
    }

    /**
     * For null, INVISIBLE keeps the view's layout space where GONE would collapse it.
     */
    private void updateSellAmounts(TextView tv, Integer amounts) {
        if (amounts == null) {
            tv.setVisibility(View.INVISIBLE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(SellAmountsUtils.formatSellAmounts(amounts + ""));
        }
    }


    /**
     * An empty tag leaves the text that bindData already set untouched.
     */
    private void setTitleStringTag(TextView textView, String tag, CharSequence description) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(tag).append(SpannableString.valueOf(description));

        RoundBgTextSpan comonTagSpan = new RoundBgTextSpan.Builder(dp16)
                .setTextSize(dp10)
                .setTextPadding(dp4)
                .setBgRadius(dp2)
                .setBgMarginTop(dp2)
                .setIntervalWidth(dp4)
                .setBgGradient(0xFFFF8165, 0xFFFE3737)
                .build();
        // The gradient pill covers only the tag characters; the title after it keeps its own
        // spans.
        builder.setSpan(comonTagSpan, 0, tag.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(builder);

    }

    private String wrapCouponTime(String startTime, String endTime) {
        return "使用期限：" + startTime + "-" + endTime;
    }
}
