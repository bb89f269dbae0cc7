/*
 * Finds each annotated view of the leaderboard activity inside a root view, assigns it to the
 * matching field, and clears those fields again on unbind. The one-argument constructor uses the
 * window's decor view as that root. unbind can succeed only once, because it nulls target, and a
 * second call then throws IllegalStateException.
 */
package com.obraren.vipgift.main.saleRanking;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.ArticleTagLayer;

public class RealTimeSaveMoneyLeaderboardActivity_ViewBinding implements Unbinder {
    private RealTimeSaveMoneyLeaderboardActivity target;

    @UiThread
    public RealTimeSaveMoneyLeaderboardActivity_ViewBinding(RealTimeSaveMoneyLeaderboardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealTimeSaveMoneyLeaderboardActivity_ViewBinding(RealTimeSaveMoneyLeaderboardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field from the description string, if the id
        // is missing or the view has a different type. A mismatched layout therefore fails here,
        // while binding.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mArticleTagLayer = Utils.findRequiredViewAsType(source, R.id.layer_article_tag, "field 'mArticleTagLayer'", ArticleTagLayer.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
        // mLoadingLayout and mProgressView are plain View fields, so only the view's presence is
        // checked here, not its type.
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mProgressView = Utils.findRequiredView(source, R.id.animationView, "field 'mProgressView'");
        target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
        target.mWhiteGradientLayout = Utils.findRequiredViewAsType(source, R.id.white_gradient_layout, "field 'mWhiteGradientLayout'", LinearLayout.class);
        target.mShowAllClassifyLayout = Utils.findRequiredViewAsType(source, R.id.show_all_classify_layout, "field 'mShowAllClassifyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealTimeSaveMoneyLeaderboardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are reset, so the guard above rejects any later call
        // to unbind.
        this.target = null;

        // Each of the nine fields assigned in the constructor is reset to null, and the activity's
        // views must not be used after this point.
        target.mTitleBar = null;
        target.mViewPager = null;
        target.mArticleTagLayer = null;
        target.mErrorView = null;
        target.mLoadingLayout = null;
        target.mProgressView = null;
        target.mTabStrip = null;
        target.mWhiteGradientLayout = null;
        target.mShowAllClassifyLayout = null;
    }
}
