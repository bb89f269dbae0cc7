package com.obraren.vipgift.main.temp;

import android.app.Activity;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;

/**
 * The debug page's information items: jump-test value, device id tail, token, channel, pversion,
 * upgrade version, notification permission, Baichuan session, today's steps and the server.
 */
final class InformationEdit {

    private InformationEdit() {
    }

    static DebugModel appendItems(DebugModel model, Activity activity) {
        return model.appendItem(DebugModelItemEditFac.getDebugModelItemEdit(new InformationEdit$1("", "跳转测试值", "修改测试值", "输入测试值（0为清除）", activity)))
                .appendItem(new DebugModelItemChangeFac().initializeItem(new InformationEdit$2()))
                .appendItem(new DebugModelItemEditFac().initializeItem(new InformationEdit$3()))
                .appendItem(new DebugModelItemEditFac().initializeItem(new InformationEdit$4()))
                .appendItem(new DebugModelItemEditFac().initializeItem(new InformationEdit$5()))
                .appendItem(new DebugModelItemEditFac().initializeItem(new InformationEdit$6()))
                .appendItem(new DebugModelItemSwitchFac().initializeItem(new InformationEdit$7()))
                .appendItem(DebugModelItemButtonFac.getDebugModelItemButton(new InformationEdit$8("清除阿里百川session")))
                .appendItem(new DebugModelItemEditFac().initializeItem(new InformationEdit$9()))
                .appendItem(serverSwitch(activity));
    }

    static DebugModelItem serverSwitch(Activity activity) {
        return new DebugModelItemChangeFac().initializeItem(new InformationEdit$10(activity));
    }
}
