package com.obraren.vipgift.main.linkage;

import com.obraren.vipgift.business.fragment.LayoutBaseFragment;

/**
 * 联动页的 Fragment 基类：记着自己是第几页和要通知的头部（LinkagePageAdapter.getItem 设置）
 */
public abstract class ScrollTabHolderFragment extends LayoutBaseFragment implements ScrollTabHolder {

    protected ScrollTabHolder mScrollTabHolder;
    private int mFragmentId;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        mScrollTabHolder = scrollTabHolder;
    }

    public ScrollTabHolder getScrollTabHolder() {
        return mScrollTabHolder;
    }

    public void setFragmentId(int fragmentId) {
        mFragmentId = fragmentId;
    }

    public int getFragmentId() {
        return mFragmentId;
    }

    /**
     * 子类自己创建视图
     */
    @Override
    protected int layoutResID() {
        return 0;
    }

    @Override
    public void onHeaderScroll(int scrollHeight, int id) {
    }
}
