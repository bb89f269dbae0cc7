/*
 * Shows a withdrawal entry panel that starts hidden and is made visible only through show.
 * initView inflates the layout and creates a CashWithdrawalPresenter with this view as its
 * callback. It also wires two clickable areas to the presenter's jump methods. While the view is
 * attached to a window, it is registered on the default EventBus and asks the presenter to check;
 * on detach it unregisters and destroys the presenter, so registration always pairs with the
 * window lifecycle.
 */
package com.obraren.vipgift.main.legendary.view.cashwithdrawalpage;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.legendary.bean.CashWithdrawalPageBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoginEvent;

/**
 * 现金提现中心
 * 1.接收账户事件处理
 * 2.展示提现入口
 */
public class CashWithdrawalPageView extends FrameLayout implements SpikePresenter {

    private TextView titleText;
    CashWithdrawalPresenter presenter;

    public CashWithdrawalPageView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CashWithdrawalPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CashWithdrawalPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors end here, so the presenter and the click listeners exist before
     * onAttachedToWindow can call presenter.check().
     */
    public void initView() {
        inflate(getContext(), R.layout.view_cash_withdrawal_page, this);
        titleText = findViewById(R.id.tv_title);
        presenter = new CashWithdrawalPresenter(this);

        findViewById(R.id.v_no_longer_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.jumpToNoLongerRemind();
            }
        });

        findViewById(R.id.v_to_withdraw_cash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.jumpToDrawCenter(v.getContext());
            }
        });

        // The panel stays GONE until show runs, so nothing flashes on screen while the presenter
        // checks.
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        presenter.check();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        presenter.destroy();
    }

    // 处理账户事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(LoginEvent event) {
        // Null events are dropped. Of the codes, only 3 (check again), 4 and 22 (hide) act; every
        // other value is ignored.
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {
            case 3 :
                presenter.check();
                break;
            case 4 :
                hide();
                break;
            case 22 :
                hide();
                break;
            default:
                break;
        }

    }

    @Override
    public void show(CashWithdrawalPageBean bean) {
        // A null or empty title keeps whatever text the layout already had, but the panel still
        // becomes visible. Html.fromHtml turns markup in the title into styled text.
        if (!TextUtils.isEmpty(bean.title)) {
            titleText.setText(Html.fromHtml(bean.title));
        }

        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }
}
