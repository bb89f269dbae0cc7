package com.obraren.vipgift.main.buying;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.main.buying.bean.PanicBuyingDataBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.legendary.bean.AdvertisingModuleBean;
import com.obraren.vipgift.main.linkage.LinkageLayout;
import com.obraren.vipgift.main.linkage.LinkagePageAdapter;
import com.obraren.vipgift.main.linkage.PageSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts loaded data on screen, on the UI thread. With an activity it builds the panic-buying page:
 * the header (banner, or the two featured products for topic slots) and one tab and page per time
 * slot; with a fragment it fills that slot's list.
 */
class UpdatePageViewTask implements Runnable {

    private PanicBuyingViewActivity activity;
    private PanicBuyingDataBean bean;
    private LinkageFragment fragment;
    private List<HomeItemBean> list;

    UpdatePageViewTask(PanicBuyingViewActivity activity, PanicBuyingDataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    UpdatePageViewTask(LinkageFragment fragment, List<HomeItemBean> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        if (activity != null) {
            updatePage();
        } else if (!fragment.isDestroy && list != null) {
            ArrayList<HomeItemBean> items = new ArrayList<>(list);
            for (HomeItemBean item : items) {
                item.setPageId(fragment.mTabId);
            }
            fragment.mListAdapter.setData(items);
        }
    }

    private void updatePage() {
        PanicBuyingViewActivity a = activity;
        if (a.isDestroy) {
            return;
        }
        a.hideLoadingDialog();
        a.hindFreshHead();
        a.mErrorView.hide();

        HomeModuleBean head = null;
        if (bean.getModuleList() != null) {
            for (HomeModuleBean module : bean.getModuleList()) {
                if (!module.isItemEmpty()) {
                    head = module;
                    break;
                }
            }
        }
        // Topic slots (products by topic page) come with the two featured products instead of a banner.
        a.mIsProductList = !bean.getNewFlashSaleModuleDtoList().isEmpty();
        boolean showProducts = a.mIsProductList && head != null && head.getItems().size() >= 2;
        LinkageLayout.srollValue = showProducts ? a.mTopLayoutSrollValue : a.mBannerSrollValue;
        LinkageLayout.headHeight = showProducts ? a.mTopLayoutHeadHeight : a.mBannerHeadHeight;
        a.mTmpLayoutLayoutP.height = LinkageLayout.srollValue;
        a.mBannerView.getLayoutParams().height = LinkageLayout.srollValue;
        a.mTopLayout.getLayoutParams().height = LinkageLayout.srollValue;
        a.mTopLayout.setVisibility(showProducts ? View.VISIBLE : View.GONE);
        a.mBannerView.setVisibility(showProducts ? View.GONE : View.VISIBLE);
        if (showProducts) {
            showProduct(head.getItems().get(0), a.mProductLayoutOne, a.mTitleOne, a.mTagOne, a.mPriceOne, a.mIvImgOne);
            showProduct(head.getItems().get(1), a.mProductLayoutTwo, a.mTitleTwo, a.mTagTwo, a.mPriceTwo, a.mIvImgTwo);
        } else if (head != null) {
            a.mBannerView.setDataList(head.getItems());
            a.mBannerView.start();
        }
        a.findViewById(com.obraren.vipgift.main.R.id.head_layout).requestLayout();

        List<HomeModuleBean> slots = new ArrayList<>();
        if (a.mIsProductList) {
            for (AdvertisingModuleBean ad : bean.getNewFlashSaleModuleDtoList()) {
                HomeModuleBean slot = new HomeModuleBean();
                slot.setModuleId(ad.getModuleId());
                slot.setTitle(ad.getTitle());
                slot.setTopicPageId(ad.getTopicPageId());
                slot.setFlashSaleStartTime(ad.getFlashSaleStartTime());
                slot.setFlashSaleEndTime(ad.getFlashSaleEndTime());
                slots.add(slot);
            }
        } else if (bean.getFlashSaleModuleDtoList() != null) {
            slots.addAll(bean.getFlashSaleModuleDtoList());
        }

        FragmentManager fm = a.getSupportFragmentManager();
        if (!fm.getFragments().isEmpty()) {
            // A reload brings new slots: the old pages go so that the pager makes new ones.
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment old : fm.getFragments()) {
                transaction.remove(old);
            }
            transaction.commitNowAllowingStateLoss();
        }
        long now = ServiceTimeHelper.getInstance().getServiceTime();
        List<LinkagePageAdapter.PageData> pages = new ArrayList<>();
        List<PageSlidingTabLayout.TabItem> tabs = new ArrayList<>();
        a.pageLastTimeList.clear();
        a.pageStatusList.clear();
        int selected = -1;
        for (HomeModuleBean slot : slots) {
            long start = DateUtils.strToTime(slot.getFlashSaleStartTime());
            long end = DateUtils.strToTime(slot.getFlashSaleEndTime());
            boolean buying = now >= start;
            if (buying && selected < 0) {
                selected = pages.size();
            }
            LinkagePageAdapter.PageData page = new LinkagePageAdapter.PageData();
            page.setTitle(slot.getTitle());
            page.setTabId(a.tabId);
            page.setPageFragment(new LinkageFragment(), slot, buying, buying ? end - now : start - now,
                    a.tabId, a.title, a.mIsProductList, a.pathId);
            pages.add(page);
            PageSlidingTabLayout.TabItem tab = new PageSlidingTabLayout.TabItem();
            String startTime = slot.getFlashSaleStartTime();
            tab.title = startTime.length() >= 16 ? startTime.substring(11, 16) : startTime;
            tab.desc = buying ? "抢购中" : "即将开始";
            tabs.add(tab);
            a.pageLastTimeList.add("");
            a.pageStatusList.add(buying);
        }
        if (a.isFirstInit || a.currentSelectPosition >= pages.size()) {
            a.currentSelectPosition = Math.max(selected, 0);
        }
        a.mLinkageLayout.setData(pages);
        a.mTabLayout.setData(tabs);
        ViewPager viewPager = a.mLinkageLayout.getViewPager();
        if (a.isFirstInit) {
            a.isFirstInit = false;
            a.mTabLayout.setViewPager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    activity.currentSelectPosition = position;
                    showCountDown();
                }
            });
        }
        viewPager.setCurrentItem(a.currentSelectPosition, false);
        showCountDown();
        a.mEndTimeLayout.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
    }

    final void showCountDown() {
        PanicBuyingViewActivity a = activity;
        int position = a.currentSelectPosition;
        if (position < a.pageStatusList.size()) {
            a.mCountDownDesc.setText(a.pageStatusList.get(position) ? "距本场结束" : "距本场开始");
            a.mCountDownTv.setText(a.pageLastTimeList.get(position));
        }
    }

    private void showProduct(HomeItemBean item, View layout, android.widget.TextView title, android.widget.TextView tag,
                             android.widget.TextView price, android.widget.ImageView img) {
        layout.setTag(item);
        title.setText(item.getTitle());
        tag.setText(item.getTags() != null && !item.getTags().isEmpty() ? item.getTags().get(0).getName() : "");
        tag.setVisibility(TextUtils.isEmpty(tag.getText()) ? View.GONE : View.VISIBLE);
        price.setText("¥" + (item.getSalePrice() > 0.0 ? item.getSalePrice() : item.getOriginPrice()));
        Glide.with(img.getContext()).load(item.getImg()).into(img);
    }
}
