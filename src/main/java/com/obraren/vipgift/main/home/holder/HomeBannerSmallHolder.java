/*
 * A RecyclerView holder that shows one short, auto-playing image carousel. The constructor fixes
 * the row height from the screen width, and bindBannerDatas passes the list to the BannerView
 * along with a view factory, a click handler and a page listener. The BannerView is started only
 * after all of these are set. The factory builds one rounded image per item at the holder's
 * computed size and reports a show statistic each time it creates a page.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.business.view.RoundGifImageView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.List;

import unnamed.ActionPathUtils;

/**
 * 迷你轮播图Holder
 */
public class HomeBannerSmallHolder extends RecyclerView.ViewHolder {


    BannerView mBannerView;

    private int mWidth;
    private int mHeight;

    List<HomeItemBean> mItems;

    public HomeBannerSmallHolder(View itemView) {
        super(itemView);
        mBannerView = itemView.findViewById(R.id.rv_banner);


        // The width is 345/375 of the screen width, truncated to an int. Example: a 1080 px screen
        // gives 345*1080/375 = 993.6, so 993.
        mWidth = (int) (345 * ScreenUtils2.getScreenWidth() * 1.0 / 375);
        // The height keeps a 345:90 ratio using integer division. Example: 993*90/345 = 259.04, so
        // 259.
        mHeight = mWidth * 90 / 345;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Before the view is attached, the params can be null, so new ones are made to carry the
        // forced height.
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.height = mHeight;

        itemView.setLayoutParams(params);
    }

    /**
     * 设置迷你轮播图数据
     *
     * @param items 迷你轮播图数据
     */
    public void bindBannerDatas(List<HomeItemBean> items) {
        // The list stays on the holder, which is itself passed to the click and page listeners
        // below.
        mItems = items;

        mBannerView.setViewFactory(new BannerItemViewFactory());
        mBannerView.setDataList(items);
        mBannerView.setOnBannerClickListener(new SmallBannerClickHandler(this));
        mBannerView.setOnPageChangeListener(new BannerPageChangeListener(this));
        mBannerView.start();
    }


    /**
     * 轮播图Item的工厂
     */
    private class BannerItemViewFactory implements BannerView.ViewFactory<HomeItemBean> {
        @Override
        public View create(HomeItemBean data, int position, ViewGroup parent) {
            Context context = parent.getContext();
            RoundGifImageView imageView = new RoundGifImageView(context);
            imageView.setRadius(ScreenUtils2.dip2px(3));

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // The image is requested at the holder's computed size, so pages fit the fixed row
            // height.
            ActionPathUtils.updateImg(context.getApplicationContext(),
                    imageView,
                    data.getImg(),
                    mWidth,
                    mHeight,
                    false);
            // This runs once for each page view the factory creates, so the statistic follows view
            // creation, not distinct items.
            ActionPathUtils.uploadShowStatistics(context, data);
            return imageView;
        }
    }
}
