/*
 * Option with value 2, labelled "双数" (even); InformationEdit$2.onChangeValue turns it into open
 * true and mode false.
 */
package com.obraren.vipgift.main.temp;

import com.obraren.debugtools.model.subitem.ExpandItem;

class InformationEdit$2$3 extends ExpandItem<Integer> {
    final InformationEdit$2 this$0;

    InformationEdit$2$3(InformationEdit$2 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public Integer data() {
        return 2;
    }

    @Override
    public String showTitle() {
        return "双数";
    }
}
