/*
 * Assigns the five view fields of CategoryTopicRankingActivity by looking up their ids in the
 * window's decor view. unbind sets them all back to null.
 */
package com.obraren.vipgift.main.categorytopic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.view.CommonFlowNumView;

public class CategoryTopicRankingActivity_ViewBinding implements Unbinder {
  private CategoryTopicRankingActivity target;

  @UiThread
  public CategoryTopicRankingActivity_ViewBinding(CategoryTopicRankingActivity target) {
    // The whole window decor view is searched, so the ids may be anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryTopicRankingActivity_ViewBinding(CategoryTopicRankingActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. Binding stops at the
    // first failure.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", ViewGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivArrow is declared as a plain View, so no type check is needed.
    target.ivArrow = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", VipgiftRefreshRecyclerView.class);
    target.flowNumView = Utils.findRequiredViewAsType(source, R.id.layout_flow_num, "field 'flowNumView'", CommonFlowNumView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTopicRankingActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleBar = null;
    target.tvTitle = null;
    target.ivArrow = null;
    target.refreshRecyclerView = null;
    target.flowNumView = null;
  }
}
