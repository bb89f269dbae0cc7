package com.obraren.vipgift.main.pickcoupon;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obraren.vipgift.main.base.topic.AbstractBaseTopicAdapter;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.TBVulnerabilityTicketSortEnums;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketSortEnumsView;

import java.util.List;

import unnamed.ActionPathUtils;

/**
 * 领券专题页的单列商品，点一个按它的 action 打开
 */
public class PickCouponAdapter extends AbstractBaseTopicAdapter<CommonProductSingleRowView> {

    public PickCouponAdapter(Context context, List<TBVulnerabilityTicketSortEnums> viewList, TBVulnerabilityTicketSortEnumsView pageSortEnumsView, TBVulnerabilityTicketSortEnumsView.OnSortEnumsListener onSortEnumsListener) {
        super(context, viewList, pageSortEnumsView, onSortEnumsListener);
    }

    @Override
    protected CommonNewProductHolder<CommonProductSingleRowView> createBaseViewHolder(ViewGroup parent, int viewType) {
        return new CommonNewProductHolder<>(new CommonProductSingleRowView(parent.getContext()));
    }

    @Override
    protected void convert(@NonNull CommonNewProductHolder<CommonProductSingleRowView> holder, ClassifyInfosBean item) {
        holder.itemView.setOnClickListener(v -> ActionPathUtils.handleClick(v.getContext(), item));
        holder.renderProductView(item);
    }
}
