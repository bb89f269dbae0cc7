/*
 * Callback pair that receives the GuideView when a guide is shown and again when it is dismissed.
 */
package unnamed;

import com.quavafen.charge.module.mine.guideview.core.GuideView;

public interface GuideListener {

    void onGuideShow(GuideView guideView);

    void onGuideDismiss(GuideView guideView);
}
