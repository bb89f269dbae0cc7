/*
 * Keeps the row view typed as an AProductView subclass T and hands each CommonItemBean straight to
 * that view's own renderProductView, so the drawing happens in the view.
 */
package com.obraren.vipgift.main.home.holder;

import butterknife.ButterKnife;

import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.main.home.view.AProductView;

public class CommonNewProductHolder<T extends AProductView> extends BaseViewHolder {

    protected T commonProductRowView;

    public CommonNewProductHolder(T itemView) {
        super(itemView);
        commonProductRowView = itemView;
        ButterKnife.bind(this, this.itemView);
    }

    /**
     * There is no null check here, so the view decides what a null bean does.
     */
    public void renderProductView(CommonItemBean itemBean) {
        commonProductRowView.renderProductView(itemBean);
    }
}
