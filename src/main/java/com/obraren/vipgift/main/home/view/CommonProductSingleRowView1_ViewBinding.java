/*
 * Binds and clears the three validity views of CommonProductSingleRowView1 on top of the parent
 * binding. The constructor lets the parent bind its fields first and then looks up each id here.
 * unbind clears these fields before the parent's, and it throws on a second call.
 */
package com.obraren.vipgift.main.home.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class CommonProductSingleRowView1_ViewBinding extends CommonProductSingleRowView_ViewBinding {
  private CommonProductSingleRowView1 target;

  @UiThread
  public CommonProductSingleRowView1_ViewBinding(CommonProductSingleRowView1 target) {
    // The card itself is used as the root in which the ids are looked up.
    this(target, target);
  }

  @UiThread
  public CommonProductSingleRowView1_ViewBinding(CommonProductSingleRowView1 target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain all three ids.
    target.vValidContent = Utils.findRequiredViewAsType(source, R.id.v_valid_content, "field 'vValidContent'", ViewGroup.class);
    target.ivIconInvalidTag = Utils.findRequiredViewAsType(source, R.id.iv_icon_invalid_tag, "field 'ivIconInvalidTag'", ImageView.class);
    target.tvInvalidDesc = Utils.findRequiredViewAsType(source, R.id.tv_invalid_desc, "field 'tvInvalidDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonProductSingleRowView1 target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vValidContent = null;
    target.ivIconInvalidTag = null;
    target.tvInvalidDesc = null;

    super.unbind();
  }
}
