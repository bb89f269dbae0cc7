/*
 * Binds BindPhoneActivity's view fields to the views in its layout and sends clicks on seven of
 * them to the activity's single onClick handler, then undoes this in unbind. The constructor looks
 * up each view by id, casts it to the field's type and assigns it on the target. Clickable views
 * are also kept in private fields so unbind can detach their listeners after the activity's fields
 * are nulled. Build this on the UI thread once the activity's content view is in place, and call
 * unbind only once, because a second call throws.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.account.R;
import com.obraren.vipgift.account.login.view.LoginPhoneView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the activity's fields; set to null by unbind to mark the binding as
   * cleared.
   */
  private BindPhoneActivity target;

  /**
   * This and the following view fields exist only so unbind can remove click listeners once the
   * matching activity fields have been nulled.
   */
  private View backView;

  private View closeView;

  private View clearPhoneView;

  private View nextView;

  private View codeLayoutView;

  private View getCodeView;

  private View agreementView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    backView = view;
    // Butterknife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views share the activity's onClick, which must tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onClick'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutMainView = Utils.findRequiredViewAsType(source, R.id.layout_main_view, "field 'mLayoutMainView'", RelativeLayout.class);
    target.mTvTipLogin = Utils.findRequiredViewAsType(source, R.id.tv_tip_login, "field 'mTvTipLogin'", TextView.class);
    target.mEditViewPhone = Utils.findRequiredViewAsType(source, R.id.edittext_phone, "field 'mEditViewPhone'", LoginPhoneView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone_clear, "field 'mBtnClearPhone' and method 'onClick'");
    target.mBtnClearPhone = Utils.castView(view, R.id.btn_phone_clear, "field 'mBtnClearPhone'", ImageView.class);
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, so no cast or type check is applied.
    target.mLinePhone = Utils.findRequiredView(source, R.id.view_phone_line, "field 'mLinePhone'");
    target.mLayoutAgreement = Utils.findRequiredViewAsType(source, R.id.layout_agreement, "field 'mLayoutAgreement'", LinearLayout.class);
    target.mIvAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'mIvAgreement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTipCode = Utils.findRequiredViewAsType(source, R.id.tv_tip_code, "field 'mTvTipCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_code, "field 'mLayoutCode' and method 'onClick'");
    target.mLayoutCode = Utils.castView(view, R.id.layout_code, "field 'mLayoutCode'", FrameLayout.class);
    codeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onClick'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvResultError = Utils.findRequiredViewAsType(source, R.id.tv_result_error, "field 'mTvResultError'", TextView.class);
    target.mEditViewCode = Utils.findRequiredViewAsType(source, R.id.edittext_code, "field 'mEditViewCode'", EditText.class);
    // This view has a click binding but no field, so agreementView is its only reference here.
    view = Utils.findRequiredView(source, R.id.btn_agreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Collects the four code views in order 1 to 4. Each lookup throws rather than returning null,
    // so arrayFilteringNull drops nothing and the array always has four entries.
    target.mTvCode = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_code_1, "field 'mTvCode'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_code_2, "field 'mTvCode'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_code_3, "field 'mTvCode'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_code_4, "field 'mTvCode'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind fails here with a clear message instead of a NullPointerException on the
    // listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call fails the check above.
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
    target.mTvCode = null;

    // Removing each listener releases the anonymous listener, which holds target, so the views
    // stop referencing the activity.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    codeLayoutView.setOnClickListener(null);
    codeLayoutView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
