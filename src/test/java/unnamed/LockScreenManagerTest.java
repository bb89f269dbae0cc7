package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The battery state from the battery broadcast: level, plugged in, and the charge stage. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenManagerTest {

    private static LockScreenManager battery(int level, int scale, int plugged) {
        LockScreenManager manager = LockScreenManager.getInstance();
        manager.onBatteryChanged(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        return manager;
    }

    @Test
    public void theChargeStageIsFastBelow80ContinuedBelowFullThenFull() {
        assertEquals(0, battery(79, 100, BatteryManager.BATTERY_PLUGGED_USB).getChargeStage());
        assertEquals(1, battery(80, 100, BatteryManager.BATTERY_PLUGGED_USB).getChargeStage());
        assertEquals(1, battery(99, 100, BatteryManager.BATTERY_PLUGGED_USB).getChargeStage());
        assertEquals(2, battery(100, 100, BatteryManager.BATTERY_PLUGGED_USB).getChargeStage());
        assertTrue(LockScreenManager.getInstance().isCharging());
    }

    @Test
    public void theLevelIsTakenOnTheBroadcastsScaleAndUnpluggedIsNotCharging() {
        LockScreenManager manager = battery(100, 200, 0);
        assertEquals(0.5f, manager.getBatteryLevel(), 0.001f);
        assertFalse(manager.isCharging());
    }
}
