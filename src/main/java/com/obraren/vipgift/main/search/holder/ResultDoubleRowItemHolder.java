/*
 * Shows two products side by side in one list row. It looks up both item views once, and each bind
 * hands one product to each view along with the same search context, so each view renders and
 * reports its own product.
 */
package com.obraren.vipgift.main.search.holder;

import android.view.View;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.search.view.SearchTwoRowItemView;

public class ResultDoubleRowItemHolder extends BaseViewHolder {
    private SearchTwoRowItemView view1;
    private SearchTwoRowItemView view2;

    public ResultDoubleRowItemHolder(final View itemView) {
        super(itemView);
        view1 = itemView.findViewById(R.id.view1);
        view2 = itemView.findViewById(R.id.view2);
    }

    /**
     * Both halves get the same searchWay, keyword, type and entrance; only the product differs.
     * The caller chooses the pair, and this holder does no pairing or checks of its own.
     */
    public void bindData(ProductInfo productInfo1, ProductInfo productInfo2, String searchWay,//搜索路径
                         String searchKeyword,//搜索关键词
                         String searchType,
                         String searchEntrance) {
        view1.bindData(productInfo1, searchWay, searchKeyword, searchType, searchEntrance);
        view2.bindData(productInfo2, searchWay, searchKeyword, searchType, searchEntrance);
    }
}
