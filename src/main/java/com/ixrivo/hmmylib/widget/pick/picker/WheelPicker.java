/*
 * A base class for wheel dialogs. Each show() builds a new view tree and a new Dialog: a
 * Cancel/Confirm bar, a divider, one horizontal row that the subclass fills through addWheels, and
 * a second divider. Confirm calls onSubmit before dismissing, so a subclass reads its wheel values
 * while the views still exist. The colour and gravity setters are read only while show() builds
 * the views, so later calls affect only the next show(). The static setRange and twoDigits helpers
 * serve the subclasses.
 */
package com.ixrivo.hmmylib.widget.pick.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 滚轮选择器的底座：一个对话框，顶部“取消/确定”，下面一排NumberPicker
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private int gravity = Gravity.BOTTOM;
    private int topLineColor = 0xFFE6E6E6;
    private int labelTextColor = 0xFF333333;
    private int dividerColor = 0xFFE6E6E6;
    /**
     * Assigned inside show() before dialog.show(), so the button lambdas that read it on click
     * always find it set.
     */
    private Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 按钮栏下方分隔线的颜色
     */
    public void setTopLineColor(int color) {
        this.topLineColor = color;
    }

    /**
     * 滚轮后“年/月/日”等单位文字的颜色
     */
    public void setLabelTextColor(int color) {
        this.labelTextColor = color;
    }

    /**
     * 滚轮区域下方分隔线的颜色
     */
    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    /**
     * 在一排中加入滚轮
     */
    protected abstract void addWheels(LinearLayout row);

    /**
     * 点击“确定”
     */
    protected abstract void onSubmit();

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.addView(button("取消", 0xFF999999, v -> dialog.dismiss()));
        // A zero-width spacer with weight 1 takes the free width and pushes Cancel and Confirm to
        // opposite edges.
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(button("确定", 0xFF2E9B5B, v -> {
            // Runs before dismiss so onSubmit can still read the live wheels.
            onSubmit();
            dialog.dismiss();
        }));
        root.addView(bar);
        root.addView(line(topLineColor));

        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        // The subclass adds its wheels here, with weights from addWheel, and the row centres them.
        addWheels(row);
        root.addView(row);
        root.addView(line(dividerColor));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // getWindow can return null, in which case the default position and size are kept.
        if (window != null) {
            window.setGravity(gravity);
            // Full screen width, with the height wrapped to the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * 新建一个滚轮（不循环）放进row，label不为空时其后跟单位文字
     */
    protected NumberPicker addWheel(LinearLayout row, float weight, String label) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setWrapSelectorWheel(false);
        // Blocks focus on the NumberPicker's inner text field, so tapping a value does not open
        // the soft keyboard.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Width 0 plus a weight makes the wheels share the row width in proportion to their
        // weights.
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        if (label != null) {
            TextView tv = new TextView(activity);
            tv.setText(label);
            tv.setTextColor(labelTextColor);
            row.addView(tv);
        }
        return wheel;
    }

    private TextView button(String text, int color, View.OnClickListener l) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 12 dp converted to pixels with the activity's display density.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(l);
        return tv;
    }

    private View line(int color) {
        View v = new View(activity);
        v.setBackgroundColor(color);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return v;
    }

    /**
     * 设置取值范围，reset为true时选中最小值，否则尽量保持原值
     */
    static void setRange(NumberPicker wheel, int min, int max, boolean reset) {
        // The current value is captured before the range changes, so it can be restored when it
        // still fits.
        int value = reset ? min : wheel.getValue();
        // An inverted range collapses to a single value: min 30 with max 10 becomes 30..30.
        max = Math.max(min, max);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // Clamps the kept value into the new range: value 10 in 30..59 becomes 30, and 45 stays
        // 45.
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    static String twoDigits(int value) {
        // Pads to two digits: 7 gives "07" and 12 gives "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
