/*
 * Concrete home ad holder that inflates home_holder_insert_ad. In initView it finds the ad
 * container and gives the row full width, 9dp side margins and zero height, so the row stays
 * collapsed until the base class shows it.
 */
package com.obraren.vipgift.main.home.holder.homeinsertadholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;

/**
 * 首页中插广告
 */
public class HomeInsertADHolder extends BaseInsertADHolder {
    public HomeInsertADHolder(View itemView) {
        super(itemView);
    }


    public static HomeInsertADHolder newHomeInsertADHolder(ViewGroup parent) {
        return new HomeInsertADHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_holder_insert_ad, parent, false));
    }

    @Override
    protected void initView() {
        adContainer = itemView.findViewById(R.id.ad_container);
        // initView runs from the super constructor, so this field is still null on first use and
        // is built here.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0);
            layoutParams.leftMargin = ScreenUtils2.dip2px(9);
            layoutParams.rightMargin = ScreenUtils2.dip2px(9);
        }
        itemView.setLayoutParams(layoutParams);
    }
}
