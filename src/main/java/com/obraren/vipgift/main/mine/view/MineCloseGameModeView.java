/*
 * Settings panel for the Mine page. It inflates its layout into itself, binds the rows, and fills
 * in the version and cache size. Each row gets its own listener class. Those classes sit in the
 * same package and read the package-private context and cacheSizeText fields through the reference
 * passed to them, so both fields must stay visible at package level.
 */
package com.obraren.vipgift.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.AppUtils;
import com.obraren.vipgift.main.R;

import unnamed.CacheUtils;

public class MineCloseGameModeView extends FrameLayout {
    private RelativeLayout giveGoodLayout;
    private RelativeLayout clearCacheLayout;
    TextView cacheSizeText;
    private RelativeLayout contactLayout;
    private RelativeLayout aboutUsLayout;
    private RelativeLayout versionItemLayout;
    private TextView versionText;
    final Context context;
    private TextView exchangeText;

    public MineCloseGameModeView(@NonNull Context context) {
        this(context, null);
    }

    public MineCloseGameModeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineCloseGameModeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before inflating and binding because initViews and every listener read it.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.mine_close_game_mode_layout, this);
        // initViews must run before setListeners, which attaches to the fields it fills.
        initViews();
        setListeners();
    }

    private void initViews() {
        exchangeText = ((TextView) findViewById(R.id.tv_exchange));
        giveGoodLayout = ((RelativeLayout) findViewById(R.id.rl_setting_give_good));
        clearCacheLayout = ((RelativeLayout) findViewById(R.id.rl_setting_clear_cache));
        cacheSizeText = ((TextView) findViewById(R.id.cache_size_tv));
        contactLayout = ((RelativeLayout) findViewById(R.id.rl_setting_contact));
        aboutUsLayout = ((RelativeLayout) findViewById(R.id.rl_setting_about_us));
        versionItemLayout = ((RelativeLayout) findViewById(R.id.current_version_item));
        versionText = ((TextView) findViewById(R.id.current_version_text));
        //版本信息
        versionText.setText("v" + AppUtils.getAppVersionName(context, context.getPackageName()));
        try {
            //设置缓存大小
            cacheSizeText.setText(CacheUtils.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while measuring the cache falls back to 0MB, the same text the
            // clear-cache listener sets.
            cacheSizeText.setText("0MB");
        }
    }

    private void setListeners() {
        // Each listener receives this view and keeps it for as long as the listener lives.
        exchangeText.setOnClickListener(new MineCloseGameModeView$1(this));

        //给个好评listener
        giveGoodLayout.setOnClickListener(new MineCloseGameModeView$2(this));

        //清除缓存的listener
        clearCacheLayout.setOnClickListener(new MineCloseGameModeView$3(this));

        //联系我们
        contactLayout.setOnClickListener(new MineCloseGameModeView$4(this));

        //关于我们
        aboutUsLayout.setOnClickListener(new MineCloseGameModeView$5(this));
    }
}
