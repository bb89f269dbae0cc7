package com.quavafen.charge.module.reviewPage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavafen.charge.R;
import com.quavafen.charge.Routes;
import com.quavafen.charge.module.aboutus.AboutusActivity;
import com.quavafen.charge.module.mine.view.WishChargeMineFragment;
import com.quavafen.charge.module.reviewPage.fragment.WishChargeMainFragment;
import com.quavafen.stepaward.business.event.ChargeStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Review mode's pages: the charge page follows the charge state; the mine page opens About. */
@RunWith(RobolectricTestRunner.class)
public class ReviewModeTest {

    @Test
    public void chargePageShowsTheLevelAndItsChargeStage() {
        FragmentActivity host = hostWith(new WishChargeMainFragment());
        EventBus.getDefault().post(new ChargeStateEvent(true, 80));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("80%", ((TextView) host.findViewById(R.id.tv_cur_battery_level)).getText().toString());
        assertEquals(1f, host.findViewById(R.id.tv_charge_round).getAlpha(), 0f);
        assertEquals(0.6f, host.findViewById(R.id.tv_charge_quick).getAlpha(), 0f);
    }

    @Test
    public void minePageOpensAbout() throws Exception {
        FragmentActivity host = hostWith(new WishChargeMineFragment());
        Routes.useApplication(host.getApplication());
        host.findViewById(R.id.rl_about_us).performClick();
        assertEquals(AboutusActivity.class.getName(),
                shadowOf(host.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static FragmentActivity hostWith(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }
}
