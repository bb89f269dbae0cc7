package com.obraren.vipgift.main.search;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;

    /**
     * Kept only so unbind can remove the click listener set in the constructor.
     */
    private View changeRowView;

    @UiThread
    public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
        this.target = target;

        target.mIvTwoRowIcon = Utils.findRequiredViewAsType(source, R.id.iv_two_row_icon, "field 'mIvTwoRowIcon'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.change_two_row_btn, "method 'changeRow'");
        changeRowView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // changeRow runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeRow();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTwoRowIcon = null;

        // Detaching the listener releases the anonymous listener's hold on the fragment.
        changeRowView.setOnClickListener(null);
        changeRowView = null;
    }
}
