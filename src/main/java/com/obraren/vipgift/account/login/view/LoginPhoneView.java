/*
 * EditText that formats a phone number as it is typed into groups of 3, 4 and 4 characters with
 * spaces between them, e.g. 13812345678 shows as "138 1234 5678". getPhone returns the text with
 * the spaces removed. Each change rebuilds the formatted string, writes it back with setText and
 * places the cursor. setText calls onTextChanged again, and that second pass finds the text
 * already formatted and stops.
 */
package com.obraren.vipgift.account.login.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LoginPhoneView extends AppCompatEditText {

    // 用于格式化手机号码
    private final char CUT = ' ';

    public LoginPhoneView(Context context) {
        super(context);
    }

    public LoginPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Empty text needs no formatting, and the early return also keeps the last-character
        // lookup below in range.
        if (text == null || text.length() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Positions 3 and 8 hold the separators, so whatever sits there is kept; spaces
            // anywhere else are dropped.
            if (i == 3 || i == 8) {
                sb.append(text.charAt(i));
            } else if (text.charAt(i) != CUT) {
                sb.append(text.charAt(i));
            }
            // Typing "1381" gives sb "1381" at length 4; its last character is not a space, so a
            // space goes before it, giving "138 1".
            if (sb.length() == 4 || sb.length() == 9) {
                if (sb.charAt(sb.length() - 1) != CUT) {
                    sb.insert(sb.length() - 1, CUT);
                }
            }
        }
        // 原始输入字符串和格式化之后的不相同，需要重新计算光标位置
        if (!sb.toString().equals(text.toString())) {
            // start + 1 is the cursor after one typed character. For "1381" start is 3,
            // sb.charAt(3) is a space and lengthBefore is 0, so index becomes 5, just after "138
            // 1".
            int index = start + 1;
            if (sb.charAt(start) == CUT) {
                if (lengthBefore == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (lengthBefore == 1) {
                    index--;
                }

            }
            // The reformatted text re-enters onTextChanged, and that pass matches and takes the
            // else branch.
            this.setText(sb.toString());
            this.setSelection(index);
        } else {
            //原始字符串和格式化之后相同，那么直接判断最后一个是否是分隔字符
            CharSequence lastInput = text.subSequence(text.length() - 1, text.length());
            if (lastInput.toString().equals(String.valueOf(CUT))) {
                sb.deleteCharAt(text.subSequence(0, text.length() - 1).length());
                this.setText(sb.toString());
                this.setSelection(sb.length());
            }
        }
    }

    /**
     * 获取处理之后的电话号
     *
     * @return 电话号
     */
    public String getPhone() {
        String phone = getText().toString();
        if (phone == null || phone.isEmpty()) {
            return "";
        }
        // Stripping every separator turns "138 1234 5678" into "13812345678".
        return phone.replace(String.valueOf(CUT), "");
    }
}
