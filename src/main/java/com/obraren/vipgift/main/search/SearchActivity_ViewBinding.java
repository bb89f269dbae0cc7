/*
 * Binds the activity's views by id. It fills the search edit text and attaches debounced click
 * listeners to the video icon and the video button, and both listeners call onClick. Each lookup
 * is required, so a view missing from the source fails the binding. unbind undoes every step and
 * may run only once.
 */
package com.obraren.vipgift.main.search;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View iconVideoView;

  private View btnVideoView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.mEditViewSearch = Utils.findRequiredViewAsType(source, R.id.edittext_search, "field 'mEditViewSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_video, "method 'onClick'");
    iconVideoView = view;
    view.setOnClickListener(new SearchActivity_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.btn_search_video, "method 'onClick'");
    btnVideoView = view;
    view.setOnClickListener(new SearchActivity_ViewBinding$2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditViewSearch = null;

    iconVideoView.setOnClickListener(null);
    iconVideoView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
  }
}
