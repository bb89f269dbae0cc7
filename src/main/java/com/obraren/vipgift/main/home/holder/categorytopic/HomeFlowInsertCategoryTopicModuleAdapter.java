/*
 * Binds one product card of the category ranking strip: a square product image, a sales-count
 * label, the pay price and origin price from PriceCalculator.dealPrice, and a rank badge for the
 * top three. Pixel sizes are read once from resources in the constructor and reused for every
 * card.
 */
package com.obraren.vipgift.main.home.holder.categorytopic;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;

import unnamed.PriceCalculator;
import unnamed.ActionPathUtils;

public class HomeFlowInsertCategoryTopicModuleAdapter extends BaseQuickAdapter<ClassifyInfosBean, BaseViewHolder> {

    /**
     * Passed to updateImg as both width and height, so every image is requested at the same square
     * pixel size.
     */
    private final int imageWH;
    /**
     * dp13 and dp18 are the two text sizes given to toSizeFormat: the first for the currency
     * symbol, the second for the amount.
     */
    private final int dp13;
    private final int dp18;


    public HomeFlowInsertCategoryTopicModuleAdapter() {
        super(R.layout.home_holder_insert_category_topic_module_prod);
        imageWH = AppContextHolder.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_105dp);
        dp13 = AppContextHolder.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_13dp);
        dp18 = AppContextHolder.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_18dp);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyInfosBean item) {
        ActionPathUtils.updateImg(getContext(), (ImageView) helper.getView(R.id.iv_prod), item.getImg(), imageWH, imageWH, true);
        final TextView tvProdPayPrice = helper.getView(R.id.tv_prod_pay_price);
        final TextView tvProdPriceOrigin = helper.getView(R.id.tv_prod_price_origin);
        TextView tvSellAmounts = helper.getView(R.id.tv_sell_amounts);


        String soldNum = PriceFormatUtils.formatNumber(item.getSellAmounts());
        // An empty formatted count hides the label with INVISIBLE rather than GONE, so the label
        // still takes its space in the layout.
        if (TextUtils.isEmpty(soldNum)) {
            tvSellAmounts.setVisibility(View.INVISIBLE);
        } else {
            tvSellAmounts.setVisibility(View.VISIBLE);
            tvSellAmounts.setText(String.format("爆卖%s件", soldNum));
        }
        // The code reads index 0 of the returned array as the pay price and index 2 as the origin
        // price; index 1 is not used here.
        double[] prices = PriceCalculator.dealPrice(item);
        double payPrice = prices[0];
        double originPrice = prices[2];
        tvProdPayPrice.setText(PriceFormatUtils.toSizeFormat("¥", dp13,
                PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(payPrice), dp18));
        TextStyleUtils.setUnderline(tvProdPriceOrigin);
        tvProdPriceOrigin.setText(String.format("¥%s", PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(originPrice)));

        ImageView ivSubscript = helper.getView(R.id.iv_subscript);
        // Ranks 1 to 3 pick a badge and make it visible, and any other value, including 0, hides
        // it with GONE. Each branch sets visibility explicitly because a recycled view can still
        // show the badge of an earlier item.
        switch (item.getPosition()) {
            case 1:
                ivSubscript.setImageResource(R.drawable.category_topic_ranking_subscript_no1);
                ivSubscript.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivSubscript.setImageResource(R.drawable.category_topic_ranking_subscript_no2);
                ivSubscript.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivSubscript.setImageResource(R.drawable.category_topic_ranking_subscript_no3);
                ivSubscript.setVisibility(View.VISIBLE);
                break;
            default:
                ivSubscript.setVisibility(View.GONE);
                break;
        }
    }
}
