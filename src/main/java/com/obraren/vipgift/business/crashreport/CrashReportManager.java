package com.obraren.vipgift.business.crashreport;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.android.volley.toolbox.Volley;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.JsonNetRequest;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.DebugFlags;

/**
 * Keeps a report file of each crash (installed at the program's start as the default handler of
 * uncaught exceptions, before the one that was there, which still runs). At the next start a kept
 * report opens {@link CrashReportDialog}, which hands it to a {@link CamouflageData} task: that
 * uploads it to the crash server and then drops the file.
 */
public class CrashReportManager implements Thread.UncaughtExceptionHandler {

    private static final String LOG_TAG = "crashreport";
    /** 上传崩溃报告 */
    static final int FUNID_UPLOAD_CRASH = 41001;
    static final String DIR = "crash_report";

    private static final CrashReportManager INSTANCE = new CrashReportManager();

    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    public static CrashReportManager getInstance() {
        return INSTANCE;
    }

    /** Becomes the crash handler (once) and shows the newest report kept from an earlier run. */
    public synchronized void install(Context context) {
        this.context = context.getApplicationContext();
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        File[] reports = reportDir(this.context).listFiles();
        File newest = null;
        for (File report : reports == null ? new File[0] : reports) {
            if (newest == null || report.getName().compareTo(newest.getName()) > 0) {
                newest = report;
            }
        }
        if (newest != null) {
            Intent intent = new Intent(this.context, CrashReportDialog.class);
            intent.putExtra("REPORT_FILE_NAME", newest.getAbsolutePath());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            File dir = reportDir(context);
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".txt"))) {
                out.write(("thread: " + thread.getName() + "\ndevice: " + Build.MANUFACTURER + " " + Build.MODEL
                        + " (" + Build.VERSION.SDK_INT + ")\n\n" + trace).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            CrashLogger.e(LOG_TAG, "report not kept", e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    static File reportDir(Context context) {
        return new File(context.getFilesDir(), DIR);
    }

    /**
     * Uploads one report file (read on its own thread) with the request head; the file is dropped
     * once the server has it.
     */
    public class CamouflageData extends Thread {

        private String reportFileName;
        private Context context;

        public void setReportFileName(String reportFileName) {
            this.reportFileName = reportFileName;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            final File file = new File(reportFileName);
            try {
                boolean debug = DebugFlags.isDebug();
                JSONObject data = AccountTokenHelper.getPostDataWithPhead(context);
                data.put("fileName", file.getName());
                data.put("report", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                Volley.newRequestQueue(context).add(new JsonNetRequest(
                        AccountTokenHelper.getUrl(FUNID_UPLOAD_CRASH, "quCrash", debug),
                        AccountTokenHelper.getParamJsonObject(data, debug),
                        response -> file.delete(),
                        error -> CrashLogger.e(LOG_TAG, "report not sent", error)));
            } catch (Exception e) {
                CrashLogger.e(LOG_TAG, "report not read", e);
            }
        }
    }
}
