/*
 * A DatePickerDialog reduced to year and month. Both constructors limit the selectable range to
 * run from a fixed start month through the current time, then hide the day column. On each date
 * change the title is rewritten as year and month, after the base class has handled the change.
 */
package com.obrinor.justgo.lib.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MonthPickerDialog extends DatePickerDialog {

    public MonthPickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
        setupMonthRange();
        // Hide datePicker day
        ViewGroup rootLayout = (ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0)).getChildAt(0);
        // Index 2 of the spinner row is taken as the day column, following the year, month, day
        // order of the platform spinner layout.
        rootLayout.getChildAt(2).setVisibility(View.GONE);
    }

    private void setupMonthRange() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = simpleDateFormat.parse("2016-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DatePicker datePicker = getDatePicker();
        // The minimum is the first day of the fixed start month at midnight; the maximum is the
        // moment the dialog is built.
        datePicker.setMinDate(date.getTime());
        datePicker.setMaxDate(new Date().getTime());
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        // The month is zero-based, so one is added for the title.
        setTitle(year + "年" + (month + 1) + "月");
    }

    /**
     * Same range setup and day hiding as the other constructor, with an explicit theme.
     */
    public MonthPickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, listener, year, monthOfYear, dayOfMonth);
        setupMonthRange();
        // Hide datePicker day
        ViewGroup rootLayout = (ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0)).getChildAt(0);
        rootLayout.getChildAt(2).setVisibility(View.GONE);
    }
}
