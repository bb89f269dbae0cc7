package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 双 11 超级红包弹窗：背景图和淘宝活动链接来自服务端配置，点图去领，关掉只关弹窗
 */
public class SuperRedpacket11Dialog extends AnimationDialog {

    String popTitle = "双11超级红包弹窗";
    String belongPageTitle = "首页";
    private final String unionId;

    public SuperRedpacket11Dialog(Context context, String unionId) {
        super(context);
        this.unionId = unionId;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.main_dialog_super_redpacket_11;
    }

    @Override
    protected void init() {
        ImageView image = findViewById(R.id.iv_dialog);
        String bg = AppConfigManager.getInstance().getSuperRedpacketTaobaoBg();
        if (!TextUtils.isEmpty(bg)) {
            Glide.with(getContext()).load(bg).into(image);
        }
        image.setOnClickListener(new SuperRedpacket11Dialog$2(this));
        findViewById(R.id.btn_close).setOnClickListener(new SuperRedpacket11Dialog$1(this));
        track(StatisticsEvents.POP_SHOW, null);
    }

    final void close() {
        dismiss();
    }

    /**
     * 去淘宝活动页领红包（带上用户的 unionId）
     */
    final void onActionClick() {
        dismiss();
        track(StatisticsEvents.POP_CLICK, "点击领取");
        String url = AppConfigManager.getInstance().getSuperRedpacketTaobaoUrl();
        if (!TextUtils.isEmpty(url)) {
            NavigationUtils.navigation(TextUtils.isEmpty(unionId) ? url
                    : url + (url.contains("?") ? "&" : "?") + "unionId=" + unionId, getContext());
        }
    }

    private void track(String event, String button) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", popTitle);
            properties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, belongPageTitle);
            if (button != null) {
                properties.put("pop_button_element", button);
            }
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
