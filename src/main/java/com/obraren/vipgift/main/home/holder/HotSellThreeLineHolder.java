/*
 * Shows up to three products side by side in one list row and routes a tap on each to that
 * product's action. The constructor looks up the views once and attaches one click listener per
 * slot. bindData writes each item's image, title, list price, rebate label and final price into
 * its slot, and stores the item as the slot's tag. The listeners read that tag at click time, so
 * rebinding a recycled holder changes where a click goes without adding new listeners.
 */
package com.obraren.vipgift.main.home.holder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.business.bean.ProductInfo.TagBean;
import com.obraren.vipgift.main.home.view.PriceTextView;

import java.util.List;

import unnamed.PresaleUtils;

public class HotSellThreeLineHolder extends RecyclerView.ViewHolder {

    /**
     * The slot containers are package-private because the separate listener classes read their
     * tags.
     */
    View mLayoutOne;
    private ImageView mIvImgOne;
    private TextView mTvTitleOne;
    private TextView mTvTmallPriceOne;
    private TextView mTvRebateOne;
    private PriceTextView mTvPriceOne;
    private TextView mTvRushOne;

    View mLayoutTwo;
    private ImageView mIvImgTwo;
    private TextView mTvTitleTwo;
    private TextView mTvTmallPriceTwo;
    private TextView mTvRebateTwo;
    private PriceTextView mTvPriceTwo;
    private TextView mTvRushTwo;

    View mLayoutThree;
    private ImageView mIvImgThree;
    private TextView mTvTitleThree;
    private TextView mTvTmallPriceThree;
    private TextView mTvRebateThree;
    private PriceTextView mTvPriceThree;
    private TextView mTvRushThree;

    /**
     * Views and listeners are set up here once; bindData may then be called again each time the
     * holder is recycled.
     */
    public HotSellThreeLineHolder(View itemView) {
        super(itemView);
        findView();
    }

    /**
     * Indexes 0, 1 and 2 fill slots one, two and three, and items from index 3 on are ignored.
     * Slots past the list's end are left untouched, so they keep any earlier content and tag.
     */
    public void bindData(List<ClassifyInfosBean> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ClassifyInfosBean data = list.get(i);
            if (i == 0) {
                // The slot's click listener navigates with this tag.
                mLayoutOne.setTag(data);
                Glide.with(itemView.getContext()).load(data.getImg()).into(mIvImgOne);
                mTvTitleOne.setText(data.getTitle());
                // The tmall_price resource is formatted with the source type and final price, then
                // parsed as HTML so that markup inside the resource string is rendered.
                mTvTmallPriceOne.setText(Html.fromHtml(String.format(itemView.getResources().getString(R.string.tmall_price), data.getSourceType(), String.valueOf(data.getFinalPrice()))));
                // The label is set INVISIBLE, which keeps its space, and is shown only if some tag
                // has position 4. The loop does not stop at the first match, so with several such
                // tags the last one's name is shown.
                mTvRebateOne.setVisibility(View.INVISIBLE);
                if (data.getTagList() != null && data.getTagList().size() > 0) {
                    for (TagBean tagBean : data.getTagList()) {
                        if (tagBean.getPosition() == 4) {
                            mTvRebateOne.setVisibility(View.VISIBLE);
                            mTvRebateOne.setText(tagBean.getName());
                        }
                    }
                }
                // The shown price is the coupon final price less the presale reduction. For
                // example, 50 with a reduction of 5 shows 45 after the label prefix.
                mTvPriceOne.setPrice("到手 ", data.getCouponFinalPrice() - PresaleUtils.getPresaleReducePrice(data));
            } else if (i == 1) {
                mLayoutTwo.setTag(data);
                Glide.with(itemView.getContext()).load(data.getImg()).into(mIvImgTwo);
                mTvTitleTwo.setText(data.getTitle());
                mTvTmallPriceTwo.setText(Html.fromHtml(String.format(itemView.getResources().getString(R.string.tmall_price), data.getSourceType(), String.valueOf(data.getFinalPrice()))));
                mTvRebateTwo.setVisibility(View.INVISIBLE);
                if (data.getTagList() != null && data.getTagList().size() > 0) {
                    for (TagBean tagBean : data.getTagList()) {
                        if (tagBean.getPosition() == 4) {
                            mTvRebateTwo.setVisibility(View.VISIBLE);
                            mTvRebateTwo.setText(tagBean.getName());
                        }
                    }
                }
                mTvPriceTwo.setPrice("到手 ", data.getCouponFinalPrice() - PresaleUtils.getPresaleReducePrice(data));
            } else if (i == 2) {
                mLayoutThree.setTag(data);
                Glide.with(itemView.getContext()).load(data.getImg()).into(mIvImgThree);
                mTvTitleThree.setText(data.getTitle());
                mTvTmallPriceThree.setText(Html.fromHtml(String.format(itemView.getResources().getString(R.string.tmall_price), data.getSourceType(), String.valueOf(data.getFinalPrice()))));
                mTvRebateThree.setVisibility(View.INVISIBLE);
                if (data.getTagList() != null && data.getTagList().size() > 0) {
                    for (TagBean tagBean : data.getTagList()) {
                        if (tagBean.getPosition() == 4) {
                            mTvRebateThree.setVisibility(View.VISIBLE);
                            mTvRebateThree.setText(tagBean.getName());
                        }
                    }
                }
                mTvPriceThree.setPrice("到手 ", data.getCouponFinalPrice() - PresaleUtils.getPresaleReducePrice(data));
            }
        }
    }

    /**
     * This must run before bindData, because every field used there is assigned here. Each
     * listener holds this holder and reads its slot's tag when clicked.
     */
    private void findView() {
        mLayoutOne = itemView.findViewById(R.id.layout_one);
        mIvImgOne = itemView.findViewById(R.id.iv_img_one);
        mTvTitleOne = itemView.findViewById(R.id.tv_title_one);
        mTvTmallPriceOne = itemView.findViewById(R.id.tv_tmall_price_one);
        mTvRebateOne = itemView.findViewById(R.id.tv_rebate_one);
        mTvPriceOne = itemView.findViewById(R.id.tv_price_one);
        mTvRushOne = itemView.findViewById(R.id.tv_rush_one);

        mLayoutTwo = itemView.findViewById(R.id.layout_two);
        mIvImgTwo = itemView.findViewById(R.id.iv_img_two);
        mTvTitleTwo = itemView.findViewById(R.id.tv_title_two);
        mTvTmallPriceTwo = itemView.findViewById(R.id.tv_tmall_price_two);
        mTvRebateTwo = itemView.findViewById(R.id.tv_rebate_two);
        mTvPriceTwo = itemView.findViewById(R.id.tv_price_two);
        mTvRushTwo = itemView.findViewById(R.id.tv_rush_two);

        mLayoutThree = itemView.findViewById(R.id.layout_three);
        mIvImgThree = itemView.findViewById(R.id.iv_img_three);
        mTvTitleThree = itemView.findViewById(R.id.tv_title_three);
        mTvTmallPriceThree = itemView.findViewById(R.id.tv_tmall_price_three);
        mTvRebateThree = itemView.findViewById(R.id.tv_rebate_three);
        mTvPriceThree = itemView.findViewById(R.id.tv_price_three);
        mTvRushThree = itemView.findViewById(R.id.tv_rush_three);

        mLayoutOne.setOnClickListener(new HotSellThreeLineHolder$1(this));
        mLayoutTwo.setOnClickListener(new HotSellThreeLineHolder$2(this));
        mLayoutThree.setOnClickListener(new HotSellThreeLineHolder$3(this));
    }

}
