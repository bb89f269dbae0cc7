/*
 * Binds one product card of the guess-you-like strip: it records an exposure for the item, loads a
 * square image, and shows the pay price and a saved-money label. The saved amount combines the
 * item's price fields, the presale reduction and the presale total from PriceCalculator.dealPrice.
 */
package com.obraren.vipgift.main.home.holder.guessulike;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;

import unnamed.PriceCalculator;
import unnamed.ActionPathUtils;
import unnamed.PresaleUtils;

public class HomeFlowInsertGuessULikeModuleAdapter extends BaseQuickAdapter<ClassifyInfosBean, BaseViewHolder> {

    private final int imageWH;
    private final int dp9;
    private final int dp12;

    public HomeFlowInsertGuessULikeModuleAdapter() {
        super(R.layout.home_holder_insert_guess_u_like_module_prod);
        imageWH = AppContextHolder.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_100dp);
        dp9 = AppContextHolder.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_9dp);
        dp12 = AppContextHolder.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_12dp);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyInfosBean item) {
        // Exposure is reported every time convert runs, so a card bound again after recycling is
        // reported again.
        ActionPathUtils.uploadKeyExposureViewStatistics(getContext(), item, item.getProFatherSource());

        ActionPathUtils.updateImg(getContext(), (ImageView) helper.getView(R.id.iv_prod), item.getImg(), imageWH, imageWH, true);
        final TextView tvPrice = helper.getView(R.id.tv_price);
        final TextView tvSaveMoney = helper.getView(R.id.tv_save_money);

        double[] prices = PriceCalculator.dealPrice(item);
        double payPrice = prices[0];
        double totalPresale = prices[1];
        tvPrice.setText(PriceFormatUtils.toSizeFormat("¥ ", dp9, PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(payPrice), dp12));
        // Example: finalPrice 59, couponFinalPrice 49 and a presale reduction of 0 give
        // reducePrice 10.
        double reducePrice = item.getFinalPrice() - item.getCouponFinalPrice() - PresaleUtils.getPresaleReducePrice(item);
        // Math.round returns a long, and adding the double totalPresale makes the whole sum a
        // double, which is what %s prints.
        tvSaveMoney.setText(String.format("省%s元", Math.round(reducePrice) + totalPresale));


    }
}
