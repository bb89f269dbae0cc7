package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavafen.charge.Waits;
import com.quavafen.charge.module.main.view.LaunchViewCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/** The splash's start-up config: a normal start ends in the normal launch, a failed audit check in the audit launch. */
@RunWith(RobolectricTestRunner.class)
public class StartupPresenterTest {

    private static List<String> startWith(StandInServer server) throws Exception {
        List<String> calls = new ArrayList<>();
        new StartupPresenter(RuntimeEnvironment.getApplication(), new LaunchViewCallback() {
            @Override
            public void hideLaunchView() {
                calls.add("normal");
            }

            @Override
            public void setReviewStatus() {
                calls.add("audit");
            }
        }).loadStartupConfig();
        Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !calls.isEmpty();
        });
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        PendingRequests.finish();
        server.stop();
        return calls;
    }

    @Test
    public void aNormalStartEndsInTheNormalLaunchAfterTheActivityChannel() throws Exception {
        StandInServer server = StandInServer.start();
        List<String> calls = startWith(server);
        assertEquals(List.of("normal"), calls);
        assertEquals("natural", AppStateUtils.getActivityChannel(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void withoutTheServerTheAppIsEnteredInAuditMode() throws Exception {
        StandInServer server = StandInServer.start();
        server.stop();
        System.setProperty(StandInServer.SETTING, server.url());
        List<String> calls = startWith(server);
        assertTrue(calls.toString(), calls.equals(List.of("audit")));
    }
}
