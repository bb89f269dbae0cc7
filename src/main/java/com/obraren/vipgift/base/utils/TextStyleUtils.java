package com.obraren.vipgift.base.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.obraren.vipgift.main.R;

/**
 * 文字样式：字重、伪粗体、删除线
 */
public class TextStyleUtils {

    public static void setTextRegular(TextView textView) {
        setTextBold(textView, Typeface.NORMAL);
    }

    /**
     * 数字用的 DIN Alternate 粗体
     */
    public static void setTextAlternateFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(ResourcesCompat.getFont(textView.getContext(), R.font.din_alternate_bold));
        }
    }

    public static void setTextMedium(TextView textView) {
        setFakeBoldText(textView);
    }

    public static void setTextSemibold(TextView textView) {
        setTextBold(textView, Typeface.BOLD);
    }

    public static void setTextBold(TextView textView, int style) {
        if (textView != null) {
            textView.setTypeface(Typeface.create(textView.getTypeface(), style));
        }
    }

    public static void clearBold(TextView textView) {
        setTextRegular(textView);
        clearFakeBoldText(textView);
    }

    public static void setFakeBoldText(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(true);
            textView.invalidate();
        }
    }

    public static void clearFakeBoldText(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(false);
            textView.invalidate();
        }
    }

    /**
     * 原价样式：删除线
     */
    public static void setUnderline(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * 数字字体
     */
    public static void setTextFont(TextView textView) {
        setTextBold(textView, Typeface.BOLD);
    }
}
