/*
 * Finds seven views of a ClassifyFragment inside a given source view, stores them on the
 * fragment's fields and nulls those fields on unbind. There is only the two-argument constructor,
 * so the caller must pass the inflated root. The lookups run at once, and unbind can run only
 * once.
 */
package com.obraren.vipgift.main.classify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.refreshlayout.VipgiftTwoLevelHeaderSmartRefreshLayout;
import com.obraren.vipgift.main.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // Every id must be present in source or the lookup throws with the field name. Three fields
    // are checked against a type; the other four are kept as plain View.
    target.twoLevelHeaderSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.two_level_header_smart_refresh_layout, "field 'twoLevelHeaderSmartRefreshLayout'", VipgiftTwoLevelHeaderSmartRefreshLayout.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    // The field named mSearchBar is bound to layout_assist_save_money, so a change to either name
    // must keep this pair matched.
    target.mSearchBar = Utils.findRequiredView(source, R.id.layout_assist_save_money, "field 'mSearchBar'");
    target.searchContent = Utils.findRequiredView(source, R.id.search_content, "field 'searchContent'");
    target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
    target.mLayoutTopBgImg = Utils.findRequiredView(source, R.id.layout_top_bg_img, "field 'mLayoutTopBgImg'");
    target.mAllClassifyLayerIcon = Utils.findRequiredViewAsType(source, R.id.all_classify_layer_icon, "field 'mAllClassifyLayerIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind fails at the check above.
    this.target = null;

    target.twoLevelHeaderSmartRefreshLayout = null;
    target.contentLayout = null;
    target.mSearchBar = null;
    target.searchContent = null;
    target.mTvSearchHint = null;
    target.mLayoutTopBgImg = null;
    target.mAllClassifyLayerIcon = null;
  }
}
