/*
 * Option in the server-switch list whose value is HostManager.DEV_HOST, labelled "开发域名服务器"
 * (development domain server), matching the label used in InformationEdit$10.defaultChange.
 */
package com.obraren.vipgift.main.temp;

import com.obraren.vipgift.business.net.HostManager;
import com.obraren.debugtools.model.subitem.ExpandItem;

class InformationEdit$10$4 extends ExpandItem<String> {
    final InformationEdit$10 this$0;

    InformationEdit$10$4(InformationEdit$10 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public String data() {
        return HostManager.DEV_HOST;
    }

    @Override
    public String showTitle() {
        return "开发域名服务器";
    }
}
