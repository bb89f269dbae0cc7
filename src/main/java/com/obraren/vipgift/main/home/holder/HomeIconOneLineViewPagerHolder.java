/*
 * Shows a module's icons in a pager of five per page and shows a page indicator only when there
 * are more than five. The constructor binds the views, sets up the pager adapter and a one-off
 * animator, and attaches a page listener only if a saved preference flag is still false. Each bind
 * refills the adapter; on the first bind that has a second page and allows it, the animator runs.
 */
package com.obraren.vipgift.main.home.holder;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.business.view.WrapHeightViewPager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.adapter.HomeIconPagerAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

/**
 * 每页5个图标的ViewPager，超过5个时显示指示器
 */
public class HomeIconOneLineViewPagerHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.icon_viewPager)
    WrapHeightViewPager mViewPager;
    @BindView(R.id.icon_indicator)
    StickinessIndicatorView mIndicator;

    HomeIconPagerAdapter mGridLayoutAdapter;

    /**
     * Set once the animator has started and never reset here, so it plays at most once per holder
     * instance.
     */
    boolean isShow;
    ValueAnimator mAnimator;
    final PreferenceHelper mDefaultSP;

    public HomeIconOneLineViewPagerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mGridLayoutAdapter = new HomeIconPagerAdapter(itemView.getContext(), 5);
        mViewPager.setAdapter(mGridLayoutAdapter);
        // The animated value rises to 150, dips to 100, rises to 150 again and returns to 0 over
        // 1200 ms.
        mAnimator = ValueAnimator.ofInt(0, 150, 100, 150, 0);
        mAnimator.setDuration(1200);
        mAnimator.addUpdateListener(new AnimatorUpdateListener(this));

        mDefaultSP = PreferenceHelper.getDefaultSharedPreference(itemView.getContext());
        // The flag is read only when the holder is built; a missing value counts as false, so the
        // page listener is attached.
        if (!mDefaultSP.getBoolean("pie_chart_animator_whether_done", false)) {
            mViewPager.addOnPageChangeListener(new PageChangeListener(this));
        }
    }

    public void bindIconData(HomeModuleBean item, boolean playAnimator) {
        mGridLayoutAdapter.setData(item.getItems());
        mGridLayoutAdapter.notifyDataSetChanged();
        // Five icons fit on a page, so more than five means a second page: 7 icons give two pages
        // and a visible indicator, while exactly 5 give one page and an invisible indicator that
        // still takes up space.
        if (item.getItems().size() > 5) {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.setViewPager(mViewPager, false);
            if (!isShow && playAnimator) {
                mAnimator.start();
                isShow = true;
            }
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
