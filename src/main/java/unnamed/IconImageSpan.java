package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 文字中的小图标：按给定大小画一张图，可下移一点与文字对齐
 */
public class IconImageSpan extends ReplacementSpan {

    private final Drawable mDrawable;
    private final int mSize;
    private final int mMarginTop;

    IconImageSpan(Drawable drawable, int size, int marginTop) {
        mDrawable = drawable;
        mSize = size;
        mMarginTop = marginTop;
        mDrawable.setBounds(0, 0, size, size);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return mSize;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.save();
        canvas.translate(x, top + mMarginTop);
        mDrawable.draw(canvas);
        canvas.restore();
    }

    public static class Builder {

        private final Context mContext;
        private final int mResId;
        private final int mSize;
        private int mMarginTop;

        public Builder(Context context, int resId, int size) {
            mContext = context;
            mResId = resId;
            mSize = size;
        }

        public Builder setIconBgMarginTop(int marginTop) {
            mMarginTop = marginTop;
            return this;
        }

        public IconImageSpan build() {
            return new IconImageSpan(ContextCompat.getDrawable(mContext, mResId), mSize, mMarginTop);
        }
    }
}
