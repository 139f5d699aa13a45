/*
 * Pops up a date picker that starts at today's date, reports the first date the user changes to,
 * and then closes itself. The caller shows it with the inherited PopupWindow methods. The listener
 * receives the year, a zero-based month and the day of the month. Calendar and DatePicker both
 * count months from 0, so March arrives as 2.
 */
package com.example.mutapp.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.example.mutapp.R;

import java.util.Calendar;

public class DatePickerPopupWindow extends PopupWindow {
    private OnDialogListener listener;

    public interface OnDialogListener {
        public void onDateChange(int year, int monthOfYear, int dayOfMonth);
    }

    public DatePickerPopupWindow(Context context, OnDialogListener listener) {
        super(context);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.date_picker_popwindow, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        DatePicker dp = (DatePicker) view.findViewById(R.id.date_dp);
        dp.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        Calendar cal = Calendar.getInstance();
        // Any change fires the callback and then dismisses, so each showing reports at most one
        // date.
        dp.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        DatePickerPopupWindow.this.listener.onDateChange(year, monthOfYear, dayOfMonth);
                        DatePickerPopupWindow.this.dismiss();
                    }
                });
    }
}
