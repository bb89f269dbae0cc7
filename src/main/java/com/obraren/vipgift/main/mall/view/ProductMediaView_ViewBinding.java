/*
 * Finds each annotated child of ProductMediaView by id, casts it and stores it into the target's
 * field. It attaches a forwarding click listener to each of the four clickable ones and keeps
 * those views so the listeners can be removed later. The constructor has to run before the target
 * touches any bound field. unbind reverses everything and may be called only once per binding.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class ProductMediaView_ViewBinding implements Unbinder {
  private ProductMediaView target;

  private View playButtonView;

  private View suspendedButtonView;

  private View muteButtonView;

  private View textureView;

  @UiThread
  public ProductMediaView_ViewBinding(ProductMediaView target) {
    this(target, target);
  }

  @UiThread
  public ProductMediaView_ViewBinding(final ProductMediaView target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the description string names the field in that
    // error.
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    // The clickable views are looked up once, cast for the field, and kept for unbind, with each
    // getting its own listener instance.
    view = Utils.findRequiredView(source, R.id.detail_play_button, "field 'mIvVideoPlay' and method 'onViewClick'");
    target.mIvVideoPlay = Utils.castView(view, R.id.detail_play_button, "field 'mIvVideoPlay'", ImageView.class);
    playButtonView = view;
    view.setOnClickListener(new ProductMediaView_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.detail_suspended_button, "field 'mIvVideoPause' and method 'onViewClick'");
    target.mIvVideoPause = Utils.castView(view, R.id.detail_suspended_button, "field 'mIvVideoPause'", ImageView.class);
    suspendedButtonView = view;
    view.setOnClickListener(new ProductMediaView_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.detail_mute_button, "field 'mIvAudio' and method 'onViewClick'");
    target.mIvAudio = Utils.castView(view, R.id.detail_mute_button, "field 'mIvAudio'", ImageView.class);
    muteButtonView = view;
    view.setOnClickListener(new ProductMediaView_ViewBinding$3(this, target));
    target.mIvThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'mIvThumbnail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.texture_view, "field 'mTextureView' and method 'onViewClick'");
    target.mTextureView = Utils.castView(view, R.id.texture_view, "field 'mTextureView'", TextureView.class);
    textureView = view;
    view.setOnClickListener(new ProductMediaView_ViewBinding$4(this, target));
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar_loading, "field 'mLoading'", ImageView.class);
    target.mTextureViewLayout = Utils.findRequiredViewAsType(source, R.id.texture_view_layout, "field 'mTextureViewLayout'", FrameLayout.class);
    target.mTvNoWifiPlay = Utils.findRequiredViewAsType(source, R.id.tv_no_wifi_play, "field 'mTvNoWifiPlay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductMediaView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDuration = null;
    target.mIvVideoPlay = null;
    target.mIvVideoPause = null;
    target.mIvAudio = null;
    target.mIvThumbnail = null;
    target.mTextureView = null;
    target.mProgress = null;
    target.mLoading = null;
    target.mTextureViewLayout = null;
    target.mTvNoWifiPlay = null;

    // Detaching the listeners drops their references to the target, so the view no longer reaches
    // it through them.
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    suspendedButtonView.setOnClickListener(null);
    suspendedButtonView = null;
    muteButtonView.setOnClickListener(null);
    muteButtonView = null;
    textureView.setOnClickListener(null);
    textureView = null;
  }
}
