/*
 * Option in the server-switch list whose value is the production address from ProductConfig,
 * labelled "正式域名服务器" (production domain server).
 */
package com.obraren.vipgift.main.temp;

import com.obraren.debugtools.model.subitem.ExpandItem;

import unnamed.ProductConfig;

class InformationEdit$10$1 extends ExpandItem<String> {
    final InformationEdit$10 this$0;

    InformationEdit$10$1(InformationEdit$10 this$0) {
        this.this$0 = this$0;
    }


    @Override
    public String data() {
        return ProductConfig.NORMAL_DATA_SERVER_ADDRESS;
    }

    @Override
    public String showTitle() {
        return "正式域名服务器";
    }
}
