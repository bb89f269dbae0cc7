package com.obraren.vipgift.main.temp;

import android.app.Activity;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * The debug page that loads and shows an ad: the fixed position 851, or any position typed in.
 */
final class DebugCreateJumpAd {

    DebugModel getDebugModel(Activity activity) {
        return DebugModel.newDebugModel("广告测试")
                .appendItem(DebugModelItemButtonFac.getDebugModelItemButton(new DebugCreateJumpAd$1(this, "加载广告位851", activity)))
                .appendItem(DebugModelItemEditFac.getDebugModelItemEdit(new DebugCreateJumpAd$2(this, "", "加载任意广告位", "输入广告位ID", "广告位ID")));
    }
}
