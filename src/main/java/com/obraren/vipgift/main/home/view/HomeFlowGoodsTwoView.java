/*
 * Home-page two-column product cell. Either bindData variant renders the product, stores a
 * HomeItemBean in homeItem and uploads a show statistic; a null argument hides the cell.
 * initListener installs two listeners: a click listener that reads homeItem and the public touch
 * coordinate fields, and a HomeFlowGoodsTouchListener that is given this view.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import unnamed.ActionPathUtils;

/**
 * 首页两列
 */
public class HomeFlowGoodsTwoView extends CommonProductDoubleRowView {
    public HomeFlowGoodsTwoView(@NonNull Context context) {
        super(context);
    }

    public HomeFlowGoodsTwoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFlowGoodsTwoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String pageTitle;

    @Override
    public void initListener() {
        setOnClickListener(new HomeFlowGoodsTwoView$1(this));

        setOnTouchListener(new HomeFlowGoodsTouchListener(this));

    }

    /**
     * Package-private so the click listener can read it; null while nothing is shown.
     */
    HomeItemBean homeItem;

    public void bindData(ClassifyInfosBean classifyInfosBean){
        // A null item, the empty half of an odd last pair, is hidden as the other bindData does.
        if (classifyInfosBean == null) {
            bindData((HomeItemBean) null);
            return;
        }
        setVisibility(VISIBLE);
        renderProductView(classifyInfosBean);

        // Converted to a HomeItemBean so clicks and show statistics use the same type as the other
        // bindData.
        HomeItemBean homeItemBean = new HomeItemBean();
        homeItemBean.acceptClassInfosBean(classifyInfosBean);

        this.homeItem = homeItemBean;
        ActionPathUtils.uploadShowStatistics(getContext(),homeItemBean);
    }

    public void bindData(HomeItemBean homeItem) {
        // Assigned before the null check, so a null bind also drops the previous item and later
        // clicks do nothing.
        this.homeItem = homeItem;

        if(homeItem == null){
            // INVISIBLE rather than GONE keeps the cell's space in the row.
            setVisibility(INVISIBLE);
            return;
        }

        setVisibility(VISIBLE);
        setLongClickable(true);//使能长按事件

        renderProductView(homeItem);
        // Uploaded on every bind, so rebinding the same item reports it again.
        ActionPathUtils.uploadShowStatistics(getContext(),homeItem);
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Read by the click listener and passed with homeItem to handleClick.
     */
    public int mDownX;

    public int mDownY;

    public int mUpX;

    public int mUpY;
}
