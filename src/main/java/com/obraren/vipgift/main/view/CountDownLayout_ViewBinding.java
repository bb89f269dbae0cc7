/*
 * ButterKnife binding for CountDownLayout: the constructor looks up its four TextViews by id and
 * assigns them to the target's fields, and unbind sets those fields back to null. Each lookup
 * throws if the view is missing or of the wrong type.
 */
package com.obraren.vipgift.main.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class CountDownLayout_ViewBinding implements Unbinder {

    private CountDownLayout target;

    @UiThread
    public CountDownLayout_ViewBinding(CountDownLayout target) {
        // Searches the target's own view tree.
        this(target, target);
    }

    @UiThread
    public CountDownLayout_ViewBinding(CountDownLayout target, View source) {
        this.target = target;

        target.mTvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'mTvBefore'", TextView.class);
        target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
        target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
        target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountDownLayout target = this.target;
        // A second unbind throws because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBefore = null;
        target.mTvHour = null;
        target.mTvMinute = null;
        target.mTvSecond = null;
    }
}
