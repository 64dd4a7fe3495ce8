// Stand-in for the MonthPicker library's MonthPickerDialog: an AlertDialog holding a month
// NumberPicker (0-11) and a year NumberPicker, reporting the chosen month and year.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;

public class MonthPickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    private MonthPickerDialog(Builder b) {
        super(b.context);
        int minMonth = clamp(b.minMonth, 0, 11);
        int maxMonth = clamp(b.maxMonth, minMonth, 11);
        int minYear = b.minYear;
        int maxYear = Math.max(b.maxYear, minYear);

        NumberPicker monthPicker = new NumberPicker(b.context);
        String[] names = new DateFormatSymbols().getShortMonths();
        String[] shown = new String[maxMonth - minMonth + 1];
        System.arraycopy(names, minMonth, shown, 0, shown.length);
        monthPicker.setMinValue(minMonth);
        monthPicker.setMaxValue(maxMonth);
        monthPicker.setDisplayedValues(shown);
        monthPicker.setValue(clamp(b.activatedMonth, minMonth, maxMonth));

        NumberPicker yearPicker = new NumberPicker(b.context);
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(clamp(b.activatedYear, minYear, maxYear));

        final OnMonthChangedListener monthListener = b.monthChangedListener;
        final OnYearChangedListener yearListener = b.yearChangedListener;
        if (monthListener != null) {
            monthPicker.setOnValueChangedListener((p, oldVal, newVal) -> monthListener.onMonthChanged(newVal));
        }
        if (yearListener != null) {
            yearPicker.setOnValueChangedListener((p, oldVal, newVal) -> yearListener.onYearChanged(newVal));
        }

        LinearLayout layout = new LinearLayout(b.context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int gap = (int) (16 * b.context.getResources().getDisplayMetrics().density);
        lp.setMargins(gap, 0, gap, 0);
        layout.addView(monthPicker, lp);
        layout.addView(yearPicker, lp);
        setView(layout);

        if (b.title != null) setTitle(b.title);
        final OnDateSetListener dateSetListener = b.dateSetListener;
        setButton(BUTTON_POSITIVE, b.context.getString(android.R.string.ok), (DialogInterface d, int which) -> {
            // commit a value typed into a picker's text field before reading it
            monthPicker.clearFocus();
            yearPicker.clearFocus();
            if (dateSetListener != null) {
                dateSetListener.onDateSet(monthPicker.getValue(), yearPicker.getValue());
            }
        });
        setButton(BUTTON_NEGATIVE, b.context.getString(android.R.string.cancel), (DialogInterface d, int which) -> d.cancel());
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener dateSetListener;
        private int activatedYear;
        private int activatedMonth;
        private int minYear = 1900;
        private int maxYear = 2100;
        private int minMonth = 0;
        private int maxMonth = 11;
        private String title;
        private OnMonthChangedListener monthChangedListener;
        private OnYearChangedListener yearChangedListener;

        public Builder(Context context, OnDateSetListener listener, int activatedYear, int activatedMonth) {
            this.context = context;
            this.dateSetListener = listener;
            this.activatedYear = activatedYear;
            this.activatedMonth = activatedMonth;
        }

        public Builder setActivatedMonth(int month) {
            this.activatedMonth = month;
            return this;
        }

        public Builder setActivatedYear(int year) {
            this.activatedYear = year;
            return this;
        }

        public Builder setMinYear(int year) {
            this.minYear = year;
            return this;
        }

        public Builder setMaxYear(int year) {
            this.maxYear = year;
            return this;
        }

        public Builder setMinMonth(int month) {
            this.minMonth = month;
            return this;
        }

        /** Months (0-11) offered in the month picker, both ends included. */
        public Builder setMonthRange(int minMonth, int maxMonth) {
            this.minMonth = minMonth;
            this.maxMonth = maxMonth;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnMonthChangedListener(OnMonthChangedListener listener) {
            this.monthChangedListener = listener;
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener listener) {
            this.yearChangedListener = listener;
            return this;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(this);
        }
    }
}
