package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * 画在文字前的图标（如标题前的"包邮"）：图标高 height、宽按比例，图标后留 intervalWidth 的空隙
 */
public class IconSpan extends ReplacementSpan {

    private final Drawable drawable;
    private final int height;
    private int marginTop;
    private int intervalWidth;

    private IconSpan(Context context, int drawableRes, int height) {
        this.drawable = context.getResources().getDrawable(drawableRes);
        this.height = height;
    }

    private int iconWidth() {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        return w > 0 && h > 0 ? w * height / h : height;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return iconWidth() + intervalWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        drawable.setBounds((int) x, top + marginTop, (int) x + iconWidth(), top + marginTop + height);
        drawable.draw(canvas);
    }

    public static class Builder {
        private final IconSpan span;

        public Builder(Context context, int drawableRes, int height) {
            span = new IconSpan(context, drawableRes, height);
        }

        public Builder setIconBgMarginTop(int marginTop) {
            span.marginTop = marginTop;
            return this;
        }

        public Builder setIconIntervalWidth(int intervalWidth) {
            span.intervalWidth = intervalWidth;
            return this;
        }

        public IconSpan build() {
            return span;
        }
    }
}
