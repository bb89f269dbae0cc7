/*
 * One choice in the option list of PddCamouflageSwitch. Its data carries the mode string
 * temp_camouflage_install, which the switch stores under its property key when this item is
 * picked.
 */
package com.obraren.vipgift.main.temp;

import com.obraren.debugtools.model.subitem.ExpandItem;
import com.obraren.vipgift.main.temp.TempCamouflage.CamouflageData;

class PddCamouflageInstall extends ExpandItem<CamouflageData> {

    final PddCamouflageSwitch pddSwitch;

    PddCamouflageInstall(PddCamouflageSwitch pddSwitch) {
        this.pddSwitch = pddSwitch;
    }

    @Override
    public CamouflageData data() {
        return CamouflageData.newTempCamouflage("temp_camouflage_install");
    }

    @Override
    public String showTitle() {
        return "模拟安装";
    }
}
