/*
 * Provides the shared base for product cards laid out two per row. It binds the card's image,
 * price, rebate, sales, coupon, title and line views and hands them to the inherited row-view
 * logic through its getters. initView reads the padding and margin dimensions, binds the fields,
 * then calls adjustIconSize and the subclass's initListener, in that order. When the card is first
 * attached, setRowHeight sizes it so the picture is a square taking half the usable width of the
 * screen's shorter side, plus a fixed strip for the texts.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

/**
 * Subclasses supply only initListener. Layout, bindings and sizing come from this class.
 */
public abstract class CommonProductDoubleRowView extends CommonProductRowView {
    @BindView(R2.id.iv_img)
    protected ImageView ivImg;
    @BindView(R2.id.iv_video_tag)
    protected View ivVideoTag;
    @BindView(R2.id.tv_price) protected PriceTextView payPrice;
    @BindView(R2.id.tv_price_origin) protected TextView tvPriceOrigin;
    @BindView(R2.id.tv_rebate_money) protected TextView tvRebateMoney;
    @BindView(R2.id.tv_num_sale) protected TextView tvNumSale;
    @BindView(R2.id.common_coupon_view)
    protected CommonCouponNewView couponView;
    @BindView(R2.id.tv_title) protected TextView tvTitle;
    @BindView(R2.id.v_line) protected View vLine;

    /**
     * Makes onAttachedToWindow size the card only once per instance, even when it is detached and
     * attached again.
     */
    private boolean rowHeightSet;
    /**
     * Off by default, so the card keeps the width its parent gives it. When it is on, setRowHeight
     * also sets the width to the picture width.
     */
    private boolean autoCalculateWidth;

    /**
     * Side padding of the two-column area. It is subtracted twice when the column width is
     * computed.
     */
    private int lrPadding;
    /**
     * Space between the two columns. It is subtracted once from the width and, when there is no
     * shop name, added to the text-strip height.
     */
    private int rowMargin;

    public CommonProductDoubleRowView(@NonNull Context context) {
        super(context);
    }

    public CommonProductDoubleRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductDoubleRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        lrPadding = getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_padding);
        rowMargin = getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin);

        // Marks this view as the two-column variant for the inherited rendering code.
        columnType = 2;

        // Binding must come before adjustIconSize and initListener, so that the fields they read
        // through the getters are already set.
        ButterKnife.bind(this);

        adjustIconSize();

        initListener();
    }

    public void setAutoCalculateWidth(boolean autoCalculateWidth) {
        this.autoCalculateWidth = autoCalculateWidth;
    }

    public int getLrPadding() {
        return lrPadding;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!rowHeightSet) {
            setRowHeight();
        }
    }

    public void setRowHeight() {
        rowHeightSet = true;
        // Uses the shorter screen side, so the size does not change with orientation. For example,
        // with a 1080 px side, lrPadding 30 and rowMargin 20, the picture is (1080 - 60 - 20) / 2
        // = 500 px, and the height is 500 plus the text strip.
        int rowHeight = Math.min(ScreenUtils2.sWidthPixels, ScreenUtils2.sHeightPixels);
        // Cards that have a shop name view use their own non-picture height dimension. Other cards
        // use the plain one plus rowMargin.
        int textAndOtherHeight = getShopNameView() != null
                ? getContext().getResources().getDimensionPixelSize(R.dimen.product_double_row_non_picture_space_has_shop_name)
                : getContext().getResources().getDimensionPixelSize(R.dimen.product_double_row_non_picture_space) + rowMargin;
        ViewGroup.LayoutParams params = getLayoutParams();
        // A card not yet placed in a parent may have no layout params, so defaults are created for
        // setLayoutParams to apply.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (autoCalculateWidth) {
            params.width = (rowHeight - 2 * lrPadding - rowMargin) / 2;
        }
        // square picture plus the space for the texts below it
        params.height = (rowHeight - 2 * lrPadding - rowMargin) / 2 + textAndOtherHeight;

        setLayoutParams(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_double_row_view;
    }

    @Override
    public ImageView getIconView() {
        return ivImg;
    }

    @Override
    public String getPayPriceViewTitle() {
        // Null means the pay price gets no title in this layout.
        return null;
    }

    @Override
    public View getVideoTagView() {
        return ivVideoTag;
    }

    @Override
    public PriceTextView getPayPriceView() {
        return payPrice;
    }

    @Override
    public TextView getOriginPriceView() {
        return tvPriceOrigin;
    }

    @Override
    public TextView getRebateMoneyView() {
        return tvRebateMoney;
    }

    @Override
    public TextView getSellAmountsView() {
        return tvNumSale;
    }

    @Override
    public CommonCouponNewView getCommonCouponView() {
        return couponView;
    }

    @Override
    public TextView getTitleView() {
        return tvTitle;
    }

    @Override
    public View getLineView() {
        return vLine;
    }

    /**
     * Called at the end of initView, after the views are bound.
     */
    public abstract void initListener();
}
