/*
 * Option with value 0, labelled "关闭" (off); InformationEdit$2.onChangeValue turns it into clearing
 * the open flag.
 */
package com.obraren.vipgift.main.temp;

import com.obraren.debugtools.model.subitem.ExpandItem;

class InformationEdit$2$1 extends ExpandItem<Integer> {
    final InformationEdit$2 this$0;

    InformationEdit$2$1(InformationEdit$2 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public Integer data() {
        return 0;
    }

    @Override
    public String showTitle() {
        return "关闭";
    }
}
