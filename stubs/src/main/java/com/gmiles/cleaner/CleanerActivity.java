package com.gmiles.cleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obraren.sceneadsdk.base.PlainPage;

/**
 * Stand-in for the phone-cleaner SDK's pages (junk, photos, WeChat, apps, power saving, CPU
 * cooling, phone boost; not served): a plain page titled with the page asked for.
 */
public class CleanerActivity extends Activity {

    public static final String EXTRA_PAGE = "page";

    public static void start(Context context, String page) {
        Intent intent = new Intent(context, CleanerActivity.class).putExtra(EXTRA_PAGE, page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PlainPage.create(this, getIntent().getStringExtra(EXTRA_PAGE), null));
    }
}
