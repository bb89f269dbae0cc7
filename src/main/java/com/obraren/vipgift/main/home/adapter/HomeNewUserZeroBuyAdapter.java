/*
 * RecyclerView adapter for the new-user zero-buy module. It shows one card per product and, when
 * the module reports isMore, one extra trailing "more" card. setData must run before the
 * RecyclerView asks for the count, because getItemCount and the more card read mModuleBean. Each
 * ItemHolder switches between the product layout and the more layout. The view's tag, set during
 * binding, decides whether a click opens the product's zero-buy URL or the module's more action.
 * Both paths track the same Sensors event under different button names.
 */
package com.obraren.vipgift.main.home.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.AgreementUrlProvider;

public class HomeNewUserZeroBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This may be null when the module has no product list; it is then counted as zero items.
     */
    private List<ProductInfo> mList;

    HomeModuleBean mModuleBean;

    public void setData(HomeModuleBean moduleBean) {
        mModuleBean = moduleBean;
        mList = moduleBean.getProductInfoList();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with a null parent leaves the root without layout params, so the fixed 133×167
        // dp size below is applied.
        RecyclerView.ViewHolder viewHolder = new ItemHolder(inflater.inflate(R.layout.home_holder_new_user_zero_buy_item, null));
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ScreenUtils2.dip2px(133), ScreenUtils2.dip2px(167));
        }
        viewHolder.itemView.setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the product list bind the more card. With 3 products and isMore true, the
        // count is 4 and position 3 shows the more card.
        if (mList != null && position < mList.size()) {
            ((ItemHolder) holder).bindData(mList.get(position));
        } else {
            ((ItemHolder) holder).bindData(null, mModuleBean.getMoreAction());
        }
    }

    @Override
    public int getItemCount() {
        // Only the more card can appear here, depending on isMore.
        if (mList == null) {
            return 0 + (mModuleBean.isMore() ? 1 : 0);
        }
        return mList.size() + (mModuleBean.isMore() ? 1 : 0);
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_product_img)
        ImageView mIvProduct;

        @BindView(R.id.tv_price)
        TextView mTvPrice;

        @BindView(R.id.price_layout)
        FrameLayout mPriceLayout;

        @BindView(R.id.more_layout)
        LinearLayout mMoreLayout;

        String moreAction;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The price text is always struck through; these flags replace the paint's existing
            // flags.
            mTvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            itemView.setOnClickListener(new DelayClickListener() {
                @Override
                public void onDelayClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    // The tag holds the ProductInfo after a product bind and is null after a
                    // more-card bind, and that picks the branch.
                    if (v.getTag() != null) {
                        ProductInfo productInfo = (ProductInfo) v.getTag();
                        // For a product, the zero-buy URL is built from its source id. Navigation
                        // happens before the event keys are filled.
                        NavigationUtils.navigation(AgreementUrlProvider.getZeroBuyUrl(productInfo.getSourceId()), v.getContext());
                        try {
                            jsonObject.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "zero_buy_product_click");
                            jsonObject.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_VALUE, productInfo.getSourceId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            jsonObject.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "zero_buy_show_all_click");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // moreAction was stored by bindData(ProductInfo, String) from the module's
                        // more action.
                        NavigationUtils.navigation(moreAction, v.getContext());
                    }
                    // Both branches end by tracking the same event.
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.APP_NEW_USER_FOUR_GIFT, jsonObject);
                }
            });
        }

        /**
         * The second argument is stored as the click target for the more card. The tag is cleared
         * first so a recycled holder that last showed a product is not treated as that product.
         */
        public void bindData(ProductInfo productInfo, String moreTitle) {
            this.moreAction = moreTitle;
            itemView.setTag(null);
            bindData(productInfo);
        }

        public void bindData(ProductInfo info) {

            // A null product shows only the more layout and hides the price and image.
            if (info == null) {
                mMoreLayout.setVisibility(View.VISIBLE);
                mPriceLayout.setVisibility(View.GONE);
                mIvProduct.setVisibility(View.GONE);
            } else {

                mMoreLayout.setVisibility(View.GONE);
                mPriceLayout.setVisibility(View.VISIBLE);
                mIvProduct.setVisibility(View.VISIBLE);

                // The image is requested at 133 dp square, which matches the card width set in
                // onCreateViewHolder.
                Glide.with(mIvProduct.getContext()).load(info.getImg()).override(ScreenUtils2.dip2px(133), ScreenUtils2.dip2px(133)).into(mIvProduct);
                mTvPrice.setText("¥" + info.getFinalPrice());

                itemView.setTag(info);
                // The shown flag is set once on the shared ProductInfo and is not read by this
                // adapter.
                if (!info.isHasShow()) {
                    info.setHasShow(true);
                }
            }
        }
    }

}
