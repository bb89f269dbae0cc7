/*
 * Activity that asks whether to send the crash report named by the REPORT_FILE_NAME extra.
 * onCreate wires the send button to sendReport and the cancel button to closeDialog, and also
 * clears notification 1008. Both buttons end by finishing the activity.
 */
package com.obraren.vipgift.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.obraren.vipgift.business.R;

/**
 * crash 弹窗
 */
public class CrashReportDialog extends Activity {
    
    final private static String logTag = "crashdlg";
    String reportFileName = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.layout_crash);
        
        Intent intent = getIntent();
        reportFileName = intent.getStringExtra("REPORT_FILE_NAME");
        // finish() only schedules the close; the rest of onCreate still runs and wires the
        // buttons.
        if (null == reportFileName) {
            finish();
        }
        
        Button buttonSure = (Button) findViewById(R.id.sure_report);
        Button buttonCancel = (Button) findViewById(R.id.cancel_report);
        
        buttonSure.setOnClickListener(new CrashReportDialog$1(this));
        
        buttonCancel.setOnClickListener(new CrashReportDialog$2(this));
        
        // try to cancel the notification
        cancelNotification();
        
    }
    
    protected void cancelNotification() {
        NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an id that is not showing does nothing.
        nm.cancel(1008);
    }
    
    final void sendReport() {
        try {
            CrashReportManager instance = CrashReportManager.getInstance();
            // CamouflageData is an inner class, so it is created through the manager singleton and
            // bound to it.
            CrashReportManager.CamouflageData task = instance.new CamouflageData();
            task.setReportFileName(reportFileName);
            // The application context is passed because this activity finishes right after
            // start().
            task.setContext(this.getApplicationContext());
            task.start();
        } catch (Exception e) {
            CrashLogger.e(logTag, "", e);
        }
        // Runs even when building or starting the task threw, so the dialog closes on both paths.
        finish();
    }
    
    void closeDialog() {
        finish();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        reportFileName = null;
    }
}
