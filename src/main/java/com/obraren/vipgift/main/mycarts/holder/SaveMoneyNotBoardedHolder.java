/*
 * Shows a prompt row asking the user to authorize a Taobao login so cart items can be looked up.
 * resetShow chooses between the top and bottom layouts and sets both button labels from the
 * current Taobao authorization state. Both buttons call toGotoLand: a user already logged in to
 * the app is sent to Taobao authorization, otherwise auto login is started and an AutoLoginEvent
 * is posted on the default EventBus.
 */
package com.obraren.vipgift.main.mycarts.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.TaobaoAuthHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.AutoLoginEvent;

public class SaveMoneyNotBoardedHolder extends RecyclerView.ViewHolder {

    private final ViewGroup llTop, llBottom;
    private final TextView tvGotoland, tvGotolandTop, tvTitle;

    public SaveMoneyNotBoardedHolder(View view) {
        super(view);
        llTop = view.findViewById(R.id.ll_top);
        llBottom = view.findViewById(R.id.ll_bottom);
        tvGotoland = view.findViewById(R.id.tv_go_to_land);
        tvGotolandTop = view.findViewById(R.id.tv_go_to_land_top);
        tvTitle = view.findViewById(R.id.tv_title);

        tvGotoland.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGotoLand();
            }
        });

        tvGotolandTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGotoLand();
            }
        });
    }

    /**
     * The app login state chooses the branch; the event is posted only on the auto-login path,
     * right after authorizeAutoLogin is called.
     */
    final void toGotoLand() {
        AccountService loginService = AccountManager.getInstance().getAccountProvider();
        // 检查当前是否登陆
        if (loginService.isLogined(itemView.getContext())) {
            AccountManager.getInstance().getMallService().authorizationTaobao("省钱购物车", null);
        } else {
            loginService.authorizeAutoLogin("省钱购物车", itemView.getContext(), null);

            EventBus.getDefault().post(new AutoLoginEvent());
        }
    }

    public static SaveMoneyNotBoardedHolder newInstance(ViewGroup viewGroup) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        return new SaveMoneyNotBoardedHolder(from.inflate(R.layout.save_moeny_not_boarded_holder, viewGroup, false));
    }

    /**
     * Only the sign of topResId matters here: a positive value shows the top block, and zero or a
     * negative value shows the bottom block.
     */
    public void resetShow(int topResId) {
        if (topResId > 0) {
            llTop.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
        }

        // The authorization state is read again on every call, so the login or authorize wording
        // follows changes between binds.
        tvGotoland.setText(TaobaoAuthHelper.isTaobaoAutho(AlibcLogin.getInstance()) ? "去登录" : "去授权");

        tvGotolandTop.setText(TaobaoAuthHelper.isTaobaoAutho(AlibcLogin.getInstance()) ? "立即登录" : "立即授权");

        tvTitle.setText("授权淘宝登录，一键查询购物车商品");
    }
}
