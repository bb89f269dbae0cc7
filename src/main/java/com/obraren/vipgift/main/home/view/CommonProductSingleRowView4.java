/*
 * Single-column card that adds a shop name and a shop icon to the inherited views, which turns on
 * the shared renderer's shop-name and shop-icon steps. It changes title rendering by flagging the
 * bean as a search item before the shared title-tag call. The validity views are not supplied, so
 * sold-out and off-shelf items are rendered like valid ones.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.main.R;

import unnamed.ProductViewUtils;

public class CommonProductSingleRowView4 extends CommonProductSingleRowView {

    /**
     * Bound by the inherited ButterKnife.bind through the binding class of this runtime type.
     */
    @BindView(R.id.tv_shop_name)
    protected TextView tvShopName;
    @BindView(R.id.iv_shop_name)
    protected ImageView ivShopName;


    public CommonProductSingleRowView4(@NonNull Context context) {
        super(context);
    }

    public CommonProductSingleRowView4(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductSingleRowView4(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_single_row_view_4;
    }

    @Override
    public ImageView getShopIconView() {
        return ivShopName;
    }

    @Override
    public TextView getShopNameView() {
        return tvShopName;
    }

    @Override
    protected void renderTitleTag(CommonItemBean bean, TextView tvTitle, boolean zeroBuy) {
        // The flag is written on the caller's bean object itself, so it stays set after this card
        // has rendered it.
        bean.isSearchItem = true;
        ProductViewUtils.renderProductViewTitleTag(bean, tvTitle, columnType, zeroBuy, zeroBuyTagBitmap);
    }
}
