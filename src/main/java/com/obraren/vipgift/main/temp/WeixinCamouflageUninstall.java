/*
 * One choice in the option list of WeixinCamouflageSwitch. Its data carries the mode string
 * temp_camouflage_uninstall, which the switch stores under its property key when this item is
 * picked.
 */
package com.obraren.vipgift.main.temp;

import com.obraren.debugtools.model.subitem.ExpandItem;
import com.obraren.vipgift.main.temp.TempCamouflage.CamouflageData;

class WeixinCamouflageUninstall extends ExpandItem<CamouflageData> {

    final WeixinCamouflageSwitch weixinSwitch;

    WeixinCamouflageUninstall(WeixinCamouflageSwitch weixinSwitch) {
        this.weixinSwitch = weixinSwitch;
    }

    @Override
    public CamouflageData data() {
        return CamouflageData.newTempCamouflage("temp_camouflage_uninstall");
    }

    @Override
    public String showTitle() {
        return "模拟未安装";
    }
}
