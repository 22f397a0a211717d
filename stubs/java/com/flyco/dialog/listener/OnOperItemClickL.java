// Stand-in for FlycoDialog's OnOperItemClickL (not served): a tap on a menu dialog row.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
