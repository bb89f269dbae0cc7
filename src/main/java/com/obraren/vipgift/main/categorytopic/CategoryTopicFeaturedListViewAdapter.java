/*
 * Binds each CategoryDto into a square grid tile. On every bind it forces the tile size, loads the
 * category image, sets the name and the tag background, and installs a click listener that passes
 * the item's handlerPath to ActionPathUtils.
 */
package com.obraren.vipgift.main.categorytopic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;

import unnamed.ActionPathUtils;

public class CategoryTopicFeaturedListViewAdapter extends BaseQuickAdapter<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto, BaseViewHolder> {

    /**
     * item的宽高（正方形）
     */
    private final int itemWH;


    public CategoryTopicFeaturedListViewAdapter(int itemWH) {
        // The base adapter inflates this item layout for each holder, and convert then fills it.
        super(R.layout.view_item_category_topic_featured_list);
        this.itemWH = itemWH;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto item) {
        // Recycled item views keep their old params, so the width and height are overwritten on
        // every bind. setLayoutParams asks for a new layout with the square itemWH size.
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        layoutParams.width = layoutParams.height = itemWH;
        helper.itemView.setLayoutParams(layoutParams);

        // 分类图
        ImageView ivCategoryImg = helper.getView(R.id.iv_category_img);
        ActionPathUtils.updateImg(getContext(), ivCategoryImg, item.bigImg, R.drawable.default_img96);

        helper.setText(R.id.tv_category_name, item.categoryName);

        // tagImg is passed as a drawable resource id, not as a URL.
        helper.setBackgroundResource(R.id.category_tag, item.tagImg);

        // The listener is set again on each bind so that it captures the item now shown, not the
        // one a recycled view held before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionPathUtils.handleClick(getContext(), item.handlerPath);
            }
        });
    }
}
