/*
 * Shows a bottom sheet with three wheels for year, month and day, and builds a yyyy-MM-dd string
 * from the selected positions. The year wheel lists the 81 years from eighty years back up to the
 * current year, and yearIndex stores how many years back the selection is rather than the wheel
 * position. Changing the year or month rebuilds the day wheel for that month's length and resets
 * the day to the first. getData reads the three index fields, so it returns whatever the wheel
 * listeners last stored, and onlyYear hides the month and day wheels.
 */
package com.obdenex.record.diy.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obdenex.record.diy.R;
import com.obdenex.record.diy.util.DateUtil;

/**
 * 通常的时间选择
 */
public class TimePickerDialog extends BottomSheetDialog implements View.OnClickListener {


    private WheelView yWheel;

    private WheelView monthWheel;

    private WheelView dayWheel;


    private TextView titleTv;

    private OnTimeSelect onTimeSelect;


    /**
     * Year read once at construction; every year calculation subtracts yearIndex from it.
     */
    private int currentYear;

    /**
     * Number of years back from currentYear, not the wheel position; monthIndex and dayIndex are
     * zero-based wheel positions.
     */
    private int yearIndex;
    private int dayIndex;
    private int monthIndex;


    public TimePickerDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_time_picker);
        currentYear = DateUtil.getYearOrMonth(true);

        int currentMonth = DateUtil.getYearOrMonth(false);


        yWheel = findViewById(R.id.wheel1);
        monthWheel = findViewById(R.id.wheel2);
        dayWheel = findViewById(R.id.wheel3);

        titleTv = findViewById(R.id.title);


        yWheel.setCyclic(false);

        int currentYear = DateUtil.getYearOrMonth(true);

        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(currentYear - 80, currentYear);

        // Matches wheel position 60 below: 80 - 60 = 20, so the initial selection is twenty years
        // back.
        yearIndex = 20;


        yWheel.setCurrentItem(60);
        yWheel.setAdapter(yearAdapter); // 设置"年"的显示数据
        yWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // 列表从 currentYear - 80 开始，yearIndex 记录距今的年数
                yearIndex = 80 - index;
                updateDayData();

                setData();
            }
        });

        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setCurrentItem(currentMonth - 1);
        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                monthIndex = index;
                updateDayData();
                setData();
            }
        });

        // The day count comes from the current month, so the first day wheel fits the month shown
        // on the month wheel.
        dayWheel.setAdapter(new NumericWheelAdapter(1, getPerMonthMaxDays(currentYear, currentMonth)));
        dayWheel.setCurrentItem(DateUtil.getDay() - 1);
        dayWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                dayIndex = index;

                setData();

            }
        });

        // Indices start at today's month and day, matching the wheel positions set above, so
        // getData returns a full date before any scrolling.
        dayIndex = DateUtil.getDay() - 1;
        monthIndex = currentMonth - 1;


    }


    private void setData() {


    }

    /**
     * 获取每个月的最大天数
     */
    private int getPerMonthMaxDays(int year, int month) {

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 10:
            case 12:
            case 7:
            case 8:
                return 31;
            case 2:
                // Gregorian rule: a year divisible by 4 but not by 100 gives 29, 1900 is divisible
                // by 100 but not 400 so gives 28, and 2000 is divisible by 400 so gives 29.
                boolean isrun = year % 4 == 0 && year % 100 != 0 ||
                        year % 400 == 0;
                return isrun ? 29 : 28;
            default:
                return 30;
        }
    }


    private void updateDayData() {

        // Resets the day selection to the first of the month, so a day such as the 31st never
        // survives a switch to a shorter month.
        dayIndex = 0;
        // Uses the yearIndex and monthIndex already stored by the calling listener, which is why
        // each listener updates its field before calling this.
        NumericWheelAdapter dayAdapter =
                new NumericWheelAdapter(1, getPerMonthMaxDays(currentYear - yearIndex,
                        monthIndex + 1));

        dayWheel.setCurrentItem(0);
        dayWheel.setAdapter(dayAdapter); // 设置"日"的显示数据

    }

    public String getData() {

        // Turns stored indices back into a date: yearIndex 3, monthIndex 1 and dayIndex 8 give the
        // year three back from currentYear followed by -02-09.
        int year = currentYear - yearIndex;
        int month = monthIndex + 1;
        int day = dayIndex + 1;

        String birthDay =
                year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);


        Log.i("aaa", "选择的日期 " + birthDay);
        return birthDay;

    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    //只获取年份
    public void onlyYear() {

        // Hidden wheels keep their last indices, so getData still returns a full date and the year
        // is the part before the first hyphen.
        monthWheel.setVisibility(View.GONE);
        dayWheel.setVisibility(View.GONE);
        titleTv.setText("选择年份");


    }


    public void setOnTimeSelect(OnTimeSelect onTimeSelect) {
        this.onTimeSelect = onTimeSelect;
    }


    public interface OnTimeSelect {
        public void onQuery(String time);
    }

}
