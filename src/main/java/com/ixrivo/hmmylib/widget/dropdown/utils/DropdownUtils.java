/*
 * Static tracker of the one expanded dropdown column. show collapses any other open column before
 * expanding the given one, hide collapses it, and a tap on the mask calls hide. The state is
 * shared process-wide, so initFragment clears it when a new page sets up its menus.
 */
package com.ixrivo.hmmylib.widget.dropdown.utils;

import android.content.Context;
import android.view.View;

import com.ixrivo.hmmylib.widget.dropdown.view.DropdownColumnView;

/**
 * 当前页面的下拉菜单：同一时间最多展开一列，点遮罩收起
 */
public class DropdownUtils {

    private static DropdownColumnView current;

    public static void initFragment(Context context, Object fragment, View root, View mask) {
        current = null;
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * 展开 column，先收起正在展开的另一列
     */
    public static void show(DropdownColumnView column) {
        if (current != null && current != column) {
            current.collapse();
        }
        current = column;
        column.expand();
    }

    public static void hide() {
        if (current != null) {
            current.collapse();
            current = null;
        }
    }

    public static boolean isShowing(DropdownColumnView column) {
        return current == column;
    }
}
