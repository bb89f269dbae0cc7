/*
 * Butter Knife binding for HomeNewUserZeroBuyAdapter.ItemHolder. The constructor finds four views
 * by id in the source view and assigns them to the holder's fields, failing if any view is missing
 * or has the wrong type. unbind clears those fields and can run only once per binding.
 */
package com.obraren.vipgift.main.home.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class HomeNewUserZeroBuyAdapter$ItemHolder_ViewBinding implements Unbinder {
    private HomeNewUserZeroBuyAdapter.ItemHolder target;

    @UiThread
    public HomeNewUserZeroBuyAdapter$ItemHolder_ViewBinding(HomeNewUserZeroBuyAdapter.ItemHolder target, View source) {
        this.target = target;

        // The quoted field name is used in the error message when the view is missing or has the
        // wrong type.
        target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'mIvProduct'", ImageView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", FrameLayout.class);
        target.mMoreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'mMoreLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNewUserZeroBuyAdapter.ItemHolder target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvProduct = null;
        target.mTvPrice = null;
        target.mPriceLayout = null;
        target.mMoreLayout = null;
    }
}
