/*
 * Wires a HomeNewUserPanicBuyingHolder to its layout. The constructor looks up each required view
 * under the source view and assigns it to a holder field. It also gives each of the three day tabs
 * a debounced listener, and all three listeners call onTabClick. The tab views are kept so unbind
 * can detach their listeners, and unbind may run only once per binding.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class HomeNewUserPanicBuyingHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeNewUserPanicBuyingHolder target;

  /**
   * Today tab view, kept only so unbind can remove its listener; the next two fields do the same
   * for the other tabs.
   */
  private View viewToday;

  private View viewTomorrow;

  private View viewLastDay;

  /**
   * Must run on the UI thread. A required lookup throws, naming the field, when an id is missing
   * from source or the view has another type, so the layout must contain every id used here.
   */
  @UiThread
  public HomeNewUserPanicBuyingHolder_ViewBinding(final HomeNewUserPanicBuyingHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.iv_title_img, "field 'mTitleImg'", ImageView.class);
    // Each tab view is looked up once as a plain view, then cast for its field, then given its
    // listener, because the one view serves both the field and the onTabClick binding.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'mTvToday' and method 'onTabClick'");
    target.mTvToday = Utils.castView(view, R.id.tv_today, "field 'mTvToday'", TextView.class);
    viewToday = view;
    view.setOnClickListener(new HomeNewUserPanicBuyingHolder_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.tv_tomorrow, "field 'mTvTomorrow' and method 'onTabClick'");
    target.mTvTomorrow = Utils.castView(view, R.id.tv_tomorrow, "field 'mTvTomorrow'", TextView.class);
    viewTomorrow = view;
    view.setOnClickListener(new HomeNewUserPanicBuyingHolder_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_last_day, "field 'mTvLastDay' and method 'onTabClick'");
    target.mTvLastDay = Utils.castView(view, R.id.tv_last_day, "field 'mTvLastDay'", TextView.class);
    viewLastDay = view;
    view.setOnClickListener(new HomeNewUserPanicBuyingHolder_ViewBinding$3(this, target));
    target.mIvProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'mIvProductImg'", ImageView.class);
    target.mTvImgDesc = Utils.findRequiredViewAsType(source, R.id.tv_img_desc, "field 'mTvImgDesc'", TextView.class);
    target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'", TextView.class);
    target.mTvSellAmounts = Utils.findRequiredViewAsType(source, R.id.tv_sell_amounts, "field 'mTvSellAmounts'", TextView.class);
    target.mTvProductFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_final_price, "field 'mTvProductFinalPrice'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvBuyBtn = Utils.findRequiredViewAsType(source, R.id.tv_buy_btn, "field 'mTvBuyBtn'", TextView.class);
    target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'mProductLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewUserPanicBuyingHolder target = this.target;
    // target is cleared before the fields, so any later unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleImg = null;
    target.mTvToday = null;
    target.mTvTomorrow = null;
    target.mTvLastDay = null;
    target.mIvProductImg = null;
    target.mTvImgDesc = null;
    target.mTvProductTitle = null;
    target.mTvSellAmounts = null;
    target.mTvProductFinalPrice = null;
    target.mTvProductPrice = null;
    target.mTvBuyBtn = null;
    target.mProductLayout = null;

    // Removing the listeners means the tab views no longer reference the holder after unbinding.
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewTomorrow.setOnClickListener(null);
    viewTomorrow = null;
    viewLastDay.setOnClickListener(null);
    viewLastDay = null;
  }
}
