/*
 * Butter Knife binding for HomeInteractiveGameHolder. The constructor looks up each required view
 * in the source view by id and stores it in the holder's fields. unbind clears those fields and
 * the stored target, so a second unbind throws.
 */
package com.obraren.vipgift.main.home.holder.interactivegame;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class HomeInteractiveGameHolder_ViewBinding implements Unbinder {
    private HomeInteractiveGameHolder target;

    @UiThread
    public HomeInteractiveGameHolder_ViewBinding(HomeInteractiveGameHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and
        // names the field in its message.
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        // ivMore and rlBottom are typed as plain View, so no type cast is checked for them.
        target.ivMore = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivRightTop = Utils.findRequiredViewAsType(source, R.id.iv_right_top, "field 'ivRightTop'", ImageView.class);
        target.ivRightBottom = Utils.findRequiredViewAsType(source, R.id.iv_right_bottom, "field 'ivRightBottom'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeInteractiveGameHolder target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are cleared, so this binding no longer
        // holds the holder.
        this.target = null;

        target.ivTitle = null;
        target.ivMore = null;
        target.rlBottom = null;
        target.ivLeft = null;
        target.ivRightTop = null;
        target.ivRightBottom = null;
    }
}
