/*
 * Attaches the four list-page views of a BaseSaveMoneyShoppingCarFragment by looking them up by id
 * in the given root view. unbind releases them again, and it can be called only once per binding.
 */
package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshLayout;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.view.CommonFlowNumView;

public class BaseSaveMoneyShoppingCarFragment_ViewBinding implements Unbinder {
  private BaseSaveMoneyShoppingCarFragment target;

  @UiThread
  public BaseSaveMoneyShoppingCarFragment_ViewBinding(BaseSaveMoneyShoppingCarFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if a view is missing or has another type.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VipgiftRefreshLayout.class);
    target.flowNumView = Utils.findRequiredViewAsType(source, R.id.layout_flow_num, "field 'flowNumView'", CommonFlowNumView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", CommonErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSaveMoneyShoppingCarFragment target = this.target;
    // The target reference is cleared first, so a second unbind throws. Each view field is then
    // nulled, so the fragment no longer holds the old view tree.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeLayout = null;
    target.flowNumView = null;
    target.errorView = null;
  }
}
