package com.quavafen.charge.module.dialog.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.quavafen.charge.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The countdown dialog inflates the app's layout, counts down as mm:ss and closes itself at the end. */
@RunWith(RobolectricTestRunner.class)
public class CountdownDialogTest {

    @Test
    public void showsMinutesAndSecondsThenDismissesWhenTimeRunsOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] calls = new int[2];
        CountdownDialog dialog = new CountdownDialog(activity, 125_500, new CountdownDialog.CountdownListener() {
            @Override
            public void onConfirm() {
                calls[0]++;
            }

            @Override
            public void onDismissed() {
                calls[1]++;
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        TextView countdown = dialog.findViewById(R.id.countdown_num);
        assertEquals("02:05", countdown.getText().toString());

        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals(1, calls[0]);
        assertTrue("confirm leaves the dialog open", dialog.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("01:00", countdown.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(dialog.isShowing());
        assertEquals(1, calls[1]);
    }
}
