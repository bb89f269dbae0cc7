/*
 * Shows a caller-supplied view as a full-width toast at the top of the screen, and a tap on it
 * sends a PendingIntent. showToastIfDetached is the entry point and hands the view to
 * showToastWindow. That method reaches into the Toast's private mTN object by reflection to
 * rewrite its window layout parameters. It keeps that object for hideToast, which the click
 * listener calls to take the window down right after sending the intent. Every reflective step
 * sits in a try block, so a failure only prints a stack trace and no toast appears.
 */
package com.quavafen.charge.module.luckyMoney;

import android.app.PendingIntent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.quavafen.charge.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ClickableToastHelper {

    public static void showToastIfDetached(int xOffset, View contentView, PendingIntent pendingIntent) {
        // A view that already has a parent cannot become another window's content, so attached
        // views and null are ignored.
        if (contentView == null || contentView.getParent() != null) {
            return;
        }
        showToastWindow(xOffset, contentView, pendingIntent);
    }

    private static void showToastWindow(int xOffset, View contentView, PendingIntent pendingIntent) {
        try {
            final Toast toast = Toast.makeText(contentView.getContext(), "", Toast.LENGTH_SHORT);
            final Field tnField = toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            final Object tn = tnField.get(toast);
            final Field mParamsField = tn.getClass().getDeclaredField("mParams");
            mParamsField.setAccessible(true);
            final WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParamsField.get(tn);
            params.windowAnimations = R.style.Notification_Toast;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Assigning rather than OR-ing replaces every flag the toast's parameters held,
            // leaving only FLAG_KEEP_SCREEN_ON.
            params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            // This replaces any click listener the view already had.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                    // Runs whether or not send succeeded, so a tap closes the toast even for a
                    // cancelled intent.
                    hideToast(tn);
                }
            });
            toast.setView(contentView);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void hideToast(Object tn) {
        try {
            final Method hideMethod = tn.getClass().getDeclaredMethod("handleHide");
            hideMethod.setAccessible(true);
            hideMethod.invoke(tn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
