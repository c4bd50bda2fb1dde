/*
 * Runs a screen where the user picks a birth date and enters a name, then starts SmActivity with
 * both values. The year, month and day labels each open one wheel date picker. The picker starts
 * on the date the labels show and writes the chosen date back as text. The calculate button joins
 * the three labels into one string, passes it with the name as extras, and then shows an ad. init
 * also loads ads and puts a banner into banner_container. Every view lookup goes through the
 * lazily created findCachedView map.
 */
package com.obdenex.record.diy.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obdenex.record.diy.R;
import com.obdenex.record.diy.ViewIds;
import com.obdenex.record.diy.ad.BaseLifeActivity;
import com.obdenex.record.diy.util.DateUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class LifeCalculationctivity extends BaseLifeActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lc;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LifeCalculationctivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).setTitle("生命计算器器");
        // All three labels open the same picker, so tapping any one of them edits the whole date.
        findCachedView(ViewIds.tv_year).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LifeCalculationctivity.this.showDatePicker();
            }
        });
        findCachedView(ViewIds.tv_mouth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LifeCalculationctivity.this.showDatePicker();
            }
        });
        findCachedView(ViewIds.tv_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LifeCalculationctivity.this.showDatePicker();
            }
        });
        findCachedView(ViewIds.btn_calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView yearView = (TextView) LifeCalculationctivity.this.findCachedView(ViewIds.tv_year);
                TextView monthView = (TextView) LifeCalculationctivity.this.findCachedView(ViewIds.tv_mouth);
                TextView dayView = (TextView) LifeCalculationctivity.this.findCachedView(ViewIds.tv_day);
                // The label text is joined as shown, with no parsing or check. For example, labels
                // 1990, 01 and 01 give "1990-01-01".
                String time = new StringBuilder().append(yearView.getText()).append('-')
                        .append(monthView.getText()).append('-').append(dayView.getText()).toString();
                EditText nameEdit = (EditText) LifeCalculationctivity.this.findCachedView(ViewIds.et_nc);
                Pair[] extras = new Pair[]{TuplesKt.to("time", time), TuplesKt.to("name", nameEdit.getText().toString())};
                // Anko puts each Pair into the Intent as an extra, keyed "time" and "name".
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(LifeCalculationctivity.this, SmActivity.class, extras);
                // The ad is shown right after the start call, and this screen is not finished, so
                // it stays under SmActivity.
                LifeCalculationctivity.this.showAd();
            }
        });
        loadAd();
        showBannerAd((FrameLayout) findCachedView(ViewIds.banner_container));
    }

    // Picks a birth date between 1911-01-01 and today, starting from the date currently shown.
    private final void showDatePicker() {
        // shown is the wheel's starting position, start is the lower bound and today is the upper
        // bound. Their time-of-day fields keep the values from getInstance.
        Calendar shown = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January.
        start.set(1911, 0, 1);
        // The DateUtils values are turned into text and parsed as integers, and the month is
        // lowered by one for Calendar. If the month parses as 3, the bound is set to month 2,
        // which is March.
        today.set(Integer.parseInt(DateUtils.getCurrentYear().toString()), Integer.parseInt(DateUtils.getCurrentMonth().toString()) - 1, Integer.parseInt(DateUtils.getCurrentDay().toString()));
        TextView yearView = (TextView) findCachedView(ViewIds.tv_year);
        // The labels must hold plain integers (the layout starts at 1990-01-01). Empty or non-numeric text
        // makes parseInt throw NumberFormatException.
        int year = Integer.parseInt(yearView.getText().toString());
        TextView monthView = (TextView) findCachedView(ViewIds.tv_mouth);
        // A label of "01" parses to 1 and becomes 0, which is January.
        int month = Integer.parseInt(monthView.getText().toString()) - 1;
        TextView dayView = (TextView) findCachedView(ViewIds.tv_day);
        shown.set(year, month, Integer.parseInt(dayView.getText().toString()));
        // The callback writes the date with the patterns "yyyy", "MM" and "dd". The month and day
        // therefore come back as two digits, such as "03", and parseInt reads "03" as 3 the next
        // time the picker opens.
        TimePickerBuilder picker = new TimePickerBuilder(this.activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                ((TextView) LifeCalculationctivity.this.findCachedView(ViewIds.tv_year)).setText(DateUtils.formatDate(date, "yyyy"));
                ((TextView) LifeCalculationctivity.this.findCachedView(ViewIds.tv_mouth)).setText(DateUtils.formatDate(date, "MM"));
                ((TextView) LifeCalculationctivity.this.findCachedView(ViewIds.tv_day)).setText(DateUtils.formatDate(date, "dd"));
            }
        });
        // The six flags follow the wheel order year, month, day, hour, minute, second, so only the
        // date wheels are shown.
        picker.setType(new boolean[]{true, true, true, false, false, false});
        picker.setCancelText("取消");
        picker.setSubmitText("确定");
        picker.setTitleSize(20);
        picker.setTitleText("选择时间");
        // Tapping outside the picker dismisses it.
        picker.setOutSideCancelable(true);
        // The wheels wrap around, so scrolling past December comes back to January.
        picker.isCyclic(true);
        picker.setTitleColor(Color.BLACK);
        picker.setSubmitColor(Color.BLUE);
        picker.setCancelColor(Color.BLUE);
        picker.setTitleBgColor(Color.WHITE);
        picker.setBgColor(Color.WHITE);
        // The picker opens on the labels' date, and selection is held between 1911-01-01 and
        // today.
        picker.setDate(shown);
        picker.setRangDate(start, today);
        // One label is given for each of the six wheels in setType, though only the first three
        // are shown.
        picker.setLabel("年", "月", "日", "时", "分", "秒");
        picker.isCenterLabel(false);
        // The picker is shown as a dialog over this screen instead of being attached to its
        // layout.
        picker.isDialog(true);
        picker.build().show();
    }

    // Looks up a view by id and caches it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // As in the other screens, a view that was not found is cached as null and searched again
        // on each call.
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }
}
