/*
 * Holds two HomeFlowGoodsTwoView children, found as view1 and view2, and forwards each call to
 * both. setPageTitle gives both the same title. Each bindData overload passes its first item to
 * view1 and its second to view2, for either HomeItemBean or ClassifyInfosBean data.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.view.HomeFlowGoodsTwoView;

public class HomeFlowGoodsTwoHolder extends BaseViewHolder {

    private HomeFlowGoodsTwoView view1;
    private HomeFlowGoodsTwoView view2;

    public HomeFlowGoodsTwoHolder(View itemView) {
        super(itemView);
        view1 = itemView.findViewById(R.id.view1);
        view2 = itemView.findViewById(R.id.view2);
    }

    public void setPageTitle(String pageTitle) {
        view1.setPageTitle(pageTitle);
        view2.setPageTitle(pageTitle);
    }

    public void bindData(HomeItemBean data1, HomeItemBean data2) {
        view1.bindData(data1);
        view2.bindData(data2);
    }

    public void bindData(ClassifyInfosBean data1, ClassifyInfosBean data2) {
        view1.bindData(data1);
        view2.bindData(data2);
    }

}
