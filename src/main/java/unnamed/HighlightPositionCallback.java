package unnamed;

import android.view.View;

import com.quavafen.charge.module.mine.guideview.core.GuideView;

/**
 * Callback interface for highlight positioning.
 */
public interface HighlightPositionCallback {
    
    /**
     * @param highlightView The highlight view
     * @param guideView The guide view
     */
    void onHighlightPositioned(View highlightView, GuideView guideView);
}
