/*
 * Binds the views of a LoginActivity layout to the activity's fields and sends clicks from seven
 * views to the activity's single onClick method. The constructor finds each view by resource id
 * under the source view, casts it to the field's type, and, for clickable views, keeps its own
 * reference so unbind can detach the listener later. unbind clears every field and listener it
 * set. It may run only once after construction, because a second call throws.
 */
package com.obraren.vipgift.account.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.obraren.vipgift.account.R;
import com.obraren.vipgift.account.login.view.LoginPhoneView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the marker that the bindings are already cleared.
   */
  private LoginActivity target;

  /**
   * This and the other view fields below are kept only so unbind can remove the click listener it
   * attached.
   */
  private View viewBtnBack;

  private View viewBtnClose;

  private View viewBtnPhoneClear;

  private View viewBtnNext;

  private View viewLayoutCode;

  private View viewBtnGetCode;

  private View viewBtnAgreement;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The lookups start from the window's decor view, so the activity's layout must already be
    // set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message that ButterKnife throws when the id
    // is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    viewBtnBack = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still pending, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view, so the activity's onClick must branch on the
        // view's id to tell these seven sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onClick'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutMainView = Utils.findRequiredViewAsType(source, R.id.layout_main_view, "field 'mLayoutMainView'", RelativeLayout.class);
    target.mTvTipLogin = Utils.findRequiredViewAsType(source, R.id.tv_tip_login, "field 'mTvTipLogin'", TextView.class);
    target.mEditViewPhone = Utils.findRequiredViewAsType(source, R.id.edittext_phone, "field 'mEditViewPhone'", LoginPhoneView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone_clear, "field 'mBtnClearPhone' and method 'onClick'");
    target.mBtnClearPhone = Utils.castView(view, R.id.btn_phone_clear, "field 'mBtnClearPhone'", ImageView.class);
    viewBtnPhoneClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider is stored as a plain View, so no cast or type check applies here.
    target.mLinePhone = Utils.findRequiredView(source, R.id.view_phone_line, "field 'mLinePhone'");
    target.mLayoutAgreement = Utils.findRequiredViewAsType(source, R.id.layout_agreement, "field 'mLayoutAgreement'", LinearLayout.class);
    target.mIvAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'mIvAgreement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTipCode = Utils.findRequiredViewAsType(source, R.id.tv_tip_code, "field 'mTvTipCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_code, "field 'mLayoutCode' and method 'onClick'");
    target.mLayoutCode = Utils.castView(view, R.id.layout_code, "field 'mLayoutCode'", FrameLayout.class);
    viewLayoutCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onClick'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", TextView.class);
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvResultError = Utils.findRequiredViewAsType(source, R.id.tv_result_error, "field 'mTvResultError'", TextView.class);
    target.mEditViewCode = Utils.findRequiredViewAsType(source, R.id.edittext_code, "field 'mEditViewCode'", EditText.class);
    target.mIvLoginTip = Utils.findRequiredViewAsType(source, R.id.iv_tip_login, "field 'mIvLoginTip'", ImageView.class);
    // The agreement button gets a click listener but no field, so the activity never holds it
    // directly.
    view = Utils.findRequiredView(source, R.id.btn_agreement, "method 'onClick'");
    viewBtnAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four code digit views go into one array in id order 1 to 4; each lookup is required and
    // throws rather than returning null, so the array always has four entries.
    target.mTvCode = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_code_1, "field 'mTvCode'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_code_2, "field 'mTvCode'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_code_3, "field 'mTvCode'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_code_4, "field 'mTvCode'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnClose = null;
    target.mLayoutMainView = null;
    target.mTvTipLogin = null;
    target.mEditViewPhone = null;
    target.mBtnClearPhone = null;
    target.mLinePhone = null;
    target.mLayoutAgreement = null;
    target.mIvAgreement = null;
    target.mBtnNext = null;
    target.mTvTipCode = null;
    target.mLayoutCode = null;
    target.mBtnGetCode = null;
    target.mTvResultError = null;
    target.mEditViewCode = null;
    target.mIvLoginTip = null;
    target.mTvCode = null;

    // Removing the listeners stops these views from holding callbacks that reference the activity
    // after unbinding.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnPhoneClear.setOnClickListener(null);
    viewBtnPhoneClear = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewLayoutCode.setOnClickListener(null);
    viewLayoutCode = null;
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewBtnAgreement.setOnClickListener(null);
    viewBtnAgreement = null;
  }
}
