package com.obraren.sceneadsdk.lockscreen.ui.fragment;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

/**
 * A lock screen page that may take key presses first.
 */
public class DmFragment extends Fragment {

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
