/*
 * Connects SearchTopHolder to its views. It assigns the search-content text view to the holder's
 * field and sets debounced click listeners on three views, each of which forwards to the holder's
 * click method. unbind reverses this by dropping the holder and the view references, and it may
 * run only once per binding.
 */
package com.obraren.vipgift.main.search.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class SearchTopHolder_ViewBinding implements Unbinder {
  private SearchTopHolder target;

  /**
   * The three clickable views are kept only so that unbind can clear their listeners.
   */
  private View searchContentLayout;

  private View searchProductBtn;

  private View saveMoneyCourse;

  @UiThread
  public SearchTopHolder_ViewBinding(final SearchTopHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source, and the error message
    // names the field it was looking for.
    target.mTvSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'mTvSearchContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_content_layout, "method 'click'");
    searchContentLayout = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open the
    // search page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_product_btn, "method 'click'");
    searchProductBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_money_course, "method 'click'");
    saveMoneyCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopHolder target = this.target;
    // target is set to null on the first call, so a second call fails here instead of clearing
    // references twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearchContent = null;

    // Removing the listeners stops the views from reaching a holder whose bindings are gone.
    searchContentLayout.setOnClickListener(null);
    searchContentLayout = null;
    searchProductBtn.setOnClickListener(null);
    searchProductBtn = null;
    saveMoneyCourse.setOnClickListener(null);
    saveMoneyCourse = null;
  }
}
