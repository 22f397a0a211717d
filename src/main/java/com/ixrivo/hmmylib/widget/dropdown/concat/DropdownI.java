/*
 * Callback contracts for dropdown columns: one for a linked two-list column, fired on left and
 * right picks, and one that hands an inflated custom layout to the page.
 */
package com.ixrivo.hmmylib.widget.dropdown.concat;

import android.view.View;

import com.ixrivo.hmmylib.widget.dropdown.pojo.DropdownItemObject;

/**
 * 下拉菜单的回调
 */
public interface DropdownI {

    /**
     * 两列联动：左列选中、右列选中
     */
    interface DoubleRow {
        void onDoubleSingleChanged(DropdownItemObject object);

        void onDoubleChanged(DropdownItemObject object);
    }

    /**
     * 自定义内容：布局加载后交给页面取控件
     */
    interface RandomView {
        void onRandom(View dropView);
    }
}
