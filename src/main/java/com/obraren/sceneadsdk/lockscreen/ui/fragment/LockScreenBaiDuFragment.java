package com.obraren.sceneadsdk.lockscreen.ui.fragment;

/**
 * The information-flow lock screen page (not enabled in this build).
 */
public class LockScreenBaiDuFragment extends DmFragment {
}
