package com.obraren.sceneadsdk.lockscreen.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.view.RippleView;

/**
 * A settings row: a title and a switch that shows its state; a tap on the row goes to the ripple
 * listener, which decides the new state.
 */
public class SettingItemView extends RippleView {

    private CompoundButton switchView;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        switchView = findViewById(R.id.setting_item_switch);
        switchView.setClickable(false);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }
}
