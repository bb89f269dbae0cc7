/*
 * ButterKnife binding for HomeGoodsThreeImageHolder. The constructor looks up each required view
 * by R id in the item view and assigns it to the holder's field. unbind nulls those fields and can
 * run only once. ButterKnife.bind finds this class by its name, which is the holder's name plus
 * _ViewBinding.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

import pl.droidsonroids.gif.GifImageView;

public class HomeGoodsThreeImageHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private HomeGoodsThreeImageHolder holder;

    @UiThread
    public HomeGoodsThreeImageHolder_ViewBinding(HomeGoodsThreeImageHolder holder, View view) {
        this.holder = holder;
        // findRequiredView throws if the id is absent. findRequiredViewAsType also checks the
        // view's class. The field name in each call labels the error.
        holder.mShadowOne = Utils.findRequiredView(view, R.id.shadow_one, "field 'mShadowOne'");
        holder.mIvImgOne = Utils.findRequiredViewAsType(view, R.id.iv_img_one, "field 'mIvImgOne'", ImageView.class);
        holder.mShadowTwo = Utils.findRequiredView(view, R.id.shadow_two, "field 'mShadowTwo'");
        holder.mIvImgTwo = Utils.findRequiredViewAsType(view, R.id.iv_img_two, "field 'mIvImgTwo'", ImageView.class);
        holder.mShadowThree = Utils.findRequiredView(view, R.id.shadow_three, "field 'mShadowThree'");
        holder.mIvImgThree = Utils.findRequiredViewAsType(view, R.id.iv_img_three, "field 'mIvImgThree'", ImageView.class);
        holder.mIvBg = Utils.findRequiredViewAsType(view, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        holder.mIvImgLogo1 = Utils.findRequiredViewAsType(view, R.id.iv_img_1_logo, "field 'mIvImgLogo1'", GifImageView.class);
        holder.mIvImgLogo2 = Utils.findRequiredViewAsType(view, R.id.iv_img_2_logo, "field 'mIvImgLogo2'", GifImageView.class);
        holder.mIvImgLogo3 = Utils.findRequiredViewAsType(view, R.id.iv_img_3_logo, "field 'mIvImgLogo3'", GifImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds holder null and throws IllegalStateException.
        HomeGoodsThreeImageHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // this.holder is cleared before the fields are nulled.
        this.holder = null;

        // Nulling every field drops the holder's references to these views.
        holder.mShadowOne = null;
        holder.mIvImgOne = null;
        holder.mShadowTwo = null;
        holder.mIvImgTwo = null;
        holder.mShadowThree = null;
        holder.mIvImgThree = null;
        holder.mIvBg = null;
        holder.mIvImgLogo1 = null;
        holder.mIvImgLogo2 = null;
        holder.mIvImgLogo3 = null;
    }
}
