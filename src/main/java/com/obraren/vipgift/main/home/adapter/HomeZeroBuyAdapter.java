/*
 * Builds a horizontal product strip for two promotional activities and sends a tap on an item to
 * an activity page for that product. `setData` swaps in the list and redraws everything. Each
 * holder stores the bound `ProductInfo` as its item view's tag. The click listener, attached once
 * when the holder is created, reads that tag back. Activity type 6 selects the zero-buy URL, price
 * text, button text and badge. Any other type selects the nine-nine URL and shows a rebate amount
 * on the button.
 */
package com.obraren.vipgift.main.home.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;

import java.util.List;

import unnamed.AgreementUrlProvider;

public class HomeZeroBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ProductInfo> mList;
    int mActivityType;
    public HomeZeroBuyAdapter(int activityType){
        mActivityType = activityType;
    }
    /**
     * Keeps the caller's list reference and rebinds every row; a null list shows zero items
     * through `getItemCount`.
     */
    public void setData(List<ProductInfo> list){
        mList = list;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflating with a null parent gives the root view no layout params, so the null branch
        // below normally supplies the 110×138dp item size.
        RecyclerView.ViewHolder viewHolder = new ZeroBuyViewHolder(layoutInflater.inflate(R.layout.home_holder_activity_zero_item,null));
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if(layoutParams == null){
            layoutParams = new RecyclerView.LayoutParams(ScreenUtils2.dip2px(110),ScreenUtils2.dip2px(138));
        }
        // The 9dp left margin is applied whether the params came from the layout or were created
        // here, spacing the items apart.
        layoutParams.leftMargin = ScreenUtils2.dip2px(9);
        viewHolder.itemView.setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the current list size are left unbound rather than throwing.
        if(position < mList.size()){
            ZeroBuyViewHolder viewHolder = (ZeroBuyViewHolder) holder;
            viewHolder.bindData(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
    class ZeroBuyViewHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private ImageView markImage;
        private TextView priceText;
        private TextView buyButton;
        public ZeroBuyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
            markImage = itemView.findViewById(R.id.iv_mark);
            buyButton = itemView.findViewById(R.id.btn_buy);
            priceText = itemView.findViewById(R.id.tv_price);
            // `setFlags` replaces every paint flag with anti-aliasing plus strike-through, so the
            // price shows struck out.
            priceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            // The product comes from the tag set in `bindData`, so a click on a view that has
            // never been bound does nothing.
            itemView.setOnClickListener(new DelayClickListener() {
                @Override
                public void onDelayClick(View v) {
                    if(v.getTag() != null){
                        ProductInfo productInfo = (ProductInfo) v.getTag();
                        // 6: 0元购活动
                        if(mActivityType == 6){
                            NavigationUtils.navigation(AgreementUrlProvider.getZeroBuyUrl(productInfo.getSourceId()), v.getContext());
                        }else{
                            NavigationUtils.navigation(AgreementUrlProvider.getNineNineUrl(productInfo.getSourceId()), v.getContext());
                        }
                    }
                }
            });

        }
        public void bindData(ProductInfo info){
            Glide.with(image.getContext())
                    .load(info.getImg())
                    .override(ScreenUtils2.dip2px(100),ScreenUtils2.dip2px(100))
                    .into(image);
            // This tag is the only link between the row and the click handler, so it must be
            // refreshed on every bind because holders are recycled.
            itemView.setTag(info);
            if(!info.isHasShow()){
                info.setHasShow(true);
            }
            // 6: 0元购活动
            if(mActivityType == 6){
                priceText.setText("¥" + info.getFinalPrice());
                buyButton.setText("0元抢");
                markImage.setImageResource(R.drawable.home_holder_activity_zero_new);
            }else{
                // A positive coupon price takes priority over the final price. The button shows
                // that price minus 9.9 to one decimal place, e.g. 29.9 gives 返20.0.
                if(info.getCouponFinalPrice() > 0){
                    priceText.setText("¥"+info.getCouponFinalPrice());
                    buyButton.setText("返" + String.format("%.01f",info.getCouponFinalPrice() - 9.9f));
                }else{
                    priceText.setText("¥" + info.getFinalPrice());
                    buyButton.setText("返" + String.format("%.01f",info.getFinalPrice() - 9.9f));
                }
                markImage.setImageResource(R.drawable.home_holder_activity_99_new);
            }
        }
    }
}
