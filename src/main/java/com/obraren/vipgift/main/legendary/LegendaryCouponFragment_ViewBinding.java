/*
 * Binds LegendaryCouponFragment's view fields to the views in its inflated layout, following
 * ButterKnife's Unbinder contract. The constructor looks up each required view in source by id,
 * checks its type, and assigns it to the matching fragment field. The float icon button also gets
 * a click listener that forwards to fragment.onClickNewUser. unbind reverses all of this, and an
 * instance can only be unbound once.
 */
package com.obraren.vipgift.main.legendary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.ArticleTagBar;
import com.obraren.vipgift.main.home.view.ArticleTagLayer;
import com.obraren.vipgift.main.home.view.MainRightFloatIconView;
import com.obraren.vipgift.main.legendary.view.TagTabLayout;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;
import com.obraren.vipgift.main.view.CommonFlowNumView;
import com.obraren.vipgift.main.view.CountDownLayout;

import pl.droidsonroids.gif.GifImageView;

public class LegendaryCouponFragment_ViewBinding implements Unbinder {
  /**
   * The fragment reference doubles as the bound flag: it is non-null while bound, and unbind sets
   * it to null.
   */
  private LegendaryCouponFragment fragment;

  /**
   * The button is kept here as well as in the fragment field, because unbind nulls
   * fragment.mBtnFloatIcon but still needs the view to remove its click listener.
   */
  private View floatIconView;

  /**
   * Runs on the UI thread with source as the root of the fragment's layout. Each ButterKnife
   * required lookup throws when the id is missing or the view has the wrong type, and it puts the
   * quoted field description into the error message.
   */
  @UiThread
  public LegendaryCouponFragment_ViewBinding(final LegendaryCouponFragment fragment, View source) {
    this.fragment = fragment;

    fragment.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", ViewGroup.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    fragment.mCountDownLayout = Utils.findRequiredViewAsType(source, R.id.count_down_layout, "field 'mCountDownLayout'", CountDownLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.legendary_rv, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mCanUsedReturnRedLayer = Utils.findRequiredViewAsType(source, R.id.can_used_return_red_layer, "field 'mCanUsedReturnRedLayer'", CanUsedReturnRedLayer.class);
    fragment.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
    fragment.mTopTmpLayout = Utils.findRequiredViewAsType(source, R.id.top_tmp_layout, "field 'mTopTmpLayout'", LinearLayout.class);
    fragment.mTopTagTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tag_tab_layout, "field 'mTopTagTabLayout'", TagTabLayout.class);
    fragment.mTopArticleBar = Utils.findRequiredViewAsType(source, R.id.top_article_bar, "field 'mTopArticleBar'", ArticleTagBar.class);
    fragment.mArticleTagLayer = Utils.findRequiredViewAsType(source, R.id.layer_article_tag, "field 'mArticleTagLayer'", ArticleTagLayer.class);
    // mLine and classifyPageLoading are bound as plain View, so no type check is made for them.
    fragment.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    fragment.mFlowNumView = Utils.findRequiredViewAsType(source, R.id.layout_flow_num, "field 'mFlowNumView'", CommonFlowNumView.class);
    fragment.mMainRightFloatIconView = Utils.findRequiredViewAsType(source, R.id.layout_main_right_float_icon_view, "field 'mMainRightFloatIconView'", MainRightFloatIconView.class);
    // A single lookup serves both the field and the click binding, which is why the description
    // names the method too; castView then applies the GifImageView type check.
    View view = Utils.findRequiredView(source, R.id.btn_float_icon, "field 'mBtnFloatIcon' and method 'onClickNewUser'");
    fragment.mBtnFloatIcon = Utils.castView(view, R.id.btn_float_icon, "field 'mBtnFloatIcon'", GifImageView.class);
    floatIconView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a fast
    // double tap calls onClickNewUser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickNewUser(v);
      }
    });
    fragment.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.legendary_bg_iv, "field 'mBackgroundImageView'", ImageView.class);
    fragment.mIvReadTip = Utils.findRequiredViewAsType(source, R.id.iv_read_tip, "field 'mIvReadTip'", ImageView.class);
    fragment.classifyPageLoading = Utils.findRequiredView(source, R.id.classify_page_loading, "field 'classifyPageLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied into a local before the member is cleared, so the field assignments
    // below can still reach the fragment.
    LegendaryCouponFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first means that a second unbind hits the check above and throws.
    this.fragment = null;

    fragment.rlContent = null;
    fragment.mRefreshLayout = null;
    fragment.mCountDownLayout = null;
    fragment.mRecyclerView = null;
    fragment.mCanUsedReturnRedLayer = null;
    fragment.mErrorView = null;
    fragment.mTopTmpLayout = null;
    fragment.mTopTagTabLayout = null;
    fragment.mTopArticleBar = null;
    fragment.mArticleTagLayer = null;
    fragment.mLine = null;
    fragment.mFlowNumView = null;
    fragment.mMainRightFloatIconView = null;
    fragment.mBtnFloatIcon = null;
    fragment.mBackgroundImageView = null;
    fragment.mIvReadTip = null;
    fragment.classifyPageLoading = null;

    // The listener is removed explicitly, because nulling the fragment field alone would leave the
    // button holding a callback into the fragment.
    floatIconView.setOnClickListener(null);
    floatIconView = null;
  }
}
