/*
 * Connects SearchTwoRowItemView to its layout. The parent binding runs first; then the shop icon
 * and shop name are looked up and type-checked, and binding fails if either id is missing. The
 * one-argument constructor searches the view itself. unbind may run only once; it clears both
 * fields before releasing the parent's bindings.
 */
package com.obraren.vipgift.main.search.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.CommonProductDoubleRowView_ViewBinding;

public class SearchTwoRowItemView_ViewBinding extends CommonProductDoubleRowView_ViewBinding {
    private SearchTwoRowItemView target;

    @UiThread
    public SearchTwoRowItemView_ViewBinding(SearchTwoRowItemView target) {
        this(target, target);
    }

    @UiThread
    public SearchTwoRowItemView_ViewBinding(SearchTwoRowItemView target, View source) {
        super(target, source);
        this.target = target;

        target.ivShopName = Utils.findRequiredViewAsType(source, R.id.iv_shop_name, "field 'ivShopName'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchTwoRowItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShopName = null;
        target.tvShopName = null;

        super.unbind();
    }
}
