/*
 * Shows a year-and-month picker dialog built on a DatePicker whose day column is hidden, and
 * reports the choice as a year-month string. create() only constructs the dialog. The layout is
 * inflated and setup() runs in onCreate, so the views, the public buttons and selectedDate exist
 * only after the first show. setup() limits the range, hides the day spinner, tints the dividers
 * and wires the buttons. The date-change callback then keeps the title and selectedDate in step
 * with the picker, and confirm hands selectedDate to the registered listener.
 */
package com.obrinor.justgo.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateSelectorDialog extends Dialog {

    /**
     * Kept for inflating the layout in onCreate, which runs later than the constructor.
     */
    private Context context;

    private DatePicker datePicker;

    public Button cancelButton;

    public Button confirmButton;

    private TextView titleView;

    private View contentView;

    private OnDateSelectedListener listener;

    /**
     * Year followed by a two-digit month, e.g. year Y with monthOfYear 2 gives Y followed by "03";
     * stays null until setup() runs.
     */
    private String selectedDate;

    private DateSelectorDialog(@NonNull Context context) {
        super(context, R.style.style_no_title);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_date_selector, null);
        setContentView(contentView);
        // 设置window属性
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 获取屏幕宽度
        int width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        // The dialog is 80% of the display width, e.g. a 1080 px display gives 864 px.
        lp.width = (int) (width * 0.8f);
        dialogWindow.setAttributes(lp);
        setup();
    }

    public static DateSelectorDialog create(Context context) {
        return new DateSelectorDialog(context);
    }

    private void setup() {
        datePicker = (DatePicker) contentView.findViewById(R.id.dp_date_selector);
        cancelButton = (Button) contentView.findViewById(R.id.btn_date_selector_cancel);
        confirmButton = (Button) contentView.findViewById(R.id.btn_date_selector_comfirm);
        titleView = (TextView) contentView.findViewById(R.id.title_dialog);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // 设置用户可选择的时间范围，从去年一月到当前月份
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        Date dateNow = new Date((System.currentTimeMillis()));
        // The earliest selectable day is the first of January of the previous year, because the
        // year minus one plus "-01" parses as that year's first month.
        datePicker.setMinDate(parseMonth(cal.get(Calendar.YEAR) - 1 + "-01").getTime());
        // Today is formatted with the day included, but parseMonth uses "yyyy-MM" and
        // DateFormat.parse ignores trailing text, so the maximum is the start of the current month
        // rather than today.
        datePicker.setMaxDate(parseMonth(sdf2.format(dateNow)).getTime());

        // 隐藏DatePicker中的日控件
        ViewGroup rootLayout = (ViewGroup) datePicker.getChildAt(0);
        // Walks the spinner layout and hides the day spinner, found by its platform id, else the
        // third spinner. Another picker layout would break these casts or hide the wrong column.
        ViewGroup headerLayout = (ViewGroup) rootLayout.getChildAt(0);
        View daySpinner = headerLayout.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        (daySpinner != null ? daySpinner : headerLayout.getChildAt(2)).setVisibility(View.GONE);

        // 初始化指定日期
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, 0, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so one is added both for the title and for
                // selectedDate.
                titleView.setText(year + "年" + (monthOfYear + 1) + "月");
                // Month indexes below 9 (January to September) need a leading zero to keep the
                // month at two digits.
                if (monthOfYear < 9) {
                    selectedDate = year + "0" + (monthOfYear + 1);
                } else {
                    selectedDate = "" + year + (monthOfYear + 1);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever selectedDate last held and does not dismiss the dialog; nothing
                // is sent while no listener is registered.
                if (listener != null) listener.onDateSelected(selectedDate);
            }
        });

        // onDateChanged fires only on later changes, so the title and selectedDate are filled from
        // the picker's initial state here with the same formatting.
        titleView.setText(datePicker.getYear() + "年" + (datePicker.getMonth() + 1) + "月");
        if (datePicker.getMonth() < 9) {
            selectedDate = datePicker.getYear() + "0" + (datePicker.getMonth() + 1);
        } else {
            selectedDate = "" + datePicker.getYear() + (datePicker.getMonth() + 1);
        }
        // Runs after the day spinner is hidden; every spinner in the row is tinted, the hidden one
        // included.
        tintNumberPickers(datePicker);
    }

    /**
     * Parses a "yyyy-MM" prefix into the first day of that month at midnight; a string that fails
     * to parse is logged and null is returned.
     */
    private Date parseMonth(String yearMonth) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = simpleDateFormat.parse(yearMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * The listener is read at click time, so it may be set before or after the dialog is shown.
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    // 通过反射改变选择器的分割线颜色
    private void tintNumberPickers(DatePicker picker) {
        int pickerColor = Color.parseColor("#00BCD4");

        // Assumes the picker's first child holds a row whose children are all NumberPicker
        // spinners.
        LinearLayout llFirst = (LinearLayout) picker.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker child = (NumberPicker) mSpinners.getChildAt(i);
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                // The divider is a private NumberPicker field found by name; if no field has that
                // name, the loop ends with no change and the default divider stays.
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(child, new ColorDrawable(pickerColor));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Only the first field with a matching name is set for each spinner.
                    break;
                }
            }
        }
    }

    /**
     * Receives the year-month string held in selectedDate when confirm is pressed.
     */
    public interface OnDateSelectedListener {

        void onDateSelected(String datetime);
    }
}
