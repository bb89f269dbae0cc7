package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景的文字标签（如标题前的"淘宝"、"预售"）：背景高 height，文字居中，标签后留 intervalWidth 的空隙
 */
public class RoundBgTextSpan extends ReplacementSpan {

    private final int height;
    private int textSize;
    private int textPadding;
    private int bgRadius;
    private int bgMarginTop;
    private int intervalWidth;
    private int startColor;
    private int endColor;
    private final int textColor = 0xFFFFFFFF;

    private RoundBgTextSpan(int height) {
        this.height = height;
    }

    private Paint textPaint(Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) textPaint(paint).measureText(text, start, end) + textPadding * 2 + intervalWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = textPaint(paint);
        float width = p.measureText(text, start, end) + textPadding * 2;
        RectF rect = new RectF(x, top + bgMarginTop, x + width, top + bgMarginTop + height);
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        bg.setShader(new LinearGradient(rect.left, 0, rect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, bgRadius, bgRadius, bg);
        p.setColor(textColor);
        Paint.FontMetrics metrics = p.getFontMetrics();
        float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, start, end, x + textPadding, baseline, p);
    }

    public static class Builder {
        private final RoundBgTextSpan span;

        public Builder(int height) {
            span = new RoundBgTextSpan(height);
            span.textSize = height * 3 / 4;
        }

        public Builder setTextSize(int textSize) {
            span.textSize = textSize;
            return this;
        }

        public Builder setTextPadding(int textPadding) {
            span.textPadding = textPadding;
            return this;
        }

        public Builder setBgRadius(int bgRadius) {
            span.bgRadius = bgRadius;
            return this;
        }

        public Builder setBgMarginTop(int bgMarginTop) {
            span.bgMarginTop = bgMarginTop;
            return this;
        }

        public Builder setIntervalWidth(int intervalWidth) {
            span.intervalWidth = intervalWidth;
            return this;
        }

        public Builder setBgGradient(int startColor, int endColor) {
            span.startColor = startColor;
            span.endColor = endColor;
            return this;
        }

        public RoundBgTextSpan build() {
            return span;
        }
    }
}
