/*
 * Copy item for the debug panel whose title and value are fixed at construction and returned
 * unchanged. Note that the constructor takes the value first and the title second.
 */
package com.obraren.vipgift.main.temp;

import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;

final class FixedCopy implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {

    final String showTitle;
    final String defaultValue;

    FixedCopy(String defaultValue, String showTitle) {
        this.defaultValue = defaultValue;
        this.showTitle = showTitle;
    }

    @Override
    public String showTitle() {
        return showTitle;
    }

    @Override
    public String defaultValue() {
        return defaultValue;
    }
}
