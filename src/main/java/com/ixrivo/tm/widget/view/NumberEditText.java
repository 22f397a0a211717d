/*
 * Is an EditText whose only input filter is a NumberInputFilter, set the same way by each
 * constructor.
 */
package com.ixrivo.tm.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixrivo.tm.widget.NumberInputFilter;

public class NumberEditText extends AppCompatEditText {

    public NumberEditText(Context context) {
        super(context);
        init();
    }


    public NumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        InputFilter filter = new NumberInputFilter();
        InputFilter[] filters = { filter };
        // setFilters replaces the whole filter array, so any filter set earlier, such as one from
        // android:maxLength, is dropped.
        setFilters(filters);
    }

}
