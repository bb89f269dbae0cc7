/*
 * Shows the Taobao order list screen reached through the route "/mall/TaobaoOrderListPage".
 * onCreate binds the views with ButterKnife, applies the optional title, then checks Taobao
 * authorization. Without it, the authorize layout is shown. With it, loadOrderList opens the
 * Taobao order page, and it also finishes this activity when the open type is native and the
 * Taobao app is installed. The authorize and hint buttons both go through onClick, which either
 * starts authorization or shows a hint dialog.
 */
package com.obraren.vipgift.main.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.mall.dialog.TaobaoOrderListHintDialog;
import com.obraren.vipgift.main.mall.taobao.AnalysisTbOrdersManager;

import unnamed.AccountManager;

/**
 * 我的商城订单
 *
 */
@Route(path = "/mall/TaobaoOrderListPage")
public class TaobaoOrderListActivity extends BaseActivity {
    /**
     * Fields marked with BindView are filled by ButterKnife.bind in onCreate, so they are null
     * before that call.
     */
    @BindView(R2.id.title_bar)
    SuperCommonActionbar mTitleBar;
    @BindView(R2.id.webview)
    WebView mWebView;
    @BindView(R2.id.authorize_layout)
    View mAuthorizeLayout;

    @Autowired
    protected String title;

    /**
     * This field is marked for ARouter injection and is compared only with ALIBC_OPENTYPE_NATIVE:
     * a value of 1 may close this page after launching, and any other value, including the default
     * 0, keeps it open.
     */
    @Autowired
    protected int alibcOpenType;

    private final int ALIBC_OPENTYPE_H5 = 0;
    private final int ALIBC_OPENTYPE_NATIVE = 1;

    private AlibcLogin mAlibcLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this, false);
        setContentView(R.layout.activity_taobao_order_list);
        ButterKnife.bind(this);

        // init must run after ButterKnife.bind, because it uses mTitleBar and mAuthorizeLayout.
        init();
        AnalysisTbOrdersManager.getInstance(this).enterTaobao();
    }

    private void init() {
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitleText(title);
        }

        mTitleBar.getBackImage().setOnClickListener(new TaobaoOrderListActivity$1(this));

        mAlibcLogin = AlibcLogin.getInstance();

        // 检查是否已经授权，未授权显示授权页面
        checkAuthorize();
    }

    private void checkAuthorize() {
        if (!TaobaoAuthHelper.isTaobaoAutho(mAlibcLogin)) {
            mAuthorizeLayout.setVisibility(View.VISIBLE);

        } else {
            loadOrderList();
        }
    }

    /**
     * 拉起淘宝订单页
     */
    final void loadOrderList() {
        boolean needFinish = false;
        // The flag is decided before the order page is launched. For example, alibcOpenType 1 with
        // Taobao installed gives true, while alibcOpenType 0 gives false whatever is installed.
        if (alibcOpenType == ALIBC_OPENTYPE_NATIVE
                // 打开方式是跳转淘宝app，并且淘宝是安装状态，这时候就不需要显示影响页面加载
                && AppContextHolder.isTaobaoInstall()) {
            needFinish = true;
        }

        // 拉起订单页
        TaobaoAuthHelper.goTaobaoOrderPage(this);

        if (needFinish) {
            // 因为需要拉起淘宝app,这时候这个页面显示就不美观，就直接关闭
            finish();
        }
    }


    @OnClick({R2.id.tv_authorize, R2.id.tv_how_to_get_hint})
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_authorize) {
            // 去授权
            AccountManager.getInstance().getMallService().authorizationTaobao("淘宝订单页", new TaobaoAuthorizeCallback(this));

        } else if (id == R.id.tv_how_to_get_hint) {
            // 查看如何获取订单提示
            TaobaoOrderListHintDialog.show(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
