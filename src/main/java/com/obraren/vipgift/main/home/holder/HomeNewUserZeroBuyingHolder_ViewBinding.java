/*
 * Assigns the holder's list and title image fields from the inflated view by id, failing if either
 * view is missing, and unbind nulls them again; calling unbind a second time throws because target
 * is cleared first.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class HomeNewUserZeroBuyingHolder_ViewBinding implements Unbinder {
  private HomeNewUserZeroBuyingHolder target;

  @UiThread
  public HomeNewUserZeroBuyingHolder_ViewBinding(HomeNewUserZeroBuyingHolder target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.iv_title_img, "field 'mTitleImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewUserZeroBuyingHolder target = this.target;
    // Guards against a second unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleImg = null;
  }
}
