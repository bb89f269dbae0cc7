package com.quavafen.charge.module.mine.dialog;

import androidx.fragment.app.Fragment;

/**
 * The tips laid over a withdraw reward video (the mine tab shows them as a window of its own).
 */
public class AdCoverTipsFragment extends Fragment {
}
