/*
 * Debug chooser for a simulated device-id tail, held in AppConfigManager as two flags: open, and
 * mode. Three options (0, 1, 2) are offered, and picking one sets the flags. The summary reads the
 * same flags back, so mode true shows as odd and false as even.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.ExpandItem;
import com.obraren.vipgift.business.utils.AppConfigManager;

import java.util.ArrayList;
import java.util.List;

final class InformationEdit$2 implements DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer> {
    InformationEdit$2() {
    }

    @Override
    public String defaultChange() {
        // "未开启" (not enabled) when the open flag is false. Otherwise the mode flag picks "单数" for
        // true and "双数" for false, matching what cases 1 and 2 write.
        return AppConfigManager.getInstance().isOpenTestPhoneId() ?
                (AppConfigManager.getInstance().getModeTestPhoneId()) ? "单数" : "双数" : "未开启";
    }

    @Override
    public List<ExpandItem<Integer>> defaultValue() {
        List<ExpandItem<Integer>> items = new ArrayList<>();

        ExpandItem<Integer> item;

        item = new InformationEdit$2$1(this);
        items.add(item);

        item = new InformationEdit$2$2(this);
        items.add(item);

        item = new InformationEdit$2$3(this);
        items.add(item);

        return items;
    }

    @Override
    public void onChangeValue(Context context, ExpandItem<Integer> integerExpandItem) {
        // Case 0 clears only the open flag and leaves mode as it was; cases 1 and 2 always set
        // both. Any value other than 0, 1 or 2 changes nothing.
        switch (integerExpandItem.data()) {
            case 0: {
                AppConfigManager.getInstance().setOpenTestPhoneId(false);
            }
            break;

            case 1: {
                AppConfigManager.getInstance().setOpenTestPhoneId(true);
                AppConfigManager.getInstance().setModeTestPhoneId(true);
            }
            break;

            case 2: {
                AppConfigManager.getInstance().setOpenTestPhoneId(true);
                AppConfigManager.getInstance().setModeTestPhoneId(false);
            }
            break;

            default:
                break;
        }
    }

    @Override
    public String changePageTitle() {
        return "切换尾号";
    }

    @Override
    public String showTitle() {
        return "当前模拟设备id尾号";
    }
}
