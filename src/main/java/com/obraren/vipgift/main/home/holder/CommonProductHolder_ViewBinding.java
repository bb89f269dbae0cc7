/*
 * Finds each of the ten @BindView views of CommonProductHolder in the row and assigns them to the
 * holder's fields, then sets them back to null on unbind. ButterKnife.bind in the holder's
 * constructor creates an instance of this class, which keeps the holder as its target until
 * unbind.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.mall.view.CommonCouponView;

public class CommonProductHolder_ViewBinding implements Unbinder {
    private CommonProductHolder target;

    @UiThread
    public CommonProductHolder_ViewBinding(CommonProductHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, and puts
        // the quoted field name in the message. So every layout used with this holder must contain
        // all ten ids with the right view types.
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mIvVideoTag = Utils.findRequiredViewAsType(source, R.id.iv_video_tag, "field 'mIvVideoTag'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.rlNormalBottom = Utils.findRequiredViewAsType(source, R.id.rl_normal_bottom, "field 'rlNormalBottom'", ViewGroup.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", PriceTextView.class);
        target.mTvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'mTvPriceOrigin'", TextView.class);
        target.mTvNumSale = Utils.findRequiredViewAsType(source, R.id.tv_num_sale, "field 'mTvNumSale'", TextView.class);
        target.mCouponView = Utils.findRequiredViewAsType(source, R.id.common_coupon_view, "field 'mCouponView'", CommonCouponView.class);
        target.mTvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'mTvRebateMoney'", TextView.class);
        target.vFlagShopSource = Utils.findRequiredViewAsType(source, R.id.v_flag_shop_source, "field 'vFlagShopSource'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonProductHolder target = this.target;
        // A second unbind throws, because the first call clears target before it nulls the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder no longer holds its views, and render steps that call methods on
        // them, such as the coupon view, would throw NullPointerException.
        target.mIvImg = null;
        target.mIvVideoTag = null;
        target.mTvTitle = null;
        target.rlNormalBottom = null;
        target.mTvPrice = null;
        target.mTvPriceOrigin = null;
        target.mTvNumSale = null;
        target.mCouponView = null;
        target.mTvRebateMoney = null;
        target.vFlagShopSource = null;
    }
}
