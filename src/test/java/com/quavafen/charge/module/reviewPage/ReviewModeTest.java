package com.quavafen.charge.module.reviewPage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavafen.charge.R;
import com.quavafen.charge.module.reviewPage.fragment.WishChargeMainFragment;
import com.quavafen.stepaward.business.event.ChargeStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Review mode's charge page follows the charge state. */
@RunWith(RobolectricTestRunner.class)
public class ReviewModeTest {

    @Test
    public void chargePageShowsTheLevelAndItsChargeStage() {
        WishChargeMainFragment page = new WishChargeMainFragment();
        FragmentActivity host = hostWith(page);
        EventBus.getDefault().post(new ChargeStateEvent(true, 80));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("80%", ((TextView) host.findViewById(R.id.tv_cur_battery_level)).getText().toString());
        assertEquals(1f, host.findViewById(R.id.tv_charge_round).getAlpha(), 0f);
        assertEquals(0.6f, host.findViewById(R.id.tv_charge_quick).getAlpha(), 0f);
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }

    @Test
    public void brightnessBarStartsAtTheSystemBrightness() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        WishChargeMainFragment page = new WishChargeMainFragment();
        FragmentActivity host = hostWith(page);

        assertEquals(200, ((SeekBar) host.findViewById(R.id.sb_brightness)).getProgress());
        assertEquals("78%", ((TextView) host.findViewById(R.id.tv_brightness_hundred)).getText().toString());
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }

    private static FragmentActivity hostWith(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }
}
