/*
 * Fills one product card from a CommonItemBean: main image, sold-out or off-shelf state, shop name
 * and icon, video tag, prices, sales count, coupon, title tag and rebate text. Subclasses supply
 * the widgets through the abstract and overridable getters. renderProductView skips any part whose
 * getter returns null, so each layout fills only the parts it has. When the valid-content
 * container exists and the item is sold out or off shelf, the item is greyed out and rendering
 * stops early. For double-column cards, adjustIconSize must run before rendering, because the
 * square icon size it computes is used when loading the image.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

import unnamed.ActionPathUtils;
import unnamed.ProductDataUtils;
import unnamed.ProductViewUtils;

/**
 * 商品展示卡片
 */
public abstract class CommonProductRowView extends AProductView {

    /**
     * Only DOUBLE_COLUMN changes behaviour in renderProductView: it selects the sized
     * double-column image load. Any other columnType value takes the single-column image path.
     */
    public final static int SINGLE_COLUMN = 1;
    public final static int DOUBLE_COLUMN = 2;


    protected int columnType;
    /**
     * Stays 0 until adjustIconSize runs; in double-column mode it is passed as both the width and
     * the height of the image load.
     */
    private int iconSize;
    /**
     * Built once per instance in the field initializer and handed on to every title-tag render as
     * the tag for zero-price items.
     */
    protected Bitmap zeroBuyTagBitmap = ProductViewUtils.getZeroBuyTagBitmap(getContext());

    public CommonProductRowView(@NonNull Context context) {
        this(context, null);
    }

