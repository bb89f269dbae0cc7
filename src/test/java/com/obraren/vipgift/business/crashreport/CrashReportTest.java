package com.obraren.vipgift.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obraren.vipgift.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** A crash keeps its report; the next start offers it, and the dialog sends it and drops the file. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    @Test
    public void crashIsKeptOfferedAtNextStartSentAndDropped() throws Exception {
        // Installed at the start, by the application.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertEquals(CrashReportManager.getInstance(), handler);
        assertTrue(shadowOf(app).getNextStartedActivity() == null);

        handler.uncaughtException(new Thread("worker"), new IllegalStateException("boom"));
        File[] kept = CrashReportManager.reportDir(app).listFiles();
        assertEquals(1, kept.length);

        CrashReportManager.getInstance().install(app);
        Intent offered = shadowOf(app).getNextStartedActivity();
        assertEquals(kept[0].getAbsolutePath(), offered.getStringExtra("REPORT_FILE_NAME"));

        CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class, offered).setup().get();
        dialog.findViewById(R.id.sure_report).performClick();
        assertTrue(dialog.isFinishing());
        for (int i = 0; i < 500 && kept[0].exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(kept[0].exists());
        assertEquals(1, server.requestCount());
    }

    @Test
    public void cancelClosesTheDialogAndSendsNothing() throws Exception {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("worker"), new IllegalStateException("boom"));
        File kept = CrashReportManager.reportDir(app).listFiles()[0];
        Intent offered = new Intent(app, CrashReportDialog.class).putExtra("REPORT_FILE_NAME", kept.getAbsolutePath());

        CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class, offered).setup().get();
        dialog.findViewById(R.id.cancel_report).performClick();
        assertTrue(dialog.isFinishing());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kept.exists());
        assertEquals(0, server.requestCount());
    }
}
