/*
 * Rejects any edit that would leave the field not matching digits with an optional point and up to
 * two decimals.
 */
package com.ixrivo.tm.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：只能输入数字和一个小数点，小数点后最多两位，不能以小数点开头
 */
public class NumberInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d+(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            // Returning the replaced span keeps the old text, so typing 3 after 1.25 gives 1.253
            // and is refused.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
