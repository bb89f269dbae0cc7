/*
 * Binds CommonCoverLayerDialog's three views by id from a root view, which is the dialog's decor
 * view by default, and clears them again in unbind. findRequiredViewAsType fails when a view is
 * absent or of another type, naming the field in its message.
 */
package com.obraren.vipgift.business.layer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obraren.vipgift.business.R;

public class CommonCoverLayerDialog_ViewBinding implements Unbinder {
  private CommonCoverLayerDialog target;

  @UiThread
  public CommonCoverLayerDialog_ViewBinding(CommonCoverLayerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonCoverLayerDialog_ViewBinding(CommonCoverLayerDialog target, View source) {
    this.target = target;

    target.mAdvIv = Utils.findRequiredViewAsType(source, R.id.adv_iv, "field 'mAdvIv'", LottieAnimationView.class);
    target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'mCloseIv'", ImageView.class);
    target.mCommonDialogLayer = Utils.findRequiredViewAsType(source, R.id.common_dialog_layer, "field 'mCommonDialogLayer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonCoverLayerDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvIv = null;
    target.mCloseIv = null;
    target.mCommonDialogLayer = null;
  }
}
