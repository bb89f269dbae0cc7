package com.quavafen.charge.module.dialog.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavafen.charge.R;

/**
 * The days signed so far.
 */
public class SignView extends TextView {

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(SignInBean info, String enter) {
        setText(getContext().getString(R.string.charge_sign_days, info.getSignCount()));
    }
}
