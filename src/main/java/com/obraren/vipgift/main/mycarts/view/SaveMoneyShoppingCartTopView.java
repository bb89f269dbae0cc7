/*
 * Shows three price strings from a TopViewData in the top area of the save-money cart. Each string
 * gets the same unit suffix and gap. The layout is inflated and its text views are found during
 * construction. After that, setData formats each string through PriceFormatUtils, using a unit
 * size and gap read from dimension resources.
 */
package com.obraren.vipgift.main.mycarts.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.main.R;

public class SaveMoneyShoppingCartTopView extends FrameLayout {

    /**
     * Resolved once in the constructor, before initViews, and reused by every setData call for the
     * unit suffix and its gap.
     */
    private final int unitSizePx;
    private final int unitGapPx;
    private TextView couponTotalPriceText;
    private TextView rebateTotalPriceText;
    private TextView saveTotalPriceText;

    public SaveMoneyShoppingCartTopView(@NonNull Context context) {
        this(context, null);
    }

    public SaveMoneyShoppingCartTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaveMoneyShoppingCartTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources resources = context.getResources();
        unitSizePx = resources.getDimensionPixelSize(R.dimen.cpt_18dp);
        unitGapPx = resources.getDimensionPixelSize(R.dimen.cpt_12dp);

        initViews();
    }

    private void initViews() {

        // Attaches the inflated layout directly to this FrameLayout, so the findViewById calls
        // below search inside that layout.
        inflate(getContext(), R.layout.view_save_money_shopping_cart_top, this);

        couponTotalPriceText = findViewById(R.id.tv_coupon_total_price);
        rebateTotalPriceText = findViewById(R.id.tv_rebate_totle_price);
        saveTotalPriceText = findViewById(R.id.tv_save_total_price);

    }

    public void setData(TopViewData data) {
        // A null argument keeps the totals that were shown before instead of clearing them.
        if (data == null) {
            return;
        }

        SpannableStringBuilder couponTotalStringBuilder = PriceFormatUtils.toSizeFormat(data.couponTotalPrice, unitSizePx, "元", unitGapPx);
        couponTotalPriceText.setText(couponTotalStringBuilder);

        SpannableStringBuilder rebateStringBuilder = PriceFormatUtils.toSizeFormat(data.rebateTotlePrice, unitSizePx, "元", unitGapPx);
        rebateTotalPriceText.setText(rebateStringBuilder);

        SpannableStringBuilder totalStringBuilder = PriceFormatUtils.toSizeFormat(data.saveTotalPrice, unitSizePx, "元", unitGapPx);
        saveTotalPriceText.setText(totalStringBuilder);

    }

    /**
     * Immutable holder built by the caller. The prices are strings and are handed to
     * PriceFormatUtils exactly as given.
     */
    public static class TopViewData {

        public final String couponTotalPrice;

        public final String rebateTotlePrice;

        public final String saveTotalPrice;

        public final int expireTotal;

        public TopViewData(String couponTotalPrice, String rebateTotlePrice, String saveTotalPrice, int expireTotal) {

            this.couponTotalPrice = couponTotalPrice;
            this.rebateTotlePrice = rebateTotlePrice;
            this.saveTotalPrice = saveTotalPrice;
            this.expireTotal = expireTotal;

        }
    }
}
