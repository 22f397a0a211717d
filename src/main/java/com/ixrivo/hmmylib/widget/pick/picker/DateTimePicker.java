/*
 * Adds hour and minute wheels after the date wheels that the parent DatePicker builds in its own
 * addWheels. The time range and the preselected time sit in fields until show() calls addWheels,
 * so every setter must run before show(). The hour wheel covers startHour..endHour. Minutes are
 * limited only at the two boundary hours and refresh whenever the hour changes. On confirm the
 * listener gets zero-padded strings with the seconds fixed at "00".
 */
package com.ixrivo.hmmylib.widget.pick.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * 年月日 + 时分选择器，秒固定为"00"
 */
public class DateTimePicker extends DatePicker {

    /**
     * The time bounds are applied per hour: startMinute limits only startHour, and endMinute
     * limits only endHour.
     */
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    /**
     * The preselected time is stored here and applied only when the wheels are built; it stays
     * 0:00 if never set.
     */
    private int selectedHour, selectedMinute;
    private OnYearMonthDayTimePickListener listener;
    private NumberPicker hourWheel, minuteWheel;

    /**
     * @param timeMode 3：24小时制
     */
    public DateTimePicker(Activity activity, int timeMode) {
        super(activity, 0);
    }

    public void setDateRangeStart(int year, int month, int day) {
        // The date bounds are stored by the parent; this only delegates.
        setRangeStart(year, month, day);
    }

    public void setDateRangeEnd(int year, int month, int day) {
        setRangeEnd(year, month, day);
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        // The date part goes to the parent's single-date overload; the hour and minute wait for
        // addWheels.
        setSelectedItem(year, month, day);
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        super.addWheels(row);
        hourWheel = addWheel(row, 1, "时");
        minuteWheel = addWheel(row, 1, "分");
        // reset=true first puts the wheel on startHour; the next line then moves it to the
        // preselected hour.
        setRange(hourWheel, startHour, endHour, true);
        hourWheel.setValue(selectedHour);
        // A new NumberPicker has the range 0..0, so the maximum is widened first; otherwise
        // selectedMinute would be clamped to 0 before refreshMinute narrows the range.
        minuteWheel.setMaxValue(59);
        minuteWheel.setValue(selectedMinute);
        // reset=false keeps the preselected minute if it is still inside the range for the chosen
        // hour.
        refreshMinute(false);
        hourWheel.setOnValueChangedListener((p, o, n) -> refreshMinute(false));
    }

    private void refreshMinute(boolean reset) {
        int h = hourWheel.getValue();
        // Example: start 8:30 and end 18:15. Hour 8 gives 30..59, hour 18 gives 0..15, and hour 12
        // gives 0..59. A minute of 10 at hour 8 is clamped to 30.
        setRange(minuteWheel, h == startHour ? startMinute : 0, h == endHour ? endMinute : 59, reset);
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            // The parent's picked date is read as year, month and day at indexes 0, 1 and 2.
            String[] date = pickedDate();
            listener.onDateTimePicked(date[0], date[1], date[2],
                    twoDigits(hourWheel.getValue()), twoDigits(minuteWheel.getValue()), "00");
        }
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute, String second);
    }
}
