package com.abcde.xmoss.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the xmoss SDK's demo page (test builds): a plain page.
 */
public class XmossDemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("xmoss");
        setContentView(text);
    }
}
