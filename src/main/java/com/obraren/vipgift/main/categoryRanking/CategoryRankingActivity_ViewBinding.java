/*
 * Connects a CategoryRankingActivity to the views in its layout: the constructor looks up each
 * required view by id under a root view and stores it in the activity's matching field, and unbind
 * clears those fields again. The one-argument constructor uses the window's decor view as that
 * root, so the content view must already be set when it runs. Lookups go through ButterKnife's
 * Utils, which throws an exception naming the field when an id is missing or the view has the
 * wrong type.
 */
package com.obraren.vipgift.main.categoryRanking;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;

public class CategoryRankingActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private CategoryRankingActivity target;

    @UiThread
    public CategoryRankingActivity_ViewBinding(CategoryRankingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryRankingActivity_ViewBinding(CategoryRankingActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
        // The loading layout, progress view and bottom line are kept as plain View, so no type
        // check is made for them.
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mProgressView = Utils.findRequiredView(source, R.id.animationView, "field 'mProgressView'");
        target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
        target.mFirstTabLayout = Utils.findRequiredViewAsType(source, R.id.first_tab_layout, "field 'mFirstTabLayout'", RelativeLayout.class);
        target.mTabStripLayout = Utils.findRequiredViewAsType(source, R.id.tab_strip_layout, "field 'mTabStripLayout'", RelativeLayout.class);
        target.mFirstTabBottomLine = Utils.findRequiredView(source, R.id.first_tab_bottom_line, "field 'mFirstTabBottomLine'");
        target.mFirstTabTx = Utils.findRequiredViewAsType(source, R.id.first_tab_tx, "field 'mFirstTabTx'", TextView.class);
        target.mCanUsedReturnRedLayer = Utils.findRequiredViewAsType(source, R.id.can_used_return_red_layer, "field 'mCanUsedReturnRedLayer'", CanUsedReturnRedLayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied first so the field can be cleared before the activity's fields are
        // nulled; calling unbind twice throws rather than passing silently.
        CategoryRankingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mViewPager = null;
        target.mErrorView = null;
        target.mLoadingLayout = null;
        target.mProgressView = null;
        target.mTabStrip = null;
        target.mFirstTabLayout = null;
        target.mTabStripLayout = null;
        target.mFirstTabBottomLine = null;
        target.mFirstTabTx = null;
        target.mCanUsedReturnRedLayer = null;
    }
}
