// Stand-in for PickerView's TimePickerView (unserved): the built date/time picker, a Dialog at the
// bottom of the screen (or centred) holding a year, month, day, hour, minute and second wheel, each
// kept within the range. Without a custom layout it has a title bar whose submit button returns the
// date and closes, and whose cancel button only closes. returnData gives the shown date to the
// listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final View root;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start = Calendar.getInstance(), end = Calendar.getInstance(), shown = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        float dp = options.context.getResources().getDisplayMetrics().density;
        List<WheelView> found = new ArrayList<>();
        if (options.layoutRes != 0) {
            root = LayoutInflater.from(options.context).inflate(options.layoutRes, null);
            // Wheels are taken in layout order in this stub, unlike PickerView, which finds the
            // year to second wheels of a custom layout by their view ids.
            collect(root, found);
            if (options.customListener != null) options.customListener.customLayout(root);
        } else {
            LinearLayout box = new LinearLayout(options.context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(options.bgColor);
            LinearLayout bar = new LinearLayout(options.context);
            bar.setBackgroundColor(options.titleBgColor);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = label(options.cancelText, options.cancelColor, 16, dp), title = label(options.title, options.titleColor, options.titleSize, dp),
                    submit = label(options.submitText, options.submitColor, 16, dp);
            title.setGravity(Gravity.CENTER);
            bar.addView(cancel);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit);
            cancel.setOnClickListener(v -> dismiss());
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            LinearLayout row = new LinearLayout(options.context);
            for (int i = 0; i < 6; i++) {
                WheelView w = new WheelView(options.context, null);
                row.addView(w, new LinearLayout.LayoutParams(0, (int) (200 * dp), 1));
                found.add(w);
            }
            box.addView(bar);
            box.addView(row);
            root = box;
        }
        start.set(1900, 0, 1, 0, 0, 0);
        end.set(2100, 11, 31, 23, 59, 59);
        if (options.start != null) start.setTimeInMillis(options.start.getTimeInMillis());
        if (options.end != null) end.setTimeInMillis(options.end.getTimeInMillis());
        if (options.date != null) shown.setTimeInMillis(options.date.getTimeInMillis());
        for (int i = 0; i < 6 && i < found.size(); i++) {
            WheelView w = wheels[i] = found.get(i);
            w.setVisibility(i < options.type.length && options.type[i] ? View.VISIBLE : View.GONE);
            w.setCyclic(options.cyclic);
            w.setLabel(i < options.labels.length ? options.labels[i] : "");
            w.isCenterLabel(options.centerLabel);
            w.setDividerColor(options.dividerColor);
            w.setOnItemSelectedListener(index -> refresh(read()));
        }
        refresh(shown);

        // The picker always lives in a Dialog in this stub; PickerView uses a Dialog only when
        // isDialog is set and otherwise adds the picker to the activity's decor view.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        window.setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        window.setLayout(options.isDialog ? (int) (options.context.getResources().getDisplayMetrics().widthPixels * 0.85f)
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView label(String text, int color, int sizeSp, float dp) {
        TextView t = new TextView(options.context);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        t.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        return t;
    }

    private static void collect(View v, List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The date the wheels show; a column without a wheel keeps the preselected value. */
    private Calendar read() {
        Calendar c = (Calendar) shown.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null || wheels[i].getAdapter() == null || i == 2) continue;
            int v = (Integer) wheels[i].getAdapter().getItem(wheels[i].getCurrentItem());
            c.set(FIELDS[i], i == 1 ? v - 1 : v);
        }
        int day = wheels[2] != null && wheels[2].getAdapter() != null
                ? (Integer) wheels[2].getAdapter().getItem(wheels[2].getCurrentItem()) : shown.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** Keeps date within the range and sets each wheel's items and position to it. */
    private void refresh(Calendar date) {
        if (date.before(start)) date = (Calendar) start.clone();
        if (date.after(end)) date = (Calendar) end.clone();
        shown.setTimeInMillis(date.getTimeInMillis());
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i], shift = i == 1 ? 1 : 0, v = shown.get(f) + shift;
            int min = atStart ? start.get(f) + shift : shown.getActualMinimum(f) + shift;
            int max = atEnd ? end.get(f) + shift : shown.getActualMaximum(f) + shift;
            atStart &= v == min;
            atEnd &= v == max;
            if (wheels[i] == null) continue;
            wheels[i].setAdapter(new NumericWheelAdapter(min, max));
            wheels[i].setCurrentItem(v - min);
        }
    }

    public void returnData() {
        // The root view goes to the listener in this stub, unlike PickerView, which passes the
        // view that was given to show(View).
        if (options.listener != null) options.listener.onTimeSelect(read().getTime(), root);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }
}
