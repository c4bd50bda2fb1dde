// Stand-in for PickerView's TimePickerBuilder under the other short names the code uses
// (f.a.a.g.a; unserved): the same builder, with c = cyclic wheels, d = centred dialog instead of
// bottom sheet, e = background colour, f = cancel colour, g = cancel text, h = date, i = column
// labels, j = cancel on a tap outside, k = range, l = submit colour, m = submit text, n = title bar
// colour, o = title colour, p = title size (sp), q = title, r = shown columns.
package f.a.a.g;

import android.content.Context;

import java.util.Calendar;

import f.a.a.i.e_2;

public class a extends com.bigkoo.pickerview.b.a {
    public a(Context context, e_2 listener) {
        super(context, listener);
    }

    public a c(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public a d(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public a e(int color) {
        bgColor = color;
        return this;
    }

    public a f(int color) {
        cancelColor = color;
        return this;
    }

    public a g(String text) {
        cancelText = text;
        return this;
    }

    public a h(Calendar date) {
        c(date);
        return this;
    }

    public a i(String... labels) {
        this.labels = labels;
        return this;
    }

    public a j(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public a k(Calendar start, Calendar end) {
        f(start, end);
        return this;
    }

    public a l(int color) {
        submitColor = color;
        return this;
    }

    public a m(String text) {
        submitText = text;
        return this;
    }

    public a n(int color) {
        titleBgColor = color;
        return this;
    }

    public a o(int color) {
        titleColor = color;
        return this;
    }

    public a p(int size) {
        titleSize = size;
        return this;
    }

    public a q(String text) {
        title = text;
        return this;
    }

    public a r(boolean[] type) {
        g(type);
        return this;
    }
}
