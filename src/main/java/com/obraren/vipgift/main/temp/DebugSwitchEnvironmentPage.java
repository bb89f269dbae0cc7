package com.obraren.vipgift.main.temp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.debugtools.DebugToolsActivity;
import com.obraren.debugtools.model.DebugModel;

/**
 * The server switch page, opened in test mode from the mine tab's hidden title.
 */
@Route(path = "/debug/switchEnvironment")
public class DebugSwitchEnvironmentPage extends DebugToolsActivity {

    @Override
    protected DebugModel debugModel() {
        return DebugModel.newDebugModel("切换环境").appendItem(InformationEdit.serverSwitch(this));
    }
}
