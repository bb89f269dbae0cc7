/*
 * Holds a banner of HomeItemBean entries for the new-user guide card. The constructor fixes the
 * card height from the screen width, wires the close button and gets the default preference helper
 * that the close handler writes to. bindBannerDatas then hands the items and an image factory to
 * BannerView and starts it.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActionPathUtils;

public class HomeNewUserGuideHolder extends RecyclerView.ViewHolder {

    private BannerView mBannerView;

    private int mWidth;

    private int mHeight;

    List<HomeItemBean> mItems;

    PreferenceHelper mPreferencesManager;

    public HomeNewUserGuideHolder(View itemView) {
        super(itemView);
        mBannerView = (BannerView)itemView.findViewById(R.id.view_banner);
        mWidth = ScreenUtils2.getScreenWidth();
        // Height keeps a 283/750 ratio to the width; a 1080 px screen gives 305760 / 750 = 407 px.
        mHeight = mWidth * 283 / 750;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        // The item view may have no layout params yet, so fresh ones are made before the height is
        // forced.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = mHeight;
        itemView.setLayoutParams(layoutParams);
        itemView.findViewById(R.id.btn_close).setOnClickListener(new HomeNewUserGuideHolder$1(this));
        mPreferencesManager = PreferenceHelper.getDefaultSharedPreference(itemView.getContext().getApplicationContext());
    }

    /**
     * The list must hold at least one item, since the first one is marked shown right after the
     * banner starts.
     */
    public void bindBannerDatas(List<HomeItemBean> itemBeanList) {
        mItems = itemBeanList;
        mBannerView.setViewFactory(new BannerImageFactory());
        mBannerView.setDataList(mItems);
        mBannerView.setOnBannerClickListener(new BannerClickListener(this));
        mBannerView.setOnPageChangeListener(new BannerPageChangeListener(this));
        mBannerView.start();
        //默认第一个已展示
        mItems.get(0).setHasShow(true);
    }

    private class BannerImageFactory implements BannerView.ViewFactory<HomeItemBean> {

        @Override
        public View create(HomeItemBean item, int position, ViewGroup container) {
            Context context = container.getContext();
            // Each page gets its own view, stretched with FIT_XY and loaded at the card's full
            // width and height.
            GifImageView imageView = new GifImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            ActionPathUtils.updateImg(context.getApplicationContext(), imageView, item.getImg(), mWidth, mHeight, false);

            return imageView;
        }
    }
}
