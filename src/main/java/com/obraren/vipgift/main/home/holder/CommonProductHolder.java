/*
 * Fills one RecyclerView product row from either a ClassifyInfosBean or a ProductInfo, and both
 * renderProductView overloads run the same steps in the same order. The constructor binds the
 * views, makes sure the row has RecyclerView layout params and works out a square image size for
 * two-column rows. Each render does the following in order: it loads the image according to
 * currentStyle and shows or resets the coupon. It then splits ProductDataUtils.formatPrice into
 * display, rebate and original prices and treats a display price of zero or less as zero-buy.
 * Finally it fills the shop source, video tag, struck-through original price, sales count, title
 * tag and rebate label, and keeps the last rebate in mallRebateMoney.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.mall.view.CommonCouponView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

import unnamed.ActionPathUtils;
import unnamed.ProductDataUtils;
import unnamed.ProductViewUtils;

@Deprecated
public class CommonProductHolder extends BaseViewHolder {

    /**
     * Chooses the image loading call and is passed to the title tag renderer. Nothing in this
     * class changes it, so it stays SINGLE_COLUMN unless a subclass assigns it.
     */
    protected int currentStyle = SINGLE_COLUMN;
    public static final int SINGLE_COLUMN = 1;
    public static final int DOUBLE_COLUMN = 2;
    /**
     * Loaded once in the constructor and handed to every title tag render.
     */
    protected Bitmap zeroBuyTagBitmap;
    protected boolean isZeroBuyStyleShow;

    /**
     * Width and height in pixels of the image in two-column style, fixed at construction.
     */
    private final int mDoubleImgSize;

    @BindView(R.id.iv_img)
    protected ImageView mIvImg;

    @BindView(R.id.iv_video_tag)
    protected ImageView mIvVideoTag;

    @BindView(R.id.tv_title)
    protected TextView mTvTitle;

    @BindView(R.id.rl_normal_bottom)
    protected ViewGroup rlNormalBottom;

    @BindView(R.id.tv_price)
    protected PriceTextView mTvPrice;

    @BindView(R.id.tv_price_origin)
    protected TextView mTvPriceOrigin;

    @BindView(R.id.tv_num_sale)
    protected TextView mTvNumSale;

    @BindView(R.id.common_coupon_view)
    protected CommonCouponView mCouponView;

    @BindView(R.id.tv_rebate_money)
    protected TextView mTvRebateMoney;

    @BindView(R.id.v_flag_shop_source)
    protected TextView vFlagShopSource;

    /**
     * Rebate amount from the most recent render, kept even when it is zero or negative and the
     * label is hidden.
     */
    protected double mallRebateMoney = 0;

    public CommonProductHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, this.itemView);
        // A view with no params yet gets match-width, wrap-height params. Existing params are set
        // again, and they must be RecyclerView.LayoutParams or the cast throws.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (params == null) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            itemView.setLayoutParams(params);
        }
        int doubleRowPadding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_padding);
        int doubleRowMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin);
        // Using the shorter screen side gives the same size in either orientation. For example, a
        // 1080 px short side, 20 px padding and 10 px margin give (1080 - 40 - 10) / 2 = 515 px.
        int minSizePx = Math.min(ScreenUtils2.sWidthPixels, ScreenUtils2.sHeightPixels);
        mDoubleImgSize = (minSizePx - doubleRowPadding * 2 - doubleRowMargin) / 2;

        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setRoundingMode(RoundingMode.FLOOR);

        // setFlags replaces every existing paint flag with anti-aliasing plus strike-through, so
        // the original price is always drawn crossed out.
        mTvPriceOrigin.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        zeroBuyTagBitmap = ProductViewUtils.getZeroBuyTagBitmap(itemView.getContext());
    }

    protected void renderProductView(ClassifyInfosBean itemBean) {
        // A null bean returns at once and leaves the previous row's content on screen.
        if (itemBean == null) {
            return;
        }
        boolean isZeroBuy;
        if (currentStyle == SINGLE_COLUMN) {
            ActionPathUtils.updateImgSingle(mIvImg, itemBean.getImg(), itemBean.getSourceId());
        } else {
            ActionPathUtils.updateImgDouble(mIvImg, itemBean.getImg(), mDoubleImgSize, mDoubleImgSize, itemBean.getSourceId());
        }

        // A coupon shows only when the item is valid and has one. Otherwise the coupon view is
        // reset with nulls, so a reused row does not keep an old coupon.
        if (itemBean.isValid() && itemBean.isHasCoupon()) {
            mCouponView.showHasCoupon(itemBean.getCouponPrice());
        } else {
            mCouponView.showCommonContent(null, null);
        }

        // Index 0 is the displayed price, 1 the rebate and 2 the original price, so the array must
        // hold at least three entries.
        double[] prices = ProductDataUtils.formatPrice(itemBean);
        double titlePrice = prices[0];
        double rebateMoney = prices[1];
        double originPrice = prices[2];

        // A display price of 0 or below, e.g. 0.0, counts as zero-buy, which changes how the title
        // tag is drawn with zeroBuyTagBitmap.
        isZeroBuy = titlePrice <= 0;
        mTvPrice.setCommonTitlePrice(titlePrice);
        renderProductFlagShopSource(vFlagShopSource, itemBean.getFlagShopSource());
        renderProductViewForVideoTag(mIvVideoTag, itemBean.getImgSquare());

        setTextViewCheckNull(mTvPriceOrigin, "¥" + PriceFormatUtils.tranDoubleToString(originPrice));
        // The sales count is turned into a string first, then formatted with the suffix meaning
        // "people have bought".
        setTextViewCheckNull(mTvNumSale, PriceFormatUtils.formatNumberTenThousand(String.valueOf(itemBean.getSellAmounts()), "人已买"));
        ProductViewUtils.renderProductViewTitleTag(itemBean, mTvTitle, currentStyle, isZeroBuy, zeroBuyTagBitmap);
        // 展示购物返利信息
        updateRebateMoney(rebateMoney);
    }

    /**
     * Repeats the ClassifyInfosBean overload step for step, so a change to one has to be made in
     * both to keep the rows alike.
     */
    protected void renderProductView(ProductInfo itemBean) {
        if (itemBean == null) {
            return;
        }
        boolean isZeroBuy;
        if (currentStyle == SINGLE_COLUMN) {
            ActionPathUtils.updateImgSingle(mIvImg, itemBean.getImg(), itemBean.getSourceId());
        } else {
            ActionPathUtils.updateImgDouble(mIvImg, itemBean.getImg(), mDoubleImgSize, mDoubleImgSize, itemBean.getSourceId());
        }

        if (itemBean.isValid() && itemBean.isHasCoupon()) {
            mCouponView.showHasCoupon(itemBean.getCouponPrice());
        } else {
            mCouponView.showCommonContent(null, null);
        }

        double[] prices = ProductDataUtils.formatPrice(itemBean);
        double titlePrice = prices[0];
        double rebateMoney = prices[1];
        double originPrice = prices[2];

        isZeroBuy = titlePrice <= 0;
        mTvPrice.setCommonTitlePrice(titlePrice);
        renderProductFlagShopSource(vFlagShopSource, itemBean.getFlagShopSource());
        renderProductViewForVideoTag(mIvVideoTag, itemBean.getImgSquare());

        setTextViewCheckNull(mTvPriceOrigin, "¥" + PriceFormatUtils.tranDoubleToString(originPrice));
        setTextViewCheckNull(mTvNumSale, PriceFormatUtils.formatNumberTenThousand(String.valueOf(itemBean.getSellAmounts()), "人已买"));
        ProductViewUtils.renderProductViewTitleTag(itemBean, mTvTitle, currentStyle, isZeroBuy, zeroBuyTagBitmap);
        // 展示购物返利信息
        updateRebateMoney(rebateMoney);
    }

    /**
     * Skips the call when the view is null instead of throwing.
     */
    private void setTextViewCheckNull(TextView tv, CharSequence val) {
        if (tv != null) {
            tv.setText(val);
        }
    }

    private void setVisibilityCheckNull(View v, int visibility) {
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    /**
     * Stores the amount before drawing it, so mallRebateMoney is updated even when the label ends
     * up hidden.
     */
    private void updateRebateMoney(double moneyD) {
        mallRebateMoney = moneyD;
        updateRebateMoney(moneyD, mTvRebateMoney);
    }


    private void updateRebateMoney(double moneyD, TextView view) {
        // Only positive amounts show, and zero or negative hides the label with GONE. The amount
        // is rounded half-up to two decimals first, e.g. 3.456 becomes 3.46, then passed to
        // tranDoubleToString and placed between 返 and 元.
        if (moneyD > 0) {
            setVisibilityCheckNull(view, View.VISIBLE);
            double showMoney = new BigDecimal(moneyD).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            setTextViewCheckNull(view, "返" + PriceFormatUtils.tranDoubleToString(showMoney) + "元");
        } else {
            setVisibilityCheckNull(view, View.GONE);
        }
    }

    /**
     * 是否是视频封面
     */
    private void renderProductViewForVideoTag(View view, String imgSquare) {
        // Only the exact string "v" shows the tag, and null or anything else makes it INVISIBLE so
        // it keeps its layout space. Unlike the helpers above, this view is not null-checked.
        if ("v".equals(imgSquare)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    private void renderProductFlagShopSource(TextView v, String flagShop) {
        // Null or empty text hides the label with GONE. Otherwise the text is set first and then
        // the label is made visible.
        if (TextUtils.isEmpty(flagShop)) {
            setVisibilityCheckNull(v, View.GONE);
        } else {
            setTextViewCheckNull(v, flagShop);
            setVisibilityCheckNull(v, View.VISIBLE);
        }
    }
}