    public CommonProductRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonProductRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Subclasses that override initView set columnType themselves or leave it unset.
        columnType = SINGLE_COLUMN;
    }

    @Override
    public void renderProductView(CommonItemBean bean) {
        ImageView ivImg = getIconView();
        TextView tvTitle = getTitleView();
        ImageView ivIconInvalidTag = getIconInvalidTag();
        TextView tvInvalidDesc = getInvalidDesc();
        View ivVideoTag = getVideoTagView();

        //设置主图
        if (ivImg != null) {
            // The double-column path sizes the image to iconSize by iconSize; the single path
            // passes no size.
            if (columnType == DOUBLE_COLUMN) {
                ActionPathUtils.updateImgDouble(ivImg, bean.getImg(), iconSize, iconSize, bean.getSourceId());
            } else {
                ActionPathUtils.updateImgSingle(ivImg, bean.getImg(), bean.getSourceId());
            }
        }

        //校验商品的有效性
        ViewGroup vValidContent = getValidContent();
        // The base getValidContent returns null, so this whole validity check runs only in
        // subclasses that supply the container.
        if (vValidContent != null) {
            boolean isSoldOut = ProductDataUtils.isSoldOut(bean);
            boolean isOffShelve = ProductDataUtils.isOffShelve(bean);
            // Sold out is tested first below, so an item that is both sold out and off shelf shows
            // the sold-out icon and text.
            if (isSoldOut || isOffShelve) {
                if (ivVideoTag != null) {
                    ivVideoTag.setVisibility(INVISIBLE);
                }

                if (ivImg != null) {
                    // A 0.4 alpha greys the image of an unavailable item; the valid branch puts it
                    // back to 1.
                    ivImg.setAlpha(0.4f);
                }

                if (tvTitle != null) {
                    tvTitle.setTextColor(getResources().getColor(R.color.color_999999));
                    // In the invalid path the title text is set here, because the early return
                    // below skips renderTitleTag.
                    tvTitle.setText(bean.getTitle());
                }

                if (ivIconInvalidTag != null) {
                    ivIconInvalidTag.setVisibility(VISIBLE);
                    if (isSoldOut) {
                        ivIconInvalidTag.setImageResource(R.drawable.prod_sold_out);
                        // The description is set only when the icon tag exists too, since it sits
                        // inside the icon-tag check.
                        if (tvInvalidDesc != null) {
                            tvInvalidDesc.setVisibility(VISIBLE);
                            tvInvalidDesc.setText("商品已售罄");
                        }
                    } else {
                        ivIconInvalidTag.setImageResource(R.drawable.prod_off_shelve);
                        if (tvInvalidDesc != null) {
                            tvInvalidDesc.setVisibility(VISIBLE);
                            tvInvalidDesc.setText("商品已下架");
                        }
                    }
                }

                vValidContent.setVisibility(INVISIBLE);
                // Returning here skips the shop, video tag, price, sales, coupon, title tag and
                // rebate steps, and the valid content is already hidden.
                return;
            } else {
                // Resets alpha, title colour and the invalid tags, so a valid bean rendered after
                // an invalid one on the same view is not left greyed.
                if (ivImg != null) {
                    ivImg.setAlpha(1f);
                }

                if (tvTitle != null) {
                    tvTitle.setTextColor(getResources().getColor(R.color.color_303030));
                }

                if (ivIconInvalidTag != null) {
                    ivIconInvalidTag.setVisibility(INVISIBLE);
                }
                if (tvInvalidDesc != null) {
                    tvInvalidDesc.setVisibility(INVISIBLE);
                }

                vValidContent.setVisibility(VISIBLE);
            }

        }

        TextView tvShopName = getShopNameView();
        if (tvShopName != null) {
            String format = ProductDataUtils.formatShopName(bean);
            if (TextUtils.isEmpty(format)) {
                // Falls back to the common shop name when the specific one is empty; if both are
                // empty, the view is removed from the layout.
                format = ProductDataUtils.formatCommonShopName(bean);
            }

            if (TextUtils.isEmpty(format)) {
                tvShopName.setVisibility(GONE);
            } else {
                tvShopName.setText(format);
                tvShopName.setVisibility(VISIBLE);
            }
        }

        ImageView ivShopIcon = getShopIconView();
        if (ivShopIcon != null) {
            int iconRes = ProductDataUtils.formatSmallIcon(bean);
            // A resource id of 0 means no icon, so the view is GONE.
            if (iconRes != 0) {
                ivShopIcon.setImageResource(iconRes);
                ivShopIcon.setVisibility(VISIBLE);
            } else {
                ivShopIcon.setVisibility(GONE);
            }
        }

        if (ivVideoTag != null) {
            // The literal comes first in equals, so a null image-square value hides the tag
            // instead of throwing.
            ivVideoTag.setVisibility("v".equals(bean.getImgSquare()) ? VISIBLE : INVISIBLE);
        }

        // formatPrice must return at least three entries: index 0 is the pay price, 1 the rebate
        // money and 2 the original price.
        double[] prices = ProductDataUtils.formatPrice(bean);
        double payPrice = prices[0];
        double rebateMoney = prices[1];
        double originPrice = prices[2];

        if (getPayPriceView() != null) {
            // A null title from getPayPriceViewTitle falls back to the default label.
            if (getPayPriceViewTitle() == null) {
                getPayPriceView().setPrice("到手价", payPrice);
            } else {
                getPayPriceView().setPrice(getPayPriceViewTitle(), payPrice);
            }
        }
        if (getOriginPriceView() != null) {
            getOriginPriceView().setText("¥" + PriceFormatUtils.tranDoubleToString(originPrice));
            TextStyleUtils.setUnderline(getOriginPriceView());
        }

        //销量
        if (getSellAmountsView() != null) {
            // An empty result hides the sales view with GONE; otherwise the text carries the
            // suffix passed here.
            String numSale = PriceFormatUtils.formatNumberTenThousand(bean.getStrSellAmounts(), "人已买");
            getSellAmountsView().setText(numSale);
            if (TextUtils.isEmpty(numSale)) {
                getSellAmountsView().setVisibility(GONE);
            } else {
                getSellAmountsView().setVisibility(VISIBLE);
            }
        }

        if (getCommonCouponView() != null) {
            // The coupon amount is shown only for a valid item that has a coupon; otherwise the
            // coupon view shows its common content with null arguments.
            if (bean.isValid() && bean.isHasCoupon()) {
                getCommonCouponView().showHasCoupon(bean.getCouponPrice());
            } else {
                getCommonCouponView().showCommonContent(null, null);
            }
        }

        if (tvTitle != null) {
            // zeroBuy is true when the pay price is 0 or below, e.g. payPrice 0.0 gives true and
            // 9.9 gives false.
            renderTitleTag(bean, tvTitle, payPrice <= 0);
        }


        if (getRebateMoneyView() != null) {
            String text = PriceFormatUtils.formatRebateMoney(rebateMoney, bean.getSourceShop());
            getRebateMoneyView().setText(text);
            if (TextUtils.isEmpty(text)) {
                // INVISIBLE keeps the rebate slot's space in the layout when there is no rebate
                // text, unlike the shop name and sales views, which use GONE.
                getRebateMoneyView().setVisibility(INVISIBLE);
            } else {
                getRebateMoneyView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hook that subclasses can override to change the bean before the shared title-tag rendering.
     */
    protected void renderTitleTag(CommonItemBean bean, TextView tvTitle, boolean zeroBuy) {
        ProductViewUtils.renderProductViewTitleTag(bean, tvTitle, columnType, zeroBuy, zeroBuyTagBitmap);
    }

    protected void adjustIconSize() {
        // The smaller screen side is used so the result does not depend on orientation.
        int screenWidth = Math.min(ScreenUtils2.sWidthPixels, ScreenUtils2.sHeightPixels);
        // Half of what is left after two paddings and one margin, e.g. screen 1080, padding 24 and
        // margin 20 give (1080 - (48 + 20)) / 2 = 506.
        iconSize = (screenWidth - (getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_padding) * 2 + getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin))) / 2;
        // Writes the size into the icon's current layout params, so the icon view must already be
        // bound and have params.
        ViewGroup.LayoutParams layoutParams = getIconView().getLayoutParams();
        layoutParams.width = layoutParams.height = iconSize;
    }


    /**
     * Each getter returns the subclass's bound widget, or null to make renderProductView skip that
     * part.
     */
    public abstract PriceTextView getPayPriceView();

    public abstract TextView getRebateMoneyView();//折合  返

    //原价
    public abstract TextView getOriginPriceView();

    //销量
    public abstract TextView getSellAmountsView();

    public abstract CommonCouponNewView getCommonCouponView();

    //标题
    public abstract TextView getTitleView();

    public abstract ImageView getIconView();

    public abstract View getVideoTagView();

    public abstract View getLineView();

    /**
     * Returning null uses the default pay-price label.
     */
    public abstract String getPayPriceViewTitle();


    /**
     * The optional views default to null; a subclass enables the validity or shop-name rendering
     * by overriding these.
     */
    public TextView getInvalidDesc() {
        return null;
    }

    public ImageView getIconInvalidTag() {
        return null;
    }

    public TextView getUnderTitleDesc() {
        return null;
    }

    public ViewGroup getValidContent() {
        return null;
    }

    //商品店铺名称
    public TextView getShopNameView() {
        return null;
    }

    //商品店铺logo
    public ImageView getShopIconView() {
        return null;
    }
}
