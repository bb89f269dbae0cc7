/*
 * A debug button that shows an empty dialog anchored to the bottom of the screen at full display
 * width.
 */
package com.obraren.vipgift.main.temp;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;

final class JumpTestDialogButton extends DebugModelItemButtonFac.MISettingButton {
    public JumpTestDialogButton(String nameAndTips) {
        super(nameAndTips);
    }

    @Override
    public void onClick(Context context) {
        new Dialog(context) {
            @Override
            public void show() {
                // Gravity and width are set after super.show(), once the dialog's window is on
                // screen.
                super.show();
                Window window = getWindow();
                window.setGravity(Gravity.BOTTOM);//可以是Gravity.TOP等
                WindowManager m = window.getWindowManager();
                Display d = m.getDefaultDisplay();//获取屏幕尺寸
                WindowManager.LayoutParams lp = window.getAttributes();
                // Width is the default display's width times 1.0, so the dialog spans the whole
                // screen; a factor of 0.8 on a 1080-pixel display would give 864.
                lp.width= (int) (d.getWidth()* 1.0);//设置Dialog宽度为屏幕的1.0
                // Changed layout params only take effect once they are written back to the window.
                window.setAttributes(lp);//设置生效
            }
        }.show();
    }

}
