/*
 * Reflection-based view injection for dropdown pages.
 */
package com.ixrivo.hmmylib.widget.dropdown.ion;

import android.view.View;

import com.ixrivo.hmmylib.widget.dropdown.view.DropdownColumnView;

import java.lang.reflect.Field;

public class ViewUtils {

    /**
     * 给 fragment 中带 @ViewInject 的字段赋上 root 里对应 id 的控件，下拉列都挂上遮罩
     */
    public static void injectFragmentViews(Object fragment, View root, View mask) {
        // Only fields declared on the fragment's own class are scanned; inherited fields are not.
        for (Field field : fragment.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject == null) {
                continue;
            }
            // If the id is not under root, the lookup returns null and the field is set to null.
            View view = root.findViewById(inject.value());
            if (view instanceof DropdownColumnView) {
                ((DropdownColumnView) view).setMask(mask);
            }
            try {
                // Needed to write private fields. An access failure is rethrown unchecked, so a
                // wrong setup fails at once.
                field.setAccessible(true);
                field.set(fragment, view);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
