/*
 * Displays a cover-flow banner through MZBannerView. The constructor sizes the banner container
 * and registers the holder with the default EventBus. bindData configures looping, auto-scroll and
 * the click and page handlers for the list. startBannerAutoScroll and stopBannerAutoScroll resume
 * or pause the scrolling. Registration happens in every constructor and is undone only when an
 * ActionEvent with code 14 arrives, which also pauses the banner.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.MZBanner.MZBannerView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionEvent;

public class HomeBannerCoverFlowHolder extends RecyclerView.ViewHolder {

    /**
     * 轮播视图
     */
    private MZBannerView<HomeItemBean> mBannerContainer;

    /**
     * 轮播数据
     */
    List<HomeItemBean> mBannerDatas;

    public HomeBannerCoverFlowHolder(View itemView) {
        super(itemView);

        mBannerContainer = itemView.findViewById(R.id.banner_contaienr);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBannerContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // Height is (screen width minus 42dp) * 270 / 666. For a 1080 px screen at density 3:
        // (1080 - 126) * 270 / 666 = 386 px.
        layoutParams.height = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dip2px(21f * 2)) * 270 / 666;
        mBannerContainer.setLayoutParams(layoutParams);

        EventBus.getDefault().register(this);
    }

    public void bindData(List<HomeItemBean> bannerDatas,int index) {
        // A null or empty list returns early and leaves any earlier configuration and data in
        // place.
        int size = bannerDatas == null ? 0 : bannerDatas.size();
        if (size <= 0) {
            return;
        }
        mBannerDatas = bannerDatas;
        // The offscreen limit equals the item count, so every page stays created instead of being
        // rebuilt while paging.
        mBannerContainer.getViewPager().setOffscreenPageLimit(mBannerDatas.size());

        mBannerContainer.setIndicatorVisible(false);
        // A 3000 ms delay is passed for auto-scroll; looping and starting are enabled only when
        // there are at least two items.
        mBannerContainer.setDelayedTime(3000);
        mBannerContainer.setBannerPageClickListener(new CoverFlowClickHandler(this));
        mBannerContainer.setIsCanLoop(size > 1);
        mBannerContainer.setPages(mBannerDatas, new CoverFlowPageHandler(this));
        if (size > 1) {
            mBannerContainer.start();
        }
    }

    /**
     * Restarts scrolling only for bound data with more than one item, matching the condition used
     * in bindData.
     */
    public void startBannerAutoScroll() {
        if (mBannerContainer != null && mBannerDatas != null && mBannerDatas.size() > 1) {
            mBannerContainer.start();
        }
    }

    public void stopBannerAutoScroll() {
        if (mBannerContainer != null)
            mBannerContainer.pause();
    }

    /**
     * Delivered on the main thread. Event code 14 pauses the banner and unregisters the holder, so
     * later events no longer reach it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeEvent(ActionEvent event) {
        if (event == null) {
            return;
        }
        if (event.getWhat() == 14){
            stopBannerAutoScroll();
            EventBus.getDefault().unregister(this);
        }
    }
}
