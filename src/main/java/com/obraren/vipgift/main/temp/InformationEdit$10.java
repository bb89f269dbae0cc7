/*
 * Debug chooser for the API host. It shows the current host with a label, offers four fixed hosts
 * as options, and on a new choice stores that host, clears preferences and schedules a restart.
 * Its labels and the options' labels use the same four strings, so the summary names the chosen
 * entry.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.ExpandItem;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.net.HostManager;
import com.obraren.vipgift.business.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductConfig;
import unnamed.ThreadUtils;

final class InformationEdit$10 implements DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String> {
    final Activity val$activity;

    InformationEdit$10(Activity val$activity) {
        this.val$activity = val$activity;
    }

    @Override
    public String defaultChange() {
        // Builds a two-line summary: a label found by comparing the current host with the four
        // known constants, then a newline and the raw host. A host matching none of them gives
        // just "\n" followed by the host.
        StringBuilder stringBuilder = new StringBuilder();
        String host = AccountTokenHelper.getHost(true);

        if (ProductConfig.NORMAL_DATA_SERVER_ADDRESS.equals(host)) {
            stringBuilder.append("正式域名服务器");
        } else if (HostManager.TEST_HOST.equals(host)) {
            stringBuilder.append("测试域名服务器");
        } else if (HostManager.PRE_HOST.equals(host)) {
            stringBuilder.append("预部署域名服务器");
        } else if (HostManager.DEV_HOST.equals(host)) {
            stringBuilder.append("开发域名服务器");
        }

        stringBuilder.append("\n").append(host);

        return stringBuilder.toString();
    }

    @Override
    public List<ExpandItem<String>> defaultValue() {
        // Options are listed as production, test, pre-deployment, development, and each is given
        // this entry as its this$0.
        List<ExpandItem<String>> list = new ArrayList<>();
        ExpandItem<String> item;

        item = new InformationEdit$10$1(this);
        list.add(item);

        item = new InformationEdit$10$2(this);
        list.add(item);

        item = new InformationEdit$10$3(this);
        list.add(item);

        item = new InformationEdit$10$4(this);
        list.add(item);

        return list;
    }

    @Override
    public void onChangeValue(Context context, ExpandItem<String> expandItem) {
        String change = expandItem.data();

        // Picking the host already in use returns at once, so no preference wipe or restart
        // happens.
        if (AccountTokenHelper.getHost(true).equals(change)) {
            return;
        }

        // Every option, including production, is passed to setTestHost.
        HostManager.getInstance().setTestHost(change);
        PreferenceHelper.cleanAllData(val$activity);
        ToastUtils.makeText(val$activity, "即将杀死app，请重启", Toast.LENGTH_SHORT).show();
        // The same wipe and delayed restart as the jump-test editor. The restart work goes to
        // KillAndRestartRunnable after 2000 ms, leaving the toast on screen first.
        ThreadUtils.runInUIThreadDelay(new KillAndRestartRunnable(this), 2000L);
    }

    @Override
    public String changePageTitle() {
        return "切换服务器";
    }

    @Override
    public String showTitle() {
        return "当前服务器";
    }
}
