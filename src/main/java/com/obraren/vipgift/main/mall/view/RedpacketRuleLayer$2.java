/*
 * Listener whose delayed-click callback hides the RedpacketRuleLayer it holds; the layer attaches
 * it to its btn_close button.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.View;

import com.obraren.vipgift.business.view.DelayClickListener;

class RedpacketRuleLayer$2 extends DelayClickListener
{

    final RedpacketRuleLayer layer;

    @Override
    public void onDelayClick(View view)
    {
        layer.hide();
    }

    RedpacketRuleLayer$2(RedpacketRuleLayer layer)
    {
        super();
        this.layer = layer;
    }
}
