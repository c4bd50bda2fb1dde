// Stand-in for PickerView's TimePickerBuilder (com.bigkoo.pickerview.b.a as the code names it;
// unserved): collects the settings of a date/time picker; a() builds it. Short names: b = label
// only on the middle item, c = preselected date, d = divider colour, e = custom layout (its
// WheelViews, in layout order, become the year, month, day, hour, minute and second columns),
// f = date range, g = which of those six columns show.
package com.bigkoo.pickerview.b;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

import f.a.a.i.e_2;

public class a {
    public interface CustomListener {
        void customLayout(View v);
    }

    public final Context context;
    public final e_2 listener;
    public Calendar date, start, end;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public boolean centerLabel = true, cyclic, isDialog, outSideCancelable = true;
    public int layoutRes, dividerColor = 0xFFD5D5D5, bgColor = Color.WHITE, titleBgColor = 0xFFF5F5F5,
            titleColor = Color.BLACK, cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF, titleSize = 18;
    public String title = "", cancelText = "取消", submitText = "确定";
    public CustomListener customListener;

    public a(Context context, e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerView a() {
        return new TimePickerView(this);
    }

    public a b(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public a c(Calendar date) {
        this.date = date;
        return this;
    }

    public a d(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public a e(int layoutRes, CustomListener listener) {
        this.layoutRes = layoutRes;
        customListener = listener;
        return this;
    }

    public a f(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public a g(boolean[] type) {
        this.type = type;
        return this;
    }
}
