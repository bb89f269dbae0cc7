/*
 * Binds the shop-name image and text onto a CommonProductSingleRowView4, on top of the shared
 * product-row views that the parent binding binds, and clears them again on unbind. The parent
 * constructor does its lookups first. unbind clears this class's two fields and then hands over to
 * the parent.
 */
package com.obraren.vipgift.main.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class CommonProductSingleRowView4_ViewBinding extends CommonProductSingleRowView_ViewBinding {
  private CommonProductSingleRowView4 target;

  @UiThread
  public CommonProductSingleRowView4_ViewBinding(CommonProductSingleRowView4 target) {
    // The view is its own lookup root.
    this(target, target);
  }

  @UiThread
  public CommonProductSingleRowView4_ViewBinding(CommonProductSingleRowView4 target, View source) {
    super(target, source);

    this.target = target;

    target.ivShopName = Utils.findRequiredViewAsType(source, R.id.iv_shop_name, "field 'ivShopName'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonProductSingleRowView4 target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopName = null;
    target.tvShopName = null;

    super.unbind();
  }
}
