package unnamed;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Dialog enter and exit animations: scale about the centre with a fade.
 */
public class DialogAnimationUtils {

    private static final long DURATION = 200;

    public static AnimationSet getCenterScaleInAnimation(Context context) {
        return centerScale(0.8f, 1f, 0f, 1f);
    }

    public static AnimationSet getCenterScaleOutAnimation(Context context) {
        return centerScale(1f, 0.8f, 1f, 0f);
    }

    private static AnimationSet centerScale(float fromScale, float toScale, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        return set;
    }
}
