/*
 * Binds eight view fields of a CommonProductSingleRowView5 to children of a source view through
 * ButterKnife lookups, and clears them again on unbind. The constructors do every lookup at once,
 * so a layout missing any listed id fails at construction rather than at first use. unbind then
 * detaches the target, and a second call throws.
 */
package com.obraren.vipgift.main.categorytopic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

public class CommonProductSingleRowView5_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null here marks the bindings as cleared.
     */
    private CommonProductSingleRowView5 target;

    @UiThread
    public CommonProductSingleRowView5_ViewBinding(CommonProductSingleRowView5 target) {
        // The one-argument form searches the target's own view tree, so its layout must already be
        // inflated.
        this(target, target);
    }

    @UiThread
    public CommonProductSingleRowView5_ViewBinding(CommonProductSingleRowView5 target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent and names the field in the message. The
        // typed variant also checks the view's class, while ivVideoTag stays a plain View.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.ivVideoTag = Utils.findRequiredView(source, R.id.iv_video_tag, "field 'ivVideoTag'");
        target.payPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'payPrice'", PriceTextView.class);
        target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
        target.tvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'tvRebateMoney'", TextView.class);
        target.couponView = Utils.findRequiredViewAsType(source, R.id.common_coupon_view, "field 'couponView'", CommonCouponNewView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNumSale = Utils.findRequiredViewAsType(source, R.id.tv_num_sale, "field 'tvNumSale'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonProductSingleRowView5 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so any repeated unbind reaches
        // the exception above.
        this.target = null;

        target.ivImg = null;
        target.ivVideoTag = null;
        target.payPrice = null;
        target.tvPriceOrigin = null;
        target.tvRebateMoney = null;
        target.couponView = null;
        target.tvTitle = null;
        target.tvNumSale = null;
    }
}
