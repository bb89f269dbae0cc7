/*
 * Binds one product row, a CommonProductSingleRowView, from either a ClassifyInfosBean or a
 * HomeItemBean, rendering through the inherited renderProductView. Both bind paths report a
 * display statistic and set a click that ends in ActionPathUtils.handleClick with a HomeItemBean.
 * A ClassifyInfosBean is first copied into a new HomeItemBean through acceptClassInfosBean. A
 * separate overload sets the row background and divider for the 今日推荐 list.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.annotation.DrawableRes;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView;

import unnamed.ActionPathUtils;

public class HomeFlowGoodsOneHolder extends CommonNewProductHolder<CommonProductSingleRowView> {


    public HomeFlowGoodsOneHolder(CommonProductSingleRowView itemView) {
        super(itemView);
        itemView.setBackgroundResource(R.color.color_ffffff);
    }

    // 如果是首页的推荐，才出现
    public void bindDataByClassifyInfosBean(String titleText, @DrawableRes int backgroundRes) {
        // titleText must not be null since equals is called on it. Other titles get the white
        // background and leave the divider visibility as it was.
        if (titleText.equals("今日推荐")) {
            // 设置好对应的位置背景
            // 修改分割线的显示
            if (R.drawable.home_page_item_bg == backgroundRes
                    || R.drawable.home_page_last_item_bg == backgroundRes) {
                // INVISIBLE hides the divider but keeps its space in the layout.
                commonProductRowView.getLineView().setVisibility(View.INVISIBLE);
            } else {
                commonProductRowView.getLineView().setVisibility(View.VISIBLE);
            }
            itemView.setBackgroundResource(backgroundRes);
        } else {
            // 其他的使用白色背景
            itemView.setBackgroundResource(R.color.color_ffffff);
        }
    }

    /**
     * The bean is copied into a HomeItemBean for the display statistic. The click uses the
     * captured bean, not the view tag.
     */
    public void bindDataByClassifyInfosBean(String rowTitle, ClassifyInfosBean bean, int position, int indexActual) {
        renderProductView(bean);
        final HomeItemBean homeItemBean = new HomeItemBean();
        homeItemBean.acceptClassInfosBean(bean);
        ActionPathUtils.uploadShowStatistics(itemView.getContext(), homeItemBean);
        itemView.setTag(bean);
        itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                classifyBeanItemClick(bean);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void bindData(String headerTitle, HomeItemBean dataBean) {
        renderProductView(dataBean);
        itemView.setTag(dataBean);

        // This path reads the HomeItemBean back from the tag at click time, so the click follows
        // whatever was bound last.
        itemView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                Object obj = v.getTag();
                if (obj != null) {
                    HomeItemBean itemBean = (HomeItemBean) obj;
                    ActionPathUtils.handleClick(v.getContext(), itemBean);
                }
            }
        });
        ActionPathUtils.uploadShowStatistics(itemView.getContext(), dataBean);
    }

    /**
     * 当classifyinfosbean对象被点击的时候
     */
    final void classifyBeanItemClick(final ClassifyInfosBean itemBean) {
        // A fresh HomeItemBean is built on each click from the bean's fields, because handleClick
        // takes a HomeItemBean.
        HomeItemBean homeItemBean = new HomeItemBean();
        homeItemBean.acceptClassInfosBean(itemBean);
        ActionPathUtils.handleClick(itemView.getContext(), homeItemBean);
    }
}
