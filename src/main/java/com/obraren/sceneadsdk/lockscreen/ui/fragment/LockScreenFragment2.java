package com.obraren.sceneadsdk.lockscreen.ui.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Date;

/**
 * The lock screen page: the time and date.
 */
public class LockScreenFragment2 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView clock = new TextView(inflater.getContext());
        clock.setGravity(Gravity.CENTER);
        clock.setTextSize(40);
        Date now = new Date();
        clock.setText(DateFormat.format("HH:mm", now) + "\n" + DateFormat.format("M月d日 EEEE", now));
        return clock;
    }
}
