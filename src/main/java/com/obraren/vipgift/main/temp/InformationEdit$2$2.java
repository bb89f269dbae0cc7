/*
 * Option with value 1, labelled "单数" (odd); InformationEdit$2.onChangeValue turns it into open
 * true and mode true.
 */
package com.obraren.vipgift.main.temp;

import com.obraren.debugtools.model.subitem.ExpandItem;

class InformationEdit$2$2 extends ExpandItem<Integer> {
    final InformationEdit$2 this$0;

    InformationEdit$2$2(InformationEdit$2 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public Integer data() {
        return 1;
    }

    @Override
    public String showTitle() {
        return "单数";
    }
}
