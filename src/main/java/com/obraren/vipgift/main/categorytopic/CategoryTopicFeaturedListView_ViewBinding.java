/*
 * Connects the rlFeaturedList field of CategoryTopicFeaturedListView to the view with id
 * rl_featured_list, and clears it again on unbind.
 */
package com.obraren.vipgift.main.categorytopic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class CategoryTopicFeaturedListView_ViewBinding implements Unbinder {
  private CategoryTopicFeaturedListView target;

  @UiThread
  public CategoryTopicFeaturedListView_ViewBinding(CategoryTopicFeaturedListView target) {
    // With one argument, the view itself is the tree that is searched.
    this(target, target);
  }

  @UiThread
  public CategoryTopicFeaturedListView_ViewBinding(CategoryTopicFeaturedListView target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rlFeaturedList = Utils.findRequiredViewAsType(source, R.id.rl_featured_list, "field 'rlFeaturedList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTopicFeaturedListView target = this.target;
    // A second unbind fails here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFeaturedList = null;
  }
}
