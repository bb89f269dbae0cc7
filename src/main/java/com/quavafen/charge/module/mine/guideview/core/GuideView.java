package com.quavafen.charge.module.mine.guideview.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quavafen.charge.module.mine.guideview.model.GuideBuilder;
import com.quavafen.charge.module.mine.guideview.model.HighLight;

/**
 * The guide overlay: dims the screen but for the page's highlights, shows each highlight's tip
 * beside it, and is dismissed by a tap.
 */
@SuppressLint("ViewConstructor")
public class GuideView extends FrameLayout {

    private final GuideBuilder page;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideView(Context context, GuideBuilder page) {
        super(context);
        this.page = page;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void addTips(View root) {
        for (HighLight highLight : page.getHighLights()) {
            if (highLight.getRelativeGuide() == null) {
                continue;
            }
            View tip = LayoutInflater.from(getContext()).inflate(highLight.getRelativeGuide().getLayout(), this, false);
            RectF rect = highLight.getRect(root);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) rect.left;
            if (highLight.getRelativeGuide().getGravity() == Gravity.TOP) {
                params.gravity = Gravity.BOTTOM;
                params.bottomMargin = (int) (root.getHeight() - rect.top);
            } else {
                params.topMargin = (int) rect.bottom;
            }
            addView(tip, params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#B2000000"));
        View root = (View) getParent();
        for (HighLight highLight : page.getHighLights()) {
            RectF rect = highLight.getRect(root);
            switch (highLight.getShape()) {
                case CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                    break;
                case OVAL:
                    canvas.drawOval(rect, clear);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clear);
                    break;
                default:
                    canvas.drawRect(rect, clear);
                    break;
            }
        }
    }
}
