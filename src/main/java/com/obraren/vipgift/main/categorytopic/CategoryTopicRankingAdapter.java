/*
 * Ranking list adapter. Each row is a CommonProductSingleRowView5 built in code and wrapped in a
 * CommonNewProductHolder. On each bind, convert builds a HomeItemBean from the row's
 * ClassifyInfosBean, reports an impression, handles the click, renders the product, and shows the
 * sales count and a rank badge for positions 1 to 5. The adapter also manages one optional header
 * (the list of usable rebate red packets) and one optional footer (the featured-category grid).
 * Each is created on first use, reused while data keeps coming, and removed and dropped on null or
 * empty data.
 */
package com.obraren.vipgift.main.categorytopic;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;

import java.util.List;

import unnamed.ActionPathUtils;

public class CategoryTopicRankingAdapter extends BaseQuickAdapter<ClassifyInfosBean, CommonNewProductHolder> {

    private CategoryTopicFeaturedListView categoryTopicFeaturedListView;
    /**
     * 可返回列表
     */
    private CanUsedReturnRedLayer canUsedReturnRedLayer;

    public CategoryTopicRankingAdapter() {
        // The layout id 0 is never inflated, because createBaseViewHolder builds the row view in
        // code.
        super(0);
    }

    @Override
    protected CommonNewProductHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        CommonProductSingleRowView5 commonProductSingleRowView = new CommonProductSingleRowView5(parent.getContext());
        return new CommonNewProductHolder(commonProductSingleRowView);
    }

    /**
     * 设置可返回列表数据
     */
    public void setCanUsedReturnRedData(List<RebateRedpacksBean> mRebateRedpacksBeanList) {
        // Dropping the cached header after removing it means the next non-empty list builds a new
        // one.
        if (mRebateRedpacksBeanList == null || mRebateRedpacksBeanList.isEmpty()) {
            if (canUsedReturnRedLayer != null) {
                removeHeaderView(canUsedReturnRedLayer);
                canUsedReturnRedLayer = null;
            }
        } else {
            // The hasShow flag of the first entry is reset to false each time data arrives.
            mRebateRedpacksBeanList.get(0).hasShow = false;
            // "可返回列表"从没创建过，就创建一个（缓存）
            if (canUsedReturnRedLayer == null) {
                canUsedReturnRedLayer = new CanUsedReturnRedLayer(getContext());
                canUsedReturnRedLayer.setBackgroundResource(R.drawable.corners_8_solid_ffffff);
                // The header is added only once. The list then scrolls to position 0, which is the
                // header, so it comes into view.
                addHeaderView(canUsedReturnRedLayer);
                getRecyclerView().scrollToPosition(0);
            }
            canUsedReturnRedLayer.setRebateRedpacksData(mRebateRedpacksBeanList);
        }
    }

    public void setCategoryTopicFeaturedListView(List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> data) {
        // The footer follows the same rules as the header: it is removed and dropped on null or
        // empty data, and created once and reused otherwise.
        if (data == null || data.isEmpty()) {
            if (categoryTopicFeaturedListView != null) {
                removeFooterView(categoryTopicFeaturedListView);
                categoryTopicFeaturedListView = null;
            }
        } else {
            // 精选分类入口，从没创建过，就创建一个（缓存）
            if (categoryTopicFeaturedListView == null) {
                categoryTopicFeaturedListView = new CategoryTopicFeaturedListView(getContext());
                addFooterView(categoryTopicFeaturedListView);
            }
            categoryTopicFeaturedListView.setCategoryTopicFeaturedListView(data);
            // 滚动到最后一个item的位置
            getRecyclerView().scrollToPosition(getData().size() + getHeaderLayoutCount() + getFooterLayoutCount() - 1);
        }
    }


    @Override
    protected void convert(@NonNull CommonNewProductHolder holder, ClassifyInfosBean data) {
        // A new HomeItemBean is built on each bind. It is used for both the impression upload and
        // the click.
        HomeItemBean homeItemBean = new HomeItemBean();
        homeItemBean.acceptClassInfosBean(data);

        // This runs on every bind, so a row that scrolls out and back in is reported again.
        ActionPathUtils.uploadShowStatistics(getContext(), homeItemBean);
        holder.itemView.setOnClickListener(v -> ActionPathUtils.handleClick(v.getContext(), homeItemBean));
        holder.renderProductView(data);

        TextView tvSellAmounts = holder.getView(R.id.tv_sell_amounts);
        String sellAmount = PriceFormatUtils.formatNumber(data.getSellAmounts());
        // If the number formats to an empty string, the view is set to INVISIBLE rather than GONE,
        // so the row keeps its height and layout.
        if (TextUtils.isEmpty(sellAmount)) {
            tvSellAmounts.setVisibility(View.INVISIBLE);
        } else {
            tvSellAmounts.setVisibility(View.VISIBLE);
            tvSellAmounts.setText(String.format("爆卖%s件", sellAmount));
        }
        // 排行榜角标
        ImageView ivSubscript = holder.getView(R.id.iv_subscript);
        // Every branch sets the visibility, because recycled holders may still show the badge from
        // an earlier row. Positions outside 1 to 5 hide it.
        switch (data.getPosition()) {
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
            case 4:
                ivSubscript.setImageResource(R.drawable.category_topic_ranking_subscript_no4);
                ivSubscript.setVisibility(View.VISIBLE);
                break;
            case 5:
                ivSubscript.setImageResource(R.drawable.category_topic_ranking_subscript_no5);
                ivSubscript.setVisibility(View.VISIBLE);
                break;
            default:
                ivSubscript.setVisibility(View.GONE);
                break;
        }
    }
}
