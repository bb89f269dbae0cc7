package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Custom highlight drawing interface.
 */
public interface HighlightDrawer {
    
    /**
     * Draw the highlight shape on the canvas.
     * 
     * @param canvas The canvas to draw on
     * @param position The position and size of the highlight area
     */
    void drawHighlight(Canvas canvas, RectF position);
}
