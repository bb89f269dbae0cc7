/*
 * Connects the cart fragment's layout to its fields and click handlers, and later undoes this. The
 * constructor looks up each view by id and writes it into the fragment. It attaches debouncing
 * listeners to three views that forward taps to the fragment's handler methods. It keeps those
 * three views in its own fields so that unbind can detach their listeners. unbind clears every
 * field it set and may run only once per binding.
 */
package com.obraren.vipgift.main.mycarts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
    private ShoppingCartFragment target;

    /**
     * These are the views that carry click listeners, kept so unbind can remove them.
     * rlContentView is the same object that is stored in target.rlContent.
     */
    private View rlContentView;
    private View questionIconView;
    private View taobaoView;
    @UiThread
    public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SuperCommonActionbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View view;
        // rl_content is both a field and a click target, so it is looked up once as a plain View,
        // then cast for the field and reused for the listener. The description string names both
        // uses for the error message.
        view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onRlContentClicked'");
        target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", ViewGroup.class);
        rlContentView = view;
        // The listener's anonymous class captures target, so it holds a reference to the fragment
        // until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlContentClicked();
            }
        });

        target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tvSaveMoney'", TextView.class);
        target.vSaveMoneyUnder = Utils.findRequiredView(source, R.id.v_save_money_under, "field 'vSaveMoneyUnder'");
        target.tvTaobaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_taobao_money, "field 'tvTaobaoMoney'", TextView.class);
        target.vTaobaoUnder = Utils.findRequiredView(source, R.id.v_taobao_under, "field 'vTaobaoUnder'");
        // The question icon and the Taobao row are click targets only. They are not stored on the
        // fragment, only in this binding.
        view = Utils.findRequiredView(source, R.id.iv_save_money_question, "method 'onIvSaveMoneyQuestion'");
        questionIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvSaveMoneyQuestion();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_taobao, "method 'onLlTaobaoClicked'");
        taobaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlTaobaoClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingCartFragment target = this.target;
        // A second call finds target null and fails here instead of touching views that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.viewPager = null;
        target.rlContent = null;
        target.tvSaveMoney = null;
        target.vSaveMoneyUnder = null;
        target.tvTaobaoMoney = null;
        target.vTaobaoUnder = null;

        // The listeners are removed as well as the references, because each listener still points
        // at the fragment through its captured target.
        rlContentView.setOnClickListener(null);
        rlContentView = null;

        questionIconView.setOnClickListener(null);
        questionIconView = null;

        taobaoView.setOnClickListener(null);
        taobaoView = null;

    }
}
