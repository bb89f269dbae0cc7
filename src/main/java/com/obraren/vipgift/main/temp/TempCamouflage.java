package com.obraren.vipgift.main.temp;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;

/**
 * The debug page of simulated installs: for Pinduoduo, Taobao and WeChat, whether the app acts as
 * if each one is installed, uninstalled or not simulated.
 */
final class TempCamouflage {

    private TempCamouflage() {
    }

    static DebugModel getDebugModel() {
        return DebugModel.newDebugModel("模拟安装")
                .appendItem(new DebugModelItemChangeFac().initializeItem(new PddCamouflageSwitch()))
                .appendItem(new DebugModelItemChangeFac().initializeItem(new TaobaoCamouflageSwitch()))
                .appendItem(new DebugModelItemChangeFac().initializeItem(new WeixinCamouflageSwitch()));
    }

    /**
     * One simulation mode, stored under the app's camouflage key.
     */
    static final class CamouflageData {

        final String mode;

        private CamouflageData(String mode) {
            this.mode = mode;
        }

        static CamouflageData newTempCamouflage(String mode) {
            return new CamouflageData(mode);
        }
    }
}
