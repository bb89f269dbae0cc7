/*
 * Adapts an ArticleTagBar, which is itself the item view, as a RecyclerView row. The holder sets
 * the row height and forwards the tag lists to the bar. The four-argument bindData picks the
 * height from the list sizes, then gives the bar the selected tab id, the tag list and the tab-tag
 * list, in that order.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.home.view.ArticleTagBar;

import java.util.List;

public class HomeArticleTabHolder extends RecyclerView.ViewHolder {

    ArticleTagBar mTagBar;

    public HomeArticleTabHolder(View itemView) {
        super(itemView);

        // The cast requires the inflated item view to be an ArticleTagBar; any other view throws
        // ClassCastException.
        mTagBar = (ArticleTagBar) itemView;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        // The initial height is the legendary article bar height plus one pixel.
        layoutParams.height = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.legendary_article_bar_height) + 1;
        itemView.setLayoutParams(layoutParams);
    }

    public void bindData(List<ArticleTagBean> list,boolean isLegendary) {
        mTagBar.bindData(list,isLegendary);
    }

    public void bindData(List<ArticleTagBean> list, List<ArticleTagBean> listTabTags, int selectedTabId,boolean isLegendary) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        // More than one tag gives the article bar height plus one pixel, while zero or one tag
        // gives the shorter tag tab bar height. The list must not be null.
        if (list.size() > 1) {
            layoutParams.height = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.legendary_article_bar_height) + 1;
        } else {
            layoutParams.height = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.legendary_tag_tab_bar_height);
        }
        // A null or empty tab-tag list collapses the row to zero height, overriding the choice
        // above. The bar is still bound in that case.
        if (listTabTags == null || listTabTags.size() == 0) {
            layoutParams.height = 0;
        }
        itemView.setLayoutParams(layoutParams);
        // The selected tab id is handed over before either list is bound.
        mTagBar.setTabId(selectedTabId);
        mTagBar.bindData(list,isLegendary);
        mTagBar.bindDataByTagTab(listTabTags, isLegendary);
    }
}
