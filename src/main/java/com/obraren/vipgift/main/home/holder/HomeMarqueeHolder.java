/*
 * Shows a module's item titles as rotating text lines, with an icon to the left and a background
 * colour taken from the module. Each bind turns the items into text entries with their title, id
 * and colour, and passes them to the switcher. A click anywhere on the row opens the item whose
 * index is stored in textSwitcherCurrentItem. The item-change listener is built with this holder
 * when it is created and is not replaced on later binds.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.view.ShopPagerAdvTextSwitcher;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionPathUtils;

/**
 * 自动轮播的字幕列表Banner
 */
public class HomeMarqueeHolder extends RecyclerView.ViewHolder {

    ShopPagerAdvTextSwitcher mTextSwitcher;
    HomeModuleBean mModuleBean;
    /**
     * Index into mModuleBean's items that a row click opens; it starts at 0.
     */
    int textSwitcherCurrentItem = 0;
    private ImageView mHotImg;

    public HomeMarqueeHolder(final View itemView) {
        super(itemView);

        mTextSwitcher = itemView.findViewById(R.id.text_switcher);
        mTextSwitcher.setOnItemChangeListener(new TextSwitcherItemChangeListener(this));
        mHotImg = itemView.findViewById(R.id.hot_img);
    }

    public void setData(HomeModuleBean moduleBean) {
        // An empty module returns before anything changes, so data, click listener, background and
        // icon from an earlier bind stay in place.
        if (moduleBean.isItemEmpty()) {
            return;
        }

        mModuleBean = moduleBean;
        // A new list is built on each bind, one text entry per item, in item order.
        final List<ShopPagerAdvTextSwitcher.TextItem> dataList = new ArrayList<>();
        for (HomeItemBean itemBean : moduleBean.getItems()) {
            ShopPagerAdvTextSwitcher.TextItem data = new ShopPagerAdvTextSwitcher.TextItem();
            data.setTitle(itemBean.getTitle());
            data.setId(itemBean.getId());
            // An empty colour or one Color.parseColor rejects gives opaque 0xFF222222.
            if (!TextUtils.isEmpty(itemBean.getTitleColor())) {
                // A color Color.parseColor rejects falls back, like an empty one, to opaque 0xFF222222.
                try {
                    data.setColor(Color.parseColor(itemBean.getTitleColor()));
                } catch (IllegalArgumentException e) {
                    data.setColor(0xFF222222);
                }
            } else {
                data.setColor(0xFF222222);
            }
            dataList.add(data);
        }
        mTextSwitcher.setData(dataList);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing unless the switcher has entries and the index is inside the
                // item list: with 3 items, index 3 is ignored.
                if (mTextSwitcher.getDataList() != null && mTextSwitcher.getDataList().size() > 0) {
                    if (mModuleBean != null && mModuleBean.getItems().size() > textSwitcherCurrentItem) {
                        ActionPathUtils.handleClick(v.getContext(), mModuleBean.getItems().get(textSwitcherCurrentItem));
                    }
                }
            }
        });

        // An empty background colour or one Color.parseColor rejects gives white.
        if (!TextUtils.isEmpty(moduleBean.getBgColor())) {
            try {
                itemView.setBackgroundColor(Color.parseColor(moduleBean.getBgColor()));
            } catch (IllegalArgumentException e) {
                itemView.setBackgroundColor(Color.WHITE);
            }
        } else {
            itemView.setBackgroundColor(Color.WHITE);
        }

        // A module title image URL replaces the bundled default icon; if the URL is empty, the
        // default is set again so a recycled row does not keep an old image.
        if (!TextUtils.isEmpty(moduleBean.getTitleImg())) {
            Glide.with(mHotImg.getContext()).load(moduleBean.getTitleImg()).into(mHotImg);
        } else {
            mHotImg.setImageResource(R.drawable.home_marquee_title);
        }
    }
}
