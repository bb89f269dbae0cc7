/*
 * Displays a smaller cover-flow banner through MZBannerSmallView. The constructor gives the
 * container a height with a 660:186 ratio and registers the holder with the default EventBus.
 * bindData takes the item list from a HomeModuleBean and configures looping, a 3000 ms delay and
 * the click and page handlers. An ActionEvent with code 14 pauses the scrolling and unregisters
 * the holder, the only place the registration is undone.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.MZBanner.MZBannerSmallView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionEvent;

public class HomeBannerCoverFlowSmallHolder extends RecyclerView.ViewHolder {

    /**
     * 轮播视图
     */
    private MZBannerSmallView<HomeItemBean> mBannerContainer;
    List<HomeItemBean> mBannerDatas;

    private View mBgView;

    private int mBgHeight;

    public HomeBannerCoverFlowSmallHolder(View bgView) {
        super(bgView);
        mBgView = bgView;

        mBannerContainer = bgView.findViewById(R.id.banner_contaienr);

        // Height is (screen width minus 45dp) * 186 / 660. For a 1080 px screen at density 3:
        // (1080 - 135) * 186 / 660 = 266 px.
        mBgHeight = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dip2px(22.5f * 2)) * 186 / 660;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBannerContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = mBgHeight;

        mBannerContainer.setLayoutParams(layoutParams);

        EventBus.getDefault().register(this);
    }

    public void bindData(HomeModuleBean bannerDatas,int index) {
        // The module bean itself must not be null. A null or empty item list returns early and
        // keeps whatever was bound before.
        int size = bannerDatas.getItems() == null ? 0 : bannerDatas.getItems().size();
        if (size <= 0) {
            return;
        }

        mBannerDatas = bannerDatas.getItems();

        // Keeps every page created by setting the offscreen limit to the item count.
        mBannerContainer.getViewPager().setOffscreenPageLimit(mBannerDatas.size());
        mBannerContainer.setIndicatorVisible(false);

        mBannerContainer.setDelayedTime(3000);
        mBannerContainer.setBannerPageClickListener(new SmallCoverFlowClickHandler(this));
        // Looping and automatic start happen only with two or more items. A single item stays
        // static.
        mBannerContainer.setIsCanLoop(size > 1);
        mBannerContainer.setPages(mBannerDatas, new CoverFlowPageHandler(this));
        if (size > 1) {
            mBannerContainer.start();
        }
    }

    /**
     * Resumes scrolling only when data is bound and there is more than one item.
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
     * Runs on the main thread and ignores null events. Code 14 both pauses the banner and stops
     * further event delivery to this holder.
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
