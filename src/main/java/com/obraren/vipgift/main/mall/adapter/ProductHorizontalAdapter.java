/*
 * Shows up to six products as cards whose images are square and one third of the screen width.
 * Each card has a title, a struck-through reference price and a computed display price.
 * setProductData stores the list and the ids in adapter fields. The holder's click listener and
 * exposure upload read those fields when the event fires, not when the card was bound. bindData
 * tags each item view with its ProductInfo. A click reads that tag back, builds a navigation
 * action string, navigates, and sends a click event through SensorsDataAPI.
 */
package com.obraren.vipgift.main.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.PriceTextView;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActionPathUtils;
import unnamed.PresaleUtils;

public class ProductHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only view type in use; onCreateViewHolder ignores viewType and always builds a
     * ProductHolder2.
     */
    private final int TYPE_PRODUCT = 1;
    private List<ProductInfo> mList;
    /**
     * Card width in px is (device width − 36dp) / 3 with integer division; if dip2px(36) gives 108
     * on a 1080 px screen, each card is (1080 − 108) / 3 = 324 px.
     */
    private int mItemWidth;
    private int mDeviceWidth;
    /**
     * These three package-private fields are read inside ProductHolder2's click listener on every
     * click, so a later setProductData call changes what already bound cards report.
     */
    String mPathId;
    String mProductId;
    String mProFatherSource;

    public ProductHorizontalAdapter(Context context) {
        mDeviceWidth = StatusBarUtils2.getDeviceWidth(context);
        mItemWidth = (mDeviceWidth - ScreenUtils2.dip2px(36.0F)) / 3;
    }

    /**
     * Keeps the caller's list reference as is, then rebinds every visible card; hasRecommendTitle
     * chooses the parent-source value used in click and exposure tracking.
     */
    public void setProductData(List<ProductInfo> list, String productId, String pathId, boolean hasRecommendTitle) {

        mProFatherSource = hasRecommendTitle ? "" :
                "";
        mList = list;
        mProductId = productId;
        mPathId = pathId;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Inflating with the parent but without attaching gives the item view
        // RecyclerView.LayoutParams, which the cast below relies on.
        RecyclerView.ViewHolder viewHolder = new ProductHolder2(from.inflate(R.layout.product_holder_recommd_item, parent, false));
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        ProductHolder2 productHolder2 = (ProductHolder2) viewHolder;
        ViewGroup.LayoutParams layoutParams1 = productHolder2.mImageView.getLayoutParams();
        // The image is made square at the card width, and the card gets the same width plus a 9dp
        // left margin.
        layoutParams1.height = layoutParams1.width = mItemWidth;
        productHolder2.mImageView.setLayoutParams(layoutParams1);
        layoutParams.width = mItemWidth;
        layoutParams.leftMargin = ScreenUtils2.dip2px(9.0F);
        viewHolder.itemView.setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_PRODUCT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductHolder2) {
            // Skips binding if the list was cleared or shortened, leaving the holder's previous
            // content in place.
            if (mList == null || position >= mList.size()) {
                return;
            }
            ((ProductHolder2) holder).bindData(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            // Caps the count at six, so positions past the sixth are never created or bound.
            return Math.min(mList.size(), 6);
        } else {
            return 0;
        }
    }

    class ProductHolder2 extends RecyclerView.ViewHolder {

        public GifImageView mImageView;
        TextView titleView;
        TextView originPriceView;
        PriceTextView priceView;

        public ProductHolder2(View itemView) {
            super(itemView);
            mImageView = (GifImageView) itemView.findViewById(R.id.iv_img);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            originPriceView = (TextView) itemView.findViewById(R.id.tv_price_origin);
            priceView = (PriceTextView) itemView.findViewById(R.id.tv_price);

            // setFlags replaces all existing paint flags with strike-through plus anti-aliasing;
            // this runs once per holder, not per bind.
            originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            itemView.setOnClickListener(new DelayClickListener() {
                @Override
                public void onDelayClick(View v) {
                    // The tag is set in bindData, so a click on a card that was never bound has a
                    // null tag and is ignored.
                    Object tag = v.getTag();
                    if (tag == null) {
                        return;
                    }
                    ProductInfo productInfo = (ProductInfo) tag;

                    // setPathId is applied twice: first with mPathId, then with mProductId joined
                    // to the product's source id.
                    String action = unnamed.ActionPathUtils.setPathId(productInfo.getAction(), mPathId);
                    action = unnamed.ActionPathUtils.setPathId(action, mProductId + "" + productInfo.getSourceId());
                    // Extra parameters are always appended with '&', never '?'. commoditylabel is
                    // added only when non-empty, and the list order comes from the product's
                    // position.
                    action = action + "&proFatherSource=" + mProFatherSource;
                    if (!TextUtils.isEmpty(productInfo.getCommodityLabel())) {
                        action = action + "&commoditylabel=" + productInfo.getCommodityLabel();
                    }
                    action = ActionPathUtils.setSouceListOrder(action, productInfo.getPosition());
                    NavigationUtils.navigation(action, v.getContext());

                    // 神策点击统计
                    JSONObject params = new JSONObject();
                    // If a put throws, the exception is printed and the event is still tracked
                    // with the keys added before the failure.
                    try {
                        params.put(StatisticsKeys.MOD_CLICK_TABID, mProductId);
                        params.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, "");
                        params.put(StatisticsKeys.MOD_CLICK_ADID, productInfo.getSourceId());
                        params.put(StatisticsKeys.MOD_CLICK_AD_NAME, productInfo.getTitle());
                        params.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, String.valueOf(productInfo.getPosition()));
                        params.put(StatisticsKeys.MOD_CLICK_MORE_BOOL, true);
                        params.put(StatisticsKeys.SOURCE_PATH, mPathId);
                        params.put(StatisticsKeys.PRO_FATHER_SOURCE, mProFatherSource);
                        params.put(StatisticsKeys.PRO_FIRST_TYPE, productInfo.getCatRootName());
                        params.put(StatisticsKeys.PRO_SECOND_TYPE, productInfo.getCatLeafName());
                        params.put(StatisticsKeys.PRO_THIRD_TYPE, productInfo.getCatThirdName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, params);

                }
            });
        }

        public void bindData(ProductInfo info) {
            itemView.setTag(info);
            String imgUrl = info.getImg();
            ActionPathUtils.updateImg(mImageView.getContext().getApplicationContext(), mImageView, imgUrl, 0, 0, false, "",
                    R.drawable.default_img_product, true);
            titleView.setText(info.getTitle());

            // The rebate starts as the product's mall rebate. A user with zero-buy new-user
            // qualification has it replaced by a configured amount, with a separate amount for
            // shops that pass isYouzan. The replacement happens only when that amount is above 0.
            double rebateMoney = info.getMallRebateMoney();
            boolean isQualifications = AppConfigManager.getInstance().hasZeroBuyNewUserQualifications(itemView.getContext());
            if (isQualifications) {
                int zeroBuyMoney = 0;
                if(ProductInfo.isYouzan(info.getSourceShop())){
                    zeroBuyMoney = AppConfigManager.getInstance().getKeyAmountYouzan();
                } else {
                    zeroBuyMoney = AppConfigManager.getInstance().getKeyAmount();
                }
                if (zeroBuyMoney > 0) {
                    rebateMoney = zeroBuyMoney;
                }
            }

            double price;
            // 如果有优惠券
            if (info.isValid() && info.isHasCoupon()) {
                price = info.getFinalPrice();
                // 券后价减去预售立减和返利
                double showPrice = new BigDecimal(info.getCouponFinalPrice() - PresaleUtils
                        .getPresaleReducePrice(info) - rebateMoney)
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (showPrice < 0) {
                    showPrice = 0;
                }
                priceView.setPrice("", showPrice);
            } else {
                // 没有券就是直接展示折扣价
                price = (info.getFinalPrice() > 0 && info.getReservePrice() > 0 && info.getReservePrice() > info.getFinalPrice() ?
                        info.getReservePrice() : info.getFinalPrice());
                double showPrice = new BigDecimal(info.getFinalPrice() - rebateMoney).setScale(2,
                        BigDecimal.ROUND_HALF_UP).doubleValue();
                if (showPrice < 0) {
                    showPrice = 0;
                }
                priceView.setPrice("", showPrice);
            }
            // String concatenation uses Double.toString, so 50 shows as "50.0" and values of 10^7
            // or more switch to exponent form.
            originPriceView.setText("" + price);
            uploadShowStatistics(info);
        }

        /**
         * The shown flag lives on the ProductInfo and is set before the upload. Rebinding or
         * recycling the same object never reports it twice; only a different ProductInfo instance
         * is reported again.
         */
        public void uploadShowStatistics(ProductInfo info) {
            if (info.isHasShow()) {
                return;
            }
            info.setHasShow(true);
            ActionPathUtils.uploadKeyExposureViewStatistics(itemView.getContext(), info, "", "", mProFatherSource, null);
        }
    }
}
