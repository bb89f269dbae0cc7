/*
 * A minimal LayoutBaseFragment subclass: it returns 0 as its layout id, does nothing on first init
 * and never consumes the back press.
 */
package com.obraren.vipgift.main.classify;

import com.obraren.vipgift.business.fragment.LayoutBaseFragment;

public class ClassifyBaseFragment extends LayoutBaseFragment  {


    @Override
    protected int layoutResID() {
        return 0;
    }

    @Override
    public void firstInit() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
