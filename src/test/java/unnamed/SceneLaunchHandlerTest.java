package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.quavafen.charge.Routes;
import com.quavafen.charge.module.dialog.sign.SignInDialogActivity;
import com.quavafen.charge.module.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the launch handler takes from the SDK and what it leaves to it. */
@RunWith(RobolectricTestRunner.class)
public class SceneLaunchHandlerTest {

    @Test
    public void ownProtocolsAreTakenOthersAreLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Routes.useApplication(app);
        SceneLaunchHandler handler = new SceneLaunchHandler();

        assertTrue(handler.doLaunchSelf(app, "{\"type\":\"ownerJumpProtocol\",\"param\":{\"type\":\"SettingPage\"}}"));
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // An own protocol without its param is still taken; nothing opens.
        assertTrue(handler.doLaunchSelf(app, "{\"type\":\"ownerJumpProtocol\"}"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // The sign dialog's second version is the app's own sign-in dialog.
        assertTrue(handler.doLaunchSelf(app, "{\"type\":\"signInDialog\",\"version\":2,\"param\":{\"config\":\"{}\"}}"));
        assertEquals(SignInDialogActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(handler.doLaunchSelf(app, "{\"type\":\"signInDialog\"}"));
        // The H5's own sign dialog names itself as the entry unless it gives one.
        assertTrue(handler.doLaunchSelf(app, "{\"type\":\"NewSignInDialog\"}"));
        assertEquals("h5", shadowOf(app).getNextStartedActivity().getStringExtra("enter"));
        assertFalse(handler.doLaunchSelf(app, "{\"type\":\"webview\",\"param\":{}}"));
        assertFalse(handler.doLaunchSelf(app, "not json"));
    }
}
