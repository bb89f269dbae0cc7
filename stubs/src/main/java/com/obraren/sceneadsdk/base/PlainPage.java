package com.obraren.sceneadsdk.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Part of the ad SDK stand-in: the plain view that each stand-in SDK page, dialog and fragment
 * shows in place of the SDK's own (ad-driven) content: a title and, if given, a line of text.
 */
public final class PlainPage {

    private PlainPage() {
    }

    public static LinearLayout create(Context context, String title, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(text(context, title, 20));
        if (text != null) {
            layout.addView(text(context, text, 14));
        }
        return layout;
    }

    private static View text(Context context, String value, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
