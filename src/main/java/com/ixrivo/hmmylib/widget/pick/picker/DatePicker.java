/*
 * Date picker on WheelPicker with year, month and day wheels; in year-month mode the day wheel is
 * hidden. Each year or month change recomputes the month range from the start and end bounds. It
 * also recomputes the day range from those bounds and the month's real length, passing the reset
 * flag along. Submit reads all three wheels and calls whichever listeners are set.
 */
package com.ixrivo.hmmylib.widget.pick.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年月日（mode 0）或年月（mode 1）选择器，月、日随所选年、月限制在起止范围内；选出的月、日为两位数字
 */
public class DatePicker extends WheelPicker {

    private int startYear = 2000, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private boolean resetWhileWheel = true;
    private final boolean yearMonthOnly;
    private OnYearMonthDayPickListener listener;
    private OnYearMonthPickListener yearMonthListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    /**
     * @param mode 0：年月日，1：年月
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        yearMonthOnly = mode == 1;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setRangeEnd(int year, int month) {
        endYear = year;
        endMonth = month;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /**
     * 为true时换年、换月后后面的滚轮回到第一项
     */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.yearMonthListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        yearWheel = addWheel(row, 1.3f, "年");
        monthWheel = addWheel(row, 1, "月");
        dayWheel = addWheel(row, 1, "日");
        if (yearMonthOnly) {
            dayWheel.setVisibility(View.GONE);
            row.getChildAt(row.getChildCount() - 1).setVisibility(View.GONE);
        }
        setRange(yearWheel, startYear, endYear, true);
        yearWheel.setValue(selectedYear);
        // Months and days get wide temporary maxima, so the preset values can be applied before
        // refreshMonthDay narrows the ranges.
        monthWheel.setMaxValue(12);
        monthWheel.setValue(selectedMonth);
        dayWheel.setMaxValue(31);
        dayWheel.setValue(selectedDay);
        refreshMonthDay(false);
        NumberPicker.OnValueChangeListener onChange = (p, o, n) -> refreshMonthDay(resetWhileWheel);
        yearWheel.setOnValueChangedListener(onChange);
        monthWheel.setOnValueChangedListener(onChange);
    }

    private void refreshMonthDay(boolean reset) {
        int y = yearWheel.getValue();
        // Months start at startMonth only in the start year and stop at endMonth only in the end
        // year. For a range from 2000-03 to 2050-12, year 2000 gives 3..12 and year 2001 gives
        // 1..12.
        setRange(monthWheel, y == startYear ? startMonth : 1, y == endYear ? endMonth : 12, reset);
        int m = monthWheel.getValue();
        Calendar c = Calendar.getInstance();
        // clear wipes the current time, so the date set next is exact and getActualMaximum
        // measures that month.
        c.clear();
        // Calendar months are 0-based, hence m - 1; for example, y 2024 and m 2 give a maximum of
        // 29 days.
        c.set(y, m - 1, 1);
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Day bounds tighten only in the start or end month. endDay is capped at the month's
        // length, so an end day of 31 in a 30-day month gives 30.
        setRange(dayWheel, y == startYear && m == startMonth ? startDay : 1,
                y == endYear && m == endMonth ? Math.min(endDay, maxDay) : maxDay, reset);
    }

    @Override
    protected void onSubmit() {
        // Both listeners fire when both are set. The day wheel is read even in year-month mode,
        // and only the three-value listener receives it.
        String[] date = pickedDate();
        if (listener != null) {
            listener.onDatePicked(date[0], date[1], date[2]);
        }
        if (yearMonthListener != null) {
            yearMonthListener.onDatePicked(date[0], date[1]);
        }
    }

    /**
     * 选中的年、月、日
     */
    String[] pickedDate() {
        return new String[]{String.valueOf(yearWheel.getValue()),
                twoDigits(monthWheel.getValue()), twoDigits(dayWheel.getValue())};
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }
}
