/*
 * Binds WithdrawTipsView's three view fields to the children found by id and clears them on
 * unbind. The one-argument constructor searches inside the target view itself, while the
 * two-argument form searches a given root. findRequiredViewAsType throws when an id is absent or
 * of the wrong type, naming the field in its message.
 */
package com.quavafen.charge.module.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavafen.charge.R;

public class WithdrawTipsView_ViewBinding implements Unbinder {

    private WithdrawTipsView target;

    @UiThread
    public WithdrawTipsView_ViewBinding(WithdrawTipsView target) {
        this(target, target);
    }

    @UiThread
    public WithdrawTipsView_ViewBinding(WithdrawTipsView target, View bindView) {
        this.target = target;
        target.tvGuideContent =
                Utils.findRequiredViewAsType(bindView, R.id.tv_guide_content, "field 'tvGuideContent'", TextView.class);
        target.tvGuideTip =
                Utils.findRequiredViewAsType(bindView, R.id.tv_guide_tip, "field 'tvGuideTip'", TextView.class);
        target.ivCoin =
                Utils.findRequiredViewAsType(bindView, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WithdrawTipsView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so a second unbind hits the check above and throws
        // instead of clearing twice.
        this.target = null;

        target.tvGuideContent = null;
        target.tvGuideTip = null;
        target.ivCoin = null;
    }
}
