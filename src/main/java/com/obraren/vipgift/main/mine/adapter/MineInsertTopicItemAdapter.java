/*
 * Shows up to three products in a row, each as a square image with a sold-count label and a
 * computed price. The constructor works out one fixed item width from the device width and a
 * margin dimension. onCreateViewHolder applies that width to each item and its image, and sets a
 * right margin of one interval. setData replaces the list and redraws. bindData loads the image,
 * formats the sold count through updateSellAmounts, and subtracts a rebate from the coupon price
 * or the plain price before rounding to cents.
 */
package com.obraren.vipgift.main.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.view.textview.FakeBoldTextView;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;

import java.math.BigDecimal;
import java.util.List;

import unnamed.PresaleUtils;

public class MineInsertTopicItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ClassifyInfosBean> mList;

    private int mItemWidth;

    private int mInterval;

    public MineInsertTopicItemAdapter(Context context) {
        int baseWidth = StatusBarUtils2.getDeviceWidth(context);
        mInterval = context.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
        // Reserves six intervals and splits the rest into three; with width 1080 and interval 30,
        // (1080 - 180) / 3 = 300, and integer division drops any remainder.
        mItemWidth = (baseWidth - mInterval * 6) / 3;
    }

    public void setData(List<ClassifyInfosBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = new InsertTopicItemHolder(inflater.inflate(R.layout.mine_holder_insert_topic_item, parent, false));
        InsertTopicItemHolder inserHolder = (InsertTopicItemHolder) holder;
        ViewGroup.LayoutParams params = inserHolder.productImg.getLayoutParams();
        // Makes the image square, with its side equal to the item width, so its height grows with
        // the screen width.
        params.height = params.width = mItemWidth;
        inserHolder.productImg.setLayoutParams(params);
        // The cast works because inflating with the RecyclerView as parent gives the view the
        // RecyclerView's own LayoutParams type.
        RecyclerView.LayoutParams holderParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        holderParams.width = mItemWidth;
        holderParams.rightMargin = mInterval;
        holder.itemView.setLayoutParams(holderParams);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Covers a bind that arrives before any data is set or after the list has shrunk.
        if (mList == null || position >= mList.size()) {
            return;
        }
        ((InsertTopicItemHolder) holder).bindData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // Caps the row at three items even when the list is longer; a null list gives zero.
        return mList != null ? Math.min(mList.size(), 3) : 0;
    }

    private void updateSellAmounts(TextView textView, Integer sellAmounts) {
        if(sellAmounts == null) {
            // INVISIBLE rather than GONE keeps the label's space, so the price row does not move
            // when there is no count.
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            int showNum = sellAmounts;
            String sellAmountsDesc;
            // From 10000 up, the count is shown in units of 万 with one decimal, so 12345 becomes
            // "1.2万人已买"; below that, 9876 becomes "9876人已买".
            if(showNum >= 10000) {
                double d = (double)showNum;
                sellAmountsDesc = String.format("%.1f万人已买", d / 10000);
            } else {
                sellAmountsDesc = String.format("%d人已买", sellAmounts);
            }
            textView.setText(sellAmountsDesc);
        }
    }

    class InsertTopicItemHolder extends RecyclerView.ViewHolder {

        ImageView productImg;

        FakeBoldTextView priceText;

        TextView countText;

        public InsertTopicItemHolder(View itemView) {
            super(itemView);
            productImg = itemView.findViewById(R.id.iv_product_img);
            priceText = itemView.findViewById(R.id.tv_price);
            countText = itemView.findViewById(R.id.tv_count);
        }

        public void bindData(ClassifyInfosBean classifyInfosBean) {
            Glide.with(itemView.getContext())
                    .load(classifyInfosBean.getImg())
                    .into(productImg);

            updateSellAmounts(countText, classifyInfosBean.getSellAmounts());

            // Starts from the mall rebate, which a key amount may replace below.
            double rebate = classifyInfosBean.getMallRebateMoney();

            if (AppConfigManager.getInstance().hasZeroBuyNewUserQualifications(itemView.getContext())) {
                int keyAmount;
                if (ProductInfo.isYouzan(classifyInfosBean.getSourceShop())) {
                    keyAmount = AppConfigManager.getInstance().getKeyAmountYouzan();
                } else {
                    keyAmount = AppConfigManager.getInstance().getKeyAmount();
                }
                // Only a positive key amount overrides the rebate; zero or a negative value keeps
                // the mall rebate.
                if (keyAmount > 0) {
                    rebate = keyAmount;
                }
            }

            BigDecimal rebateBigDecimal;
            if (classifyInfosBean.isValid() && classifyInfosBean.isHasCoupon()) {
                // The coupon path also subtracts the presale reduction; for example 29.9 - 0 - 10
                // gives about 19.9.
                rebateBigDecimal = new BigDecimal(classifyInfosBean.getCouponFinalPrice() - PresaleUtils.getPresaleReducePrice(classifyInfosBean) - rebate);
            } else {
                rebateBigDecimal = new BigDecimal(classifyInfosBean.getFinalPrice() - rebate);
            }

            // new BigDecimal(double) keeps the binary error of the double, so rounding HALF_UP to
            // two places cleans it to cents; a result of zero or below shows "0", and
            // String.valueOf drops trailing zeros, so 19.90 displays as "19.9".
            double money = rebateBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            priceText.setText(money <= 0d ? "0" : String.valueOf(money));
        }
    }


}
