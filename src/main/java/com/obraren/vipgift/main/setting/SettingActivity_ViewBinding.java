/*
 * Binds views in the settings screen's layout to fields of SettingActivity and sends taps on
 * fifteen of those views to the activity's single onClick method; unbind undoes both. The
 * constructor looks up each required view by resource id under a root view and casts it when the
 * activity keeps it in a typed field. It also keeps each clickable view in a field of this object
 * and gives it a debouncing click listener. unbind may run once after construction: it clears the
 * activity's fields, detaches every listener and drops the views held here.
 */
package com.obraren.vipgift.main.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SettingActivity target;

  /**
   * The View fields from here down exist only so unbind can detach the listeners; the sex,
   * about-us, message and feedback views have no activity field, so these are their only
   * references here.
   */
  private View backCloseView;

  private View logoutLayoutView;

  private View settingProfileView;

  private View settingGiveGoodView;

  private View settingContactView;

  private View settingClearCacheView;

  private View currentVersionItemView;

  private View taobaoAuthorizeView;

  private View settingPhoneView;

  private View lockScreenView;

  private View signOutView;

  private View settingSexView;

  private View aboutUsView;

  private View messageView;

  private View feedbackView;

  /**
   * Uses the window's decor view as the search root, so the whole window hierarchy is searched and
   * the layout must already be attached or the required lookups fail.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: one id missing from the source hierarchy, or a view of the
   * wrong class, throws and stops construction partway, leaving later fields unset.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the id is not found, naming
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back_close, "field 'mIvBackClose' and method 'onClick'");
    // Casts the found view to ImageView for the typed activity field; a view of another class
    // makes this throw rather than store a bad reference.
    target.mIvBackClose = Utils.castView(view, R.id.iv_back_close, "field 'mIvBackClose'", ImageView.class);
    backCloseView = view;
    // The debouncing listener drops rapid repeat taps before they reach doClick, so one tap does
    // not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to this same method, so the handler can tell sources apart
        // only by the view passed in, for example by its id.
        target.onClick(v);
      }
    });
    // Text views bound here only fill activity fields and get no listener; the activity writes
    // values such as cache size or version text into them.
    target.mCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'mCacheSizeTv'", TextView.class);
    target.mCurrentVersionText = Utils.findRequiredViewAsType(source, R.id.current_version_text, "field 'mCurrentVersionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_layout, "field 'mLoginOutLayout' and method 'onClick'");
    target.mLoginOutLayout = Utils.castView(view, R.id.logout_layout, "field 'mLoginOutLayout'", RelativeLayout.class);
    logoutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title bar is bound for field access only, with no click handling.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_profile, "field 'mRlSettingProfile' and method 'onClick'");
    target.mRlSettingProfile = Utils.castView(view, R.id.rl_setting_profile, "field 'mRlSettingProfile'", RelativeLayout.class);
    settingProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_give_good, "field 'mRlSettingGiveGood' and method 'onClick'");
    target.mRlSettingGiveGood = Utils.castView(view, R.id.rl_setting_give_good, "field 'mRlSettingGiveGood'", RelativeLayout.class);
    settingGiveGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_contact, "field 'mRlSettingContact' and method 'onClick'");
    target.mRlSettingContact = Utils.castView(view, R.id.rl_setting_contact, "field 'mRlSettingContact'", RelativeLayout.class);
    settingContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_clear_cache, "field 'mRlSettingClearCache' and method 'onClick'");
    target.mRlSettingClearCache = Utils.castView(view, R.id.rl_setting_clear_cache, "field 'mRlSettingClearCache'", RelativeLayout.class);
    settingClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.current_version_item, "field 'mCurrentVersionItem' and method 'onClick'");
    target.mCurrentVersionItem = Utils.castView(view, R.id.current_version_item, "field 'mCurrentVersionItem'", RelativeLayout.class);
    currentVersionItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_taobao_authorize, "field 'mTaobaoItem' and method 'onClick'");
    target.mTaobaoItem = Utils.castView(view, R.id.rl_setting_taobao_authorize, "field 'mTaobaoItem'", RelativeLayout.class);
    taobaoAuthorizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Taobao name, sex text, phone text, logout text and the two arrow images are display-only
    // fields the activity updates.
    target.mTaobaoName = Utils.findRequiredViewAsType(source, R.id.taobao_name_tv, "field 'mTaobaoName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_phone, "field 'mSettingPhoneItem' and method 'onClick'");
    target.mSettingPhoneItem = Utils.castView(view, R.id.rl_setting_phone, "field 'mSettingPhoneItem'", RelativeLayout.class);
    settingPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mLogoutTv = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'mLogoutTv'", TextView.class);
    target.mArrowPhone = Utils.findRequiredViewAsType(source, R.id.iv_arrow_phone, "field 'mArrowPhone'", ImageView.class);
    target.mArrowTaobao = Utils.findRequiredViewAsType(source, R.id.iv_arrow_taobao, "field 'mArrowTaobao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_lock_screen, "field 'mLockScreenLayout' and method 'onClick'");
    target.mLockScreenLayout = Utils.castView(view, R.id.rl_setting_lock_screen, "field 'mLockScreenLayout'", RelativeLayout.class);
    lockScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, so the divider line can be any view class.
    target.mLockScreenLineView = Utils.findRequiredView(source, R.id.line_lock_screen, "field 'mLockScreenLineView'");
    view = Utils.findRequiredView(source, R.id.rl_setting_signOut, "field 'mSignOutLayout' and method 'onClick'");
    target.mSignOutLayout = Utils.castView(view, R.id.rl_setting_signOut, "field 'mSignOutLayout'", RelativeLayout.class);
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Sex, about-us, message and feedback rows are wired for clicks only; the activity has no
    // field for them, so nothing is cast.
    view = Utils.findRequiredView(source, R.id.rl_setting_sex, "method 'onClick'");
    settingSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field resets means the state check above catches any later
    // call.
    this.target = null;

    // Nulling the activity's view fields stops it from keeping the old view tree reachable after
    // unbind.
    target.mIvBackClose = null;
    target.mCacheSizeTv = null;
    target.mCurrentVersionText = null;
    target.mLoginOutLayout = null;
    target.mRlTitle = null;
    target.mRlSettingProfile = null;
    target.mRlSettingGiveGood = null;
    target.mRlSettingContact = null;
    target.mRlSettingClearCache = null;
    target.mCurrentVersionItem = null;
    target.mTaobaoItem = null;
    target.mTaobaoName = null;
    target.mTvSex = null;
    target.mSettingPhoneItem = null;
    target.mPhoneTv = null;
    target.mLogoutTv = null;
    target.mArrowPhone = null;
    target.mArrowTaobao = null;
    target.mLockScreenLayout = null;
    target.mLockScreenLineView = null;
    target.mSignOutLayout = null;

    // Each anonymous listener captured the final target parameter, so removing listeners drops the
    // views' hidden references to the activity; each is nulled only after its listener is removed.
    backCloseView.setOnClickListener(null);
    backCloseView = null;
    logoutLayoutView.setOnClickListener(null);
    logoutLayoutView = null;
    settingProfileView.setOnClickListener(null);
    settingProfileView = null;
    settingGiveGoodView.setOnClickListener(null);
    settingGiveGoodView = null;
    settingContactView.setOnClickListener(null);
    settingContactView = null;
    settingClearCacheView.setOnClickListener(null);
    settingClearCacheView = null;
    currentVersionItemView.setOnClickListener(null);
    currentVersionItemView = null;
    taobaoAuthorizeView.setOnClickListener(null);
    taobaoAuthorizeView = null;
    settingPhoneView.setOnClickListener(null);
    settingPhoneView = null;
    lockScreenView.setOnClickListener(null);
    lockScreenView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    settingSexView.setOnClickListener(null);
    settingSexView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
