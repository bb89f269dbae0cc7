/*
 * Connects a SaveMoneyShoppingCartFragment to the views inside a given root. The constructor looks
 * up each required view by id and stores it in the fragment's package-visible fields. It also
 * attaches debounced click listeners to the three tab areas, which forward to onAllClicked,
 * onComingExpiredClicked and onExpiredClicked. The fragment and the three clickable views are kept
 * so that unbind can later null the fragment fields and detach the listeners. unbind may run only
 * once, because a second call finds the fragment already cleared and throws.
 */
package com.obraren.vipgift.main.mycarts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obraren.vipgift.business.view.MsgTextView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;

public class SaveMoneyShoppingCartFragment_ViewBinding implements Unbinder {
  private SaveMoneyShoppingCartFragment fragment;

  private View allView;

  private View comingExpiredView;

  private View expiredView;

  @UiThread
  public SaveMoneyShoppingCartFragment_ViewBinding(final SaveMoneyShoppingCartFragment fragment,
      View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class; the quoted text names the member in that error message.
    fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    fragment.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    fragment.saveMoneyShoppingCartTopView = Utils.findRequiredViewAsType(source, R.id.save_money_shopping_cart_top_view, "field 'saveMoneyShoppingCartTopView'", SaveMoneyShoppingCartTopView.class);
    fragment.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    fragment.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // The underline views are bound as plain View, so no type is checked for them.
    fragment.vAllUnder = Utils.findRequiredView(source, R.id.v_all_under, "field 'vAllUnder'");
    fragment.tvComingExpired = Utils.findRequiredViewAsType(source, R.id.tv_coming_expired, "field 'tvComingExpired'", TextView.class);
    fragment.vComingExpiredUnder = Utils.findRequiredView(source, R.id.v_coming_expired_under, "field 'vComingExpiredUnder'");
    fragment.tvExpired = Utils.findRequiredViewAsType(source, R.id.tv_expired, "field 'tvExpired'", TextView.class);
    fragment.vExpiredUnder = Utils.findRequiredView(source, R.id.v_expired_under, "field 'vExpiredUnder'");
    fragment.msgComingExpired = Utils.findRequiredViewAsType(source, R.id.msg_coming_expired, "field 'msgComingExpired'", MsgTextView.class);
    allView = Utils.findRequiredView(source, R.id.v_all, "method 'onAllClicked'");
    // A DebouncingOnClickListener ignores repeated clicks delivered in quick succession, so a
    // burst of taps does not call onAllClicked several times.
    allView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onAllClicked();
      }
    });
    comingExpiredView = Utils.findRequiredView(source, R.id.v_coming_expired, "method 'onComingExpiredClicked'");
    comingExpiredView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onComingExpiredClicked();
      }
    });
    expiredView = Utils.findRequiredView(source, R.id.v_expired, "method 'onExpiredClicked'");
    expiredView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onExpiredClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveMoneyShoppingCartFragment fragment = this.fragment;
    // A null fragment means unbind already ran. Clearing the field before anything else makes a
    // second call fail at once instead of touching the views again.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.viewPager = null;
    fragment.appBarLayout = null;
    fragment.saveMoneyShoppingCartTopView = null;
    fragment.collapsingToolbarLayout = null;
    fragment.tvAll = null;
    fragment.vAllUnder = null;
    fragment.tvComingExpired = null;
    fragment.vComingExpiredUnder = null;
    fragment.tvExpired = null;
    fragment.vExpiredUnder = null;
    fragment.msgComingExpired = null;

    // Each listener is detached before its view reference is dropped, so a view that outlives this
    // binding no longer holds the anonymous listener and, through it, the fragment.
    allView.setOnClickListener(null);
    allView = null;
    comingExpiredView.setOnClickListener(null);
    comingExpiredView = null;
    expiredView.setOnClickListener(null);
    expiredView = null;
  }
}
