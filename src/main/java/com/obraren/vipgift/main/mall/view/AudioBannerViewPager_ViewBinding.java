/*
 * Binds the views and click handlers of AudioBannerViewPager by id and undoes that in unbind. The
 * two-argument constructor looks up each required view in source, assigns it to the target's
 * package-private field, and wires both buttons to target.onClick through a debouncing listener.
 * The button views are kept here so unbind can clear their listeners. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.main.R;

public class AudioBannerViewPager_ViewBinding implements Unbinder {
  private AudioBannerViewPager target;

  private View videoButton;

  private View pictureButton;

  @UiThread
  public AudioBannerViewPager_ViewBinding(AudioBannerViewPager target) {
    // The target can serve as its own source because it is the view the banner layout was inflated
    // into.
    this(target, target);
  }

  @UiThread
  public AudioBannerViewPager_ViewBinding(final AudioBannerViewPager target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.detail_video_button, "field 'mTvVideo' and method 'onClick'");
    target.mTvVideo = Utils.castView(view, R.id.detail_video_button, "field 'mTvVideo'", TextView.class);
    videoButton = view;
    // The debouncing listener ignores clicks that arrive before it has re-enabled itself, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_picture_button, "field 'mTvPic' and method 'onClick'");
    target.mTvPic = Utils.castView(view, R.id.detail_picture_button, "field 'mTvPic'", TextView.class);
    pictureButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", StickinessIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioBannerViewPager target = this.target;
    // Clearing target first marks the binding as spent, so a repeated unbind fails fast instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvVideo = null;
    target.mTvPic = null;
    target.mIndicatorView = null;

    videoButton.setOnClickListener(null);
    videoButton = null;
    pictureButton.setOnClickListener(null);
    pictureButton = null;
  }
}
