/*
 * Feeds a horizontal RecyclerView on the home screen with product cards. The cards come either
 * from a ProductInfo list or from a HomeItemBean list, capped by the module's show number when it
 * is positive, and may be followed by one trailing more tile. getItemCount and getItemViewType
 * decide which position is which. onCreateViewHolder builds either the code-made more tile or an
 * inflated card, ranking style or plain as fixed at construction, and onBindViewHolder hands the
 * item to that holder's bindData. When both lists are set, the ProductInfo list wins, and every
 * holder reads the shared mModuleBean only when tapped.
 */
package com.obraren.vipgift.main.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.view.PriceTextView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActionPathUtils;
import unnamed.PresaleUtils;

public class HomeProductHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Module the items belong to; it supplies the show-number cap, the more-tile action and the
     * context passed along with product clicks, and is read again on every click.
     */
    HomeModuleBean mModuleBean;
    /**
     * Product source; while non-null it takes precedence over mItemLists for counting and binding,
     * and it is the only source the ranking holder binds from.
     */
    private List<ProductInfo> mList;
    /**
     * Alternative source, used only while mList is null; it never feeds the ranking holder.
     */
    private List<HomeItemBean> mItemLists;
    private final int TYPE_PRODUCT = 1;
    private final int TYPE_MORE = 2;
    /**
     * When true, one extra position for the more tile is appended after the products; setIsMore
     * does not notify, so a change shows only after the next data refresh.
     */
    private boolean mIsMore;

    /**
     * Chosen once at construction; it decides which card layout and holder every product position
     * gets.
     */
    private boolean mIsRankingStyle = false;

    public HomeProductHorizontalAdapter(boolean isRankingStyle) {
        mIsRankingStyle = isRankingStyle;
    }

    public void setIsMore(boolean isMore){
        this.mIsMore = isMore;
    }

    /**
     * 设置数据，并自动刷新
     *
     * @param data 数据
     */
    public void setProductData(List<ProductInfo> data, HomeModuleBean homeModuleBean) {
        // mItemLists is left as it was, but it is ignored anyway while mList is non-null.
        mModuleBean = homeModuleBean;
        mList = data;
        notifyDataSetChanged();
    }
    public void setHomeItemData(List<HomeItemBean> data, HomeModuleBean homeModuleBean) {
        mModuleBean = homeModuleBean;
        mItemLists = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder mHolder;
        // The more tile is built in code rather than inflated: a 101dp square text tile with 12dp
        // side margins and a 9dp top margin.
        if (viewType == TYPE_MORE) {
            TextView textView = new TextView(context);
            textView.setBackgroundResource(R.drawable.bg_scare_buy_item_more);
            textView.setTextColor(0xff999999);
            textView.setTextSize(14);
            textView.setText("查看全部\nSee More");
            textView.setGravity(Gravity.CENTER);
            textView.setLineSpacing(ScreenUtils2.dip2px(3), 1f);
            mHolder = new MoreHolder(textView);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ScreenUtils2.dip2px(101), ScreenUtils2.dip2px(101));
            layoutParams.leftMargin = ScreenUtils2.dip2px(12);
            layoutParams.rightMargin = ScreenUtils2.dip2px(12);
            layoutParams.topMargin = ScreenUtils2.dip2px(9);
            mHolder.itemView.setLayoutParams(layoutParams);
        } else {
            if (mIsRankingStyle) {
                mHolder = new ProductRankingHolder(inflater.inflate(R.layout.home_holder_ranking_buying_item, null));
            } else {
                mHolder = new ProductHolder2(inflater.inflate(R.layout.home_holder_scare_buying_item, null));
            }
            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) mHolder.itemView.getLayoutParams();
            // When the inflated card's root has no layout params, a 101dp wide, wrap-content high
            // box is used, matching the more tile's width.
            if (null == layoutParams1) {
                layoutParams1 = new RecyclerView.LayoutParams(ScreenUtils2.dip2px(101), RecyclerView.LayoutParams.WRAP_CONTENT);
            }
            // Cards get only a left margin, so adjacent cards sit 12dp apart.
            layoutParams1.leftMargin = ScreenUtils2.dip2px(12);
            mHolder.itemView.setLayoutParams(layoutParams1);
        }
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder binds only when the position lies inside its list; the more tile's position
        // matches neither holder type, and MoreHolder needs no data.
        if (holder instanceof ProductHolder2) {
            if (mList != null) {
                if(position < mList.size()){
                    ((ProductHolder2) holder).bindData(mList.get(position));
                }
            } else if (mItemLists != null) {
                if(position < mItemLists.size()){
                    ((ProductHolder2) holder).bindData(mItemLists.get(position));
                }
            }
        } else if (holder instanceof ProductRankingHolder) {
            if(mList != null && position < mList.size()){
                ((ProductRankingHolder) holder).bindData(mList.get(position), position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 products, show number 6 and mIsMore true give min(10, 6) + 1 = 7 positions;
        // a show number of null or 0 leaves all 10, giving 11.
        if (mList != null) {
            int count = mList.size();
            if(mModuleBean != null && mModuleBean.getShowNumber() != null && mModuleBean.getShowNumber() > 0){
                count = Math.min(count, mModuleBean.getShowNumber());
            }
            return count + (mIsMore ? 1:0);
        }
        if (mItemLists != null) {
            int count = mItemLists.size();
            if(mModuleBean != null && mModuleBean.getShowNumber() != null && mModuleBean.getShowNumber() > 0){
                count = Math.min(count, mModuleBean.getShowNumber());
            }

            return count + (mIsMore ? 1:0);
        }
        // With no list set nothing is shown, not even the more tile.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The more tile always takes the last position, after the capped products; with an empty
        // list and mIsMore, position 0 is the more tile.
        if (mIsMore && position == getItemCount() - 1) {
            return TYPE_MORE;
        }
        return TYPE_PRODUCT;
    }

    /**
     * Turns a sales count into a label: empty input gives the not-bought-yet text; counts from
     * 100000 up are shown in units of ten thousand with one decimal, so 123456 gives 12.3 followed
     * by the 万 suffix; smaller counts print as whole numbers, so 5230 gives 5230 followed by the
     * bought suffix. Non-numeric input makes parseDouble throw.
     */
    private String formatNumber(String numString) {
        if (TextUtils.isEmpty(numString)) {
            return "还没人买";
        }
        double num = Double.parseDouble(numString);
        String result = num >= 100000.0 ?
                String.format("%.1f万人已买", num / 10000F) :
                String.format("%.0f人已买", num);
        return result;
    }

    /**
     * The more tile has no bindData; all its behavior is the click listener set in its
     * constructor.
     */
    class MoreHolder extends RecyclerView.ViewHolder {

        public MoreHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new DelayClickListener() {
                @Override
                public void onDelayClick(View v) {
                    // Builds the path id as T<tab>_M<module>, so tab 3 and module 17 give T3_M17;
                    // when the tab id is not positive, the empty string is passed instead.
                    StringBuffer pathId = new StringBuffer();
                    if (mModuleBean.getTabId() > 0){
                        pathId.append("T");
                        pathId.append(mModuleBean.getTabId());
                        pathId.append("_M");
                        pathId.append(mModuleBean.getModuleId());
                    }
                    // mModuleBean is read at click time, so a tap uses whatever module was last
                    // set on the adapter.
                    NavigationUtils.navigation(ActionPathUtils.setPathId(mModuleBean.getMoreAction(), pathId.toString()), v.getContext());

                }
            });
        }
    }

    /**
     * Plain card used when the ranking style is off; it can show either a ProductInfo or a
     * HomeItemBean, and the click listener tells them apart by the view tag.
     */
    class ProductHolder2 extends RecyclerView.ViewHolder {
        GifImageView image;
        TextView title;
        RelativeLayout couponLayout;
        TextView coupon;
        TextView rebate;
        PriceTextView price;

        public ProductHolder2(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
            title = itemView.findViewById(R.id.tv_title);
            couponLayout = itemView.findViewById(R.id.coupon_layout);
            coupon = itemView.findViewById(R.id.tv_coupon);
            rebate = itemView.findViewById(R.id.tv_rebate);
            price = itemView.findViewById(R.id.tv_price);
            itemView.setOnClickListener(new DelayClickListener() {
                @Override
                public void onDelayClick(View v) {
                    // The tag is set in bindData, so before the first bind a tap does nothing;
                    // HomeItemBean taps also log a content-click analytics event, while
                    // ProductInfo taps pass the module bean instead.
                    if (v.getTag() != null) {
                        Context context = v.getContext().getApplicationContext();
                        if (v.getTag() instanceof HomeItemBean) {
                            HomeItemBean product = (HomeItemBean) v.getTag();
                            ActionPathUtils.handleClick(v.getContext(), product);
                            MobclickAgent.onEvent(context, "home_module_content_click");
                        } else {
                            ProductInfo product = (ProductInfo) v.getTag();
                            ActionPathUtils.handleClick(v.getContext(), product, mModuleBean);
                        }
                    }
                }
            });
        }

        public void bindData(ProductInfo product) {
            // The tag is set first so that the listener, created once per holder, acts on
            // whichever item is currently bound after recycling.
            itemView.setTag(product);
            ActionPathUtils.updateImg(image.getContext().getApplicationContext(), image,
                    product.getImg(), 0, 0, false, "", R.drawable.default_img_product, false);
            title.setText(product.getTitle());
            Double originPrice = product.getFinalPrice();
            // Example: final price 59.9, coupon final price 49.9 and no presale reduction give a
            // current price of 49.9, a coupon label of 10 (rounded 59.9 - 49.9) and a shown price
            // of 49.9; the coupon amount never includes the presale reduction.
            double presaleReducePrice = PresaleUtils.getPresaleReducePrice(product);
            double currentPrice = product.getCouponFinalPrice() - presaleReducePrice;
            // A null final price, or one equal to the current price, means no coupon: the badge is
            // hidden and the final price is shown; originPrice is unboxed only after the null
            // check short-circuits.
            if (originPrice == null || originPrice == currentPrice) {
                couponLayout.setVisibility(View.GONE);
                price.setPrice("到手 ", originPrice);
            } else {
                couponLayout.setVisibility(View.VISIBLE);
                coupon.setText(String.valueOf(Math.round(originPrice - product.getCouponFinalPrice())) + "元券");
                price.setPrice("到手 ", currentPrice);
            }
            showTag(product);
        }

        public void bindData(HomeItemBean homeItemBean) {
            itemView.setTag(homeItemBean);
            ActionPathUtils.updateImg(image.getContext().getApplicationContext(), image,
                    homeItemBean.getImg(), 0, 0, false);
            title.setText(homeItemBean.getTitle());
            Double originPrice =homeItemBean. getOriginPrice();
            // Unlike the ProductInfo variant, the shown price is the sale price in both branches,
            // and only the coupon badge depends on the comparison; for example, origin 30 and sale
            // 25 give a coupon label of 5.
            if (originPrice == null || originPrice == homeItemBean.getSalePrice()) {
                couponLayout.setVisibility(View.GONE);
                price.setPrice("到手 ", homeItemBean.getSalePrice());
            } else {
                couponLayout.setVisibility(View.VISIBLE);
                coupon.setText(String.valueOf(Math.round(originPrice - homeItemBean.getSalePrice())) + "元券");
                price.setPrice("到手 ", homeItemBean.getSalePrice());
            }

            showTag(homeItemBean);
        }

        private void showTag(ProductInfo product) {
            // Reset first because recycled holders keep the previous item's state; INVISIBLE keeps
            // the label's layout space.
            rebate.setVisibility(View.INVISIBLE);
            if (product.isTagEmpty()) {
                return;
            }
            // The loop does not break, so when several tags sit at position 4, the last one's name
            // is shown.
            for (ProductInfo.TagBean tagBean : product.getTagList()) {
                //位置等于四为返利规则
                if (!TextUtils.isEmpty(tagBean.name) && tagBean.productPosition == 4) {
                    rebate.setVisibility(View.VISIBLE);
                    rebate.setText(tagBean.name);
                }
            }
        }
        private void showTag(HomeItemBean homeItemBean) {
            rebate.setVisibility(View.INVISIBLE);
            if (homeItemBean.isTagEmpty()) {
                return;
            }
            for (HomeItemBean.Tag tgs : homeItemBean.getTags()) {
                //位置等于四为返利规则
                if (!TextUtils.isEmpty(tgs.name) && tgs.position != null && tgs.position == 4) {
                    rebate.setVisibility(View.VISIBLE);
                    rebate.setText(tgs.name);
                }
            }
        }
    }

    /**
     * Card for the ranking style, showing a 1-based rank number, a yen price and the sold count;
     * it binds only ProductInfo.
     */
    class ProductRankingHolder extends RecyclerView.ViewHolder {
        GifImageView image;
        TextView title, price, num, ranking;

        public ProductRankingHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
            title = itemView.findViewById(R.id.tv_title);
            price = itemView.findViewById(R.id.tv_price);
            num = itemView.findViewById(R.id.tv_num);
            ranking = itemView.findViewById(R.id.tv_ranking);

            TextStyleUtils.setTextFont(price);
            TextStyleUtils.setTextFont(ranking);

            itemView.setOnClickListener(new DelayClickListener() {
                @Override
                public void onDelayClick(View v) {
                    if (v.getTag() != null) {
                        Context context = v.getContext().getApplicationContext();
                        if (v.getTag() instanceof HomeItemBean) {
                            HomeItemBean product = (HomeItemBean) v.getTag();
                            ActionPathUtils.handleClick(v.getContext(), product);
                            MobclickAgent.onEvent(context, "home_module_content_click");
                        } else {
                            ProductInfo product = (ProductInfo) v.getTag();
                            ActionPathUtils.handleClick(v.getContext(), product, mModuleBean);
                        }
                    }
                }
            });
        }

        public void bindData(ProductInfo product, int position) {
            // Writes the 1-based rank into the product object taken from mList, so both the tagged
            // item and the statistics upload below carry it.
            product.setPosition(position+1);
            itemView.setTag(product);
            ActionPathUtils.updateImg(image.getContext().getApplicationContext(), image,
                    product.getImg(), 0, 0, false, "", R.drawable.default_img_product, false);
            title.setText(product.getTitle());
            Double originPrice = product.getFinalPrice();
            double presaleReducePrice = PresaleUtils.getPresaleReducePrice(product);
            double currentPrice = product.getCouponFinalPrice() - presaleReducePrice;
            // Same price choice as the plain card, but printed as text after a yen sign and with
            // no coupon badge.
            if (originPrice == null || originPrice == currentPrice) {
                price.setText("¥" + originPrice);
            } else {
                price.setText("¥" + currentPrice);
            }
            // A null sell count clears the label rather than showing the not-bought text that
            // formatNumber gives for empty input.
            if (product.getSellAmounts() == null) {
                num.setText("");
            } else {
                num.setText(formatNumber(product.getSellAmounts() == null ? "" : String.valueOf(product.getSellAmounts())));
            }
            ranking.setVisibility(View.VISIBLE);
            ranking.setText(String.valueOf(position + 1));

            // The exposure event id depends on whether the product has a belong value; the upload
            // runs on every bind, so a card scrolled back into view is reported again.
            String eventId ="其他";
            if (!TextUtils.isEmpty(product.getBelong())) {
                eventId = "专题";
            }
            ActionPathUtils.uploadShowStatistics(itemView.getContext(), product,mModuleBean, eventId);
        }
    }
}
