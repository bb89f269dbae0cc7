/*
 * Binds and clears the under-title text and the three validity views of
 * CommonProductSingleRowView2 on top of the parent binding. The constructor runs the parent
 * binding first and then finds each id in the source view. unbind nulls these four fields, then
 * calls the parent, and throws if called again.
 */
package com.obraren.vipgift.main.home.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class CommonProductSingleRowView2_ViewBinding extends CommonProductSingleRowView_ViewBinding {
  private CommonProductSingleRowView2 target;

  @UiThread
  public CommonProductSingleRowView2_ViewBinding(CommonProductSingleRowView2 target) {
    // The card itself is the root in which the ids are looked up.
    this(target, target);
  }

  @UiThread
  public CommonProductSingleRowView2_ViewBinding(CommonProductSingleRowView2 target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or of the wrong type, so the layout must provide all
    // four.
    target.tvUnderTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_under_title_desc, "field 'tvUnderTitleDesc'", TextView.class);
    target.vValidContent = Utils.findRequiredViewAsType(source, R.id.v_valid_content, "field 'vValidContent'", ViewGroup.class);
    target.ivIconInvalidTag = Utils.findRequiredViewAsType(source, R.id.iv_icon_invalid_tag, "field 'ivIconInvalidTag'", ImageView.class);
    target.tvInvalidDesc = Utils.findRequiredViewAsType(source, R.id.tv_invalid_desc, "field 'tvInvalidDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonProductSingleRowView2 target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnderTitleDesc = null;
    target.vValidContent = null;
    target.ivIconInvalidTag = null;
    target.tvInvalidDesc = null;

    super.unbind();
  }
}
