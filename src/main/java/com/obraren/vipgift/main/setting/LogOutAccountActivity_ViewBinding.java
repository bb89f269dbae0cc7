/*
 * Attaches LogOutAccountActivity's check icon, delete button and notice link, storing the first
 * two in the activity's fields. Each tap is routed to its handler through a debouncing listener.
 * The binding keeps its own reference to each clicked view so that unbind can remove the
 * listeners. unbind may be called only once, and it also nulls the activity's two fields.
 */
package com.obraren.vipgift.main.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.obraren.vipgift.main.R;

public class LogOutAccountActivity_ViewBinding implements Unbinder {
    private LogOutAccountActivity target;

    private View checkView;
    private View cancellationView;
    private View importantView;

    @UiThread
    public LogOutAccountActivity_ViewBinding(LogOutAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogOutAccountActivity_ViewBinding(final LogOutAccountActivity target, View source) {
        this.target = target;

        View view;

        // One lookup serves both the field and the click handler. The description names both, so a
        // missing id reports which bindings needed it.
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onIvCheck'");
        // castView fails if the view with this id is not an ImageView; vCancellation below is a
        // plain View and needs no cast.
        target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        checkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvCheck(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.v_cancellation, "field 'vCancellation' and method 'onVCancellation'");
        target.vCancellation = view;
        cancellationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVCancellation(p0);
            }
        });

        //注销重要提示
        importantView = Utils.findRequiredView(source, R.id.tv_important, "method 'onImportant'");
        importantView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImportant(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LogOutAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCheck = null;
        target.vCancellation = null;

        // Clearing the listeners lets the views drop the activity that the anonymous listeners
        // captured.
        checkView.setOnClickListener(null);
        checkView = null;
        cancellationView.setOnClickListener(null);
        cancellationView = null;
        importantView.setOnClickListener(null);
        importantView = null;
    }
}
