/*
 * Debug-panel change item offering three modes for the Taobao simulation: close, install and
 * uninstall. defaultValue builds the option items, each holding a CamouflageData mode string. The
 * current choice is read from the property temp_camouflage_taobao through PropertiesManager, and
 * picking an item writes that item's mode back under the same key.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.ExpandItem;
import com.obraren.vipgift.business.utils.PropertiesManager;
import com.obraren.vipgift.main.temp.TempCamouflage.CamouflageData;

import java.util.ArrayList;
import java.util.List;

final class TaobaoCamouflageSwitch implements DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<CamouflageData> {

    @Override
    public String changePageTitle() {
        return "模拟淘宝安装";
    }

    @Override
    public String showTitle() {
        return "模拟淘宝安装";
    }

    @Override
    public String defaultChange() {
        // The default passed here equals the mode carried by TaobaoCamouflageClose, so it lines up
        // with the first option.
        return PropertiesManager.getInstance().getProperties("temp_camouflage_taobao", "temp_camouflage_close");
    }

    @Override
    public List<ExpandItem<CamouflageData>> defaultValue() {
        // A new list is built on each call. Each item holds this switch, and the order here is the
        // order the options are offered.
        List<ExpandItem<CamouflageData>> itemList = new ArrayList<>();
        itemList.add(new TaobaoCamouflageClose(this));
        itemList.add(new TaobaoCamouflageInstall(this));
        itemList.add(new TaobaoCamouflageUninstall(this));
        return itemList;
    }

    @Override
    public void onChangeValue(Context context, ExpandItem<CamouflageData> camouflageDataExpandItem) {
        PropertiesManager.getInstance().writeProperties("temp_camouflage_taobao", camouflageDataExpandItem.data().mode);
    }
}
