/*
 * Connects ChooseSexDialogActivity's annotated view fields to views found by id, and clears them
 * again on unbind. Every lookup is required, so a layout missing any of these ids fails at bind
 * time with a message naming the field.
 */
package com.obraren.vipgift.main.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class ChooseSexDialogActivity_ViewBinding implements Unbinder {
  private ChooseSexDialogActivity target;

  @UiThread
  public ChooseSexDialogActivity_ViewBinding(ChooseSexDialogActivity target) {
    // With no source view given, lookups run against the window's decor view, so setContentView
    // must already have run. The activity calls it before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSexDialogActivity_ViewBinding(ChooseSexDialogActivity target, View source) {
    this.target = target;

    target.mLayoutBg = Utils.findRequiredView(source, R.id.layout_bg, "field 'mLayoutBg'");
    target.mChooseMaleImg = Utils.findRequiredViewAsType(source, R.id.iv_choose_male, "field 'mChooseMaleImg'", ImageView.class);
    target.mChooseFemaleImg = Utils.findRequiredViewAsType(source, R.id.iv_choose_female, "field 'mChooseFemaleImg'", ImageView.class);
    target.mIconMale = Utils.findRequiredViewAsType(source, R.id.iv_icon_male, "field 'mIconMale'", ImageView.class);
    target.mIconFemale = Utils.findRequiredViewAsType(source, R.id.iv_icon_female, "field 'mIconFemale'", ImageView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'mTvClose'", ImageView.class);
    target.mTvNameMale = Utils.findRequiredViewAsType(source, R.id.tv_name_male, "field 'mTvNameMale'", TextView.class);
    target.mTvNameFemale = Utils.findRequiredViewAsType(source, R.id.tv_name_female, "field 'mTvNameFemale'", TextView.class);
    target.mChooseSexTitle = Utils.findRequiredViewAsType(source, R.id.choose_sex_title, "field 'mChooseSexTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSexDialogActivity target = this.target;
    // The first unbind sets target to null, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code such as setSex must not run once the
    // bindings are cleared.
    target.mLayoutBg = null;
    target.mChooseMaleImg = null;
    target.mChooseFemaleImg = null;
    target.mIconMale = null;
    target.mIconFemale = null;
    target.mTvClose = null;
    target.mTvNameMale = null;
    target.mTvNameFemale = null;
    target.mChooseSexTitle = null;
  }
}
