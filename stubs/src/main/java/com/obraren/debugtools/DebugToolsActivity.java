package com.obraren.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the debug-tools library's page: lists a debug model's items under its title, one
 * row each. A page opened with {@link #start} shows the model handed to it; a subclass gives its
 * own model.
 */
public class DebugToolsActivity extends Activity {

    private static final String KEY_MODEL = "debug_model";
    private static final Map<String, DebugModel> MODELS = new HashMap<>();

    public static void start(Context context, DebugModel model) {
        String key = String.valueOf(System.identityHashCode(model));
        MODELS.put(key, model);
        Intent intent = new Intent(context, DebugToolsActivity.class).putExtra(KEY_MODEL, key);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected DebugModel debugModel() {
        return MODELS.get(getIntent().getStringExtra(KEY_MODEL));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugModel model = debugModel();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        if (model != null) {
            setTitle(model.getTitle());
            TextView title = new TextView(this);
            title.setText(model.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setPadding(gap * 12, gap * 12, gap * 12, gap * 12);
            list.addView(title);
            for (DebugModelItem item : model.getItems()) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = gap;
                list.addView(item.createView(this), params);
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }
}
