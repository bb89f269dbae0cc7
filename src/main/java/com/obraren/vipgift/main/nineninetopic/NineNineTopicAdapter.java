/*
 * Binds the product rows of a topic list and supplies the sort bar and title header that the
 * shared topic adapter places in the list. Each bound item is wrapped in a new HomeItemBean, which
 * is reported as shown and then handed to the click handler, while the product view is rendered
 * from the raw item. The in-list sort bar gets the same background and selected and unselected
 * colours that NineNineTopicFragment applies to its page-level sort bar, so the two bars look
 * alike.
 */
package com.obraren.vipgift.main.nineninetopic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.base.topic.AbstractBaseTopicAdapter;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.TBVulnerabilityTicketSortEnums;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductDoubleRowView1;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketOptimalView;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketSortEnumsView;

import java.util.List;

import unnamed.ActionPathUtils;

public class NineNineTopicAdapter extends AbstractBaseTopicAdapter<CommonProductDoubleRowView1> {

    public NineNineTopicAdapter(Context context, List<TBVulnerabilityTicketSortEnums> initSort,
                                TBVulnerabilityTicketSortEnumsView pageSortEnumsView,
                                TBVulnerabilityTicketSortEnumsView.OnSortEnumsListener sortEnumsListener) {
        super(context, initSort, pageSortEnumsView, sortEnumsListener);
    }

    @Override
    protected TBVulnerabilityTicketSortEnumsView createListSortEnumsView() {
        NineNineTopicSortEnumsView view = new NineNineTopicSortEnumsView(mContext);
        view.setBackgroundResource(R.color.business_common_bg_color);
        view.setSelectedColor(AppContextHolder.getApplicationContext().getResources().getColor(R.color.color_ff8400));
        view.setUnSelectedColor(AppContextHolder.getApplicationContext().getResources().getColor(R.color.color_333333));
        view.refreshData();
        return view;
    }

    @Override
    protected TBVulnerabilityTicketOptimalView createPageOptimalView() {
        NineNineTopicOptimalView view = new NineNineTopicOptimalView(mContext);
        // The header text colour and the fixed title string are applied straight to the inherited
        // tvTitle, so the layout from getLayoutId must contain that view.
        view.tvTitle.setTextColor(AppContextHolder.getApplicationContext().getResources().getColor(R.color.color_ff8400));
        view.tvTitle.setText("超低必抢好货");
        Drawable left = AppContextHolder.getApplicationContext().getResources().getDrawable(R.drawable.view_nine_nice_topic_optimal_title_left);
        Drawable right = AppContextHolder.getApplicationContext().getResources().getDrawable(R.drawable.view_nine_nice_topic_optimal_title_right);
        // setCompoundDrawables draws nothing for a drawable whose bounds are empty, so each
        // drawable is given bounds from a minimum width and height before it is attached.
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        right.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        view.tvTitle.setCompoundDrawables(left, null, right, null);
        return view;
    }

    @Override
    protected CommonNewProductHolder<CommonProductDoubleRowView1> createBaseViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, wrapping a fresh double-row product view built
        // from the parent's context.
        return new CommonNewProductHolder<>(new CommonProductDoubleRowView1(parent.getContext()));
    }

    @Override
    protected void convert(@NonNull CommonNewProductHolder<CommonProductDoubleRowView1> holder, ClassifyInfosBean item) {
        // A new HomeItemBean is built on every call. The click lambda captures this one, so a
        // recycled holder always opens the item it now shows rather than an earlier one. Each call
        // also sends one show statistic, so binding the same item again reports it again.
        HomeItemBean bean = new HomeItemBean();
        bean.acceptClassInfosBean(item);
        ActionPathUtils.uploadShowStatistics(mContext, bean);
        holder.itemView.setOnClickListener(v -> ActionPathUtils.handleClick(v.getContext(), bean));
        holder.renderProductView(item);
    }
}
