/*
 * Pager adapter whose pages come from a list of PageData, each holding an already configured
 * ScrollTabHolderFragment. getItem tags each fragment with its position as an id and hands it the
 * shared ScrollTabHolder listener. It also records the fragment in a position-keyed map, so scroll
 * callbacks can be matched to pages. PageData.setPageFragment packs module fields and tab settings
 * into the fragment's arguments Bundle. It must run before the PageData reaches setData, because
 * getItem reads the fragment stored there.
 */
package com.obraren.vipgift.main.linkage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.main.MainSectionsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LinkagePageAdapter extends MainSectionsPagerAdapter {

    private ScrollTabHolder mListener;
    List<PageData> dataList = new ArrayList<>();
    /**
     * Filled only as getItem runs, so it holds only the pages the pager has asked for so far,
     * keyed by position.
     */
    private SparseArrayCompat<ScrollTabHolder> mScrollTabHolders;

    public LinkagePageAdapter(FragmentManager fm) {
        super(fm);
        mScrollTabHolders = new SparseArrayCompat<ScrollTabHolder>();
    }

    /**
     * Read at getItem time, so fragments created before this call keep the listener they were
     * given.
     */
    public void setTabHolderScrollingListener(ScrollTabHolder listener) {
        mListener = listener;
    }

    /**
     * 调用此方法之前需要调用setPageFragment装载fragment
     * @param dataList
     */
    public void setData(List<PageData> dataList) {
        // Keeps the caller's list reference rather than a copy. A null list is accepted, and
        // getCount then reports 0.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<PageData> getDataList() {
        return dataList;
    }

    @Override
    public Fragment getItem(int position) {
        ScrollTabHolderFragment fragment = dataList.get(position).getPageFragment();
        // The position is stored as the fragment id. LinkageLayout.onHeaderScroll compares its id
        // argument with the pager's current item.
        fragment.setFragmentId(position);
        fragment.setScrollTabHolder(mListener);
        mScrollTabHolders.put(position, fragment);

        return fragment;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
        return mScrollTabHolders;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title becomes "", so tab text is never null.
        return TextUtils.isEmpty(dataList.get(position).getTitle()) ? "" : dataList.get(position).getTitle();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public static class PageData {
        private String title;
        private Integer tabId;
        private ScrollTabHolderFragment pageFragment;

        public Integer getTabId() {
            return tabId;
        }

        public void setTabId(Integer tabId) {
            this.tabId = tabId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ScrollTabHolderFragment getPageFragment() {
            return pageFragment;
        }

        public void setPageFragment(ScrollTabHolderFragment pageFragment, HomeModuleBean model, boolean isBUying, long countDownTimeMilis, int tabId, String title, boolean productListType, String pathId) {
            Bundle bundle = new Bundle();
            // The business list is added only when productListType is false and the module has
            // items; otherwise the key is absent from the Bundle.
            if (!productListType && model.getItems() != null) {
                bundle.putParcelableArrayList("businessesList", (ArrayList) model.getItems());
            }
            bundle.putBoolean("isBuying", isBUying);
            bundle.putInt("moduleId", model.getModuleId());
            bundle.putInt("topicPageId", model.getTopicPageId());
            bundle.putLong("countDownMs", countDownTimeMilis);
            bundle.putString("startTime", model.getFlashSaleStartTime());
            bundle.putString("endTime", model.getFlashSaleEndTime());
            bundle.putString("title", title);
            bundle.putString("pathId", pathId);

            bundle.putInt("tabId", tabId);
            bundle.putBoolean("isProductList", productListType);

            // The Bundle is attached with setArguments, which Android requires before the fragment
            // is added to a FragmentManager.
            this.pageFragment = pageFragment;
            pageFragment.setArguments(bundle);

        }
    }
}
