package com.obraren.vipgift.account.login;

import android.graphics.Rect;
import android.view.View;

/**
 * 键盘弹出后窗口可见区域变小：把主布局上移到可见区域内，键盘收起后还原
 */
class DecorLayoutChangeListener implements View.OnLayoutChangeListener {

    private final View mLayoutMainView;

    DecorLayoutChangeListener(LoginActivity activity) {
        mLayoutMainView = activity.mLayoutMainView;
    }

    DecorLayoutChangeListener(BindPhoneActivity activity) {
        mLayoutMainView = activity.mLayoutMainView;
    }

    @Override
    public void onLayoutChange(View decor, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        mLayoutMainView.setTranslationY(Math.min(0, visible.bottom - mLayoutMainView.getBottom()));
    }

    /**
     * 可见区域比窗口矮四分之一以上，即键盘弹出
     */
    static boolean isKeyboardVisible(View decor) {
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        return decor.getHeight() - visible.bottom > decor.getHeight() / 4;
    }
}
