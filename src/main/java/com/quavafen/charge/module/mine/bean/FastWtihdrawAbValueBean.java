/*
 * Plain data holder for two boolean flags and a package name, read and written through getters and
 * setters with no checks. Unset fields stay false or null, and @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.quavafen.charge.module.mine.bean;

import androidx.annotation.Keep;

@Keep
public class FastWtihdrawAbValueBean {

    private boolean isWithdraw;

    private boolean abValue;

    String packageName;

    public boolean isWithdraw() {
        return isWithdraw;
    }

    public void setWithdraw(boolean withdraw) {
        isWithdraw = withdraw;
    }

    public boolean isAbValue() {
        return abValue;
    }

    public void setAbValue(boolean abValue) {
        this.abValue = abValue;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
