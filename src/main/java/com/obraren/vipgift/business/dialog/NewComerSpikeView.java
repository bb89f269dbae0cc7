package com.obraren.vipgift.business.dialog;

import android.view.animation.Animation;

/**
 * AnimationDialog's exit-animation listener: the dialog closes when the animation ends.
 */
class NewComerSpikeView implements Animation.AnimationListener {

    private final AnimationDialog dialog;

    NewComerSpikeView(AnimationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posted, because a view must not lose its window inside its own animation callback.
        if (dialog.mDialogView != null) {
            dialog.mDialogView.post(dialog::callDismiss);
        } else {
            dialog.callDismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
