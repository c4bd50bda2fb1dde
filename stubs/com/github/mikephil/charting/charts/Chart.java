// Stand-in for MPAndroidChart's Chart (unserved): a view that keeps its data, legend and
// description and draws them plainly on a Canvas; subclasses draw the data itself.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    protected Description description = new Description();
    protected final Legend legend = new Legend();
    protected OnChartValueSelectedListener selectedListener;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float dp;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description d) {
        description = d;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The listener is only stored: this stub has no touch highlighting and never calls it, unlike
     * MPAndroidChart, which calls it when a value is tapped.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectedListener = l;
    }

    /** Draws the data inside area. */
    protected abstract void drawData(Canvas c, RectF area);

    /** Adds a legend label and colour for each line or slice. */
    protected abstract void legendEntries(List<String> labels, List<Integer> colors);

    protected boolean hasData() {
        if (data != null) for (Object s : data.getDataSets()) if (!((BaseDataSet<?>) s).entries.isEmpty()) return true;
        return false;
    }

    protected void text(float sizeDp, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(sizeDp * dp);
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        RectF area = new RectF(getPaddingLeft() + 4 * dp, getPaddingTop() + 4 * dp,
                getWidth() - getPaddingRight() - 4 * dp, getHeight() - getPaddingBottom() - 4 * dp);
        if (!hasData()) {
            text(12, Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            c.drawText("No chart data available", getWidth() / 2f, getHeight() / 2f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        if (legend.enabled) {
            List<String> labels = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            legendEntries(labels, colors);
            text(legend.textSize, legend.textColor);
            float form = legend.formSize * dp, rowH = Math.max(form, paint.getTextSize()) + 2 * legend.yEntrySpace * dp;
            float width = 0;
            for (String l : labels) width += form + 4 * dp + paint.measureText(l) + legend.xEntrySpace * dp;
            float x = legend.horizontal == Legend.LegendHorizontalAlignment.CENTER ? (getWidth() - width) / 2 : area.left;
            boolean top = legend.vertical == Legend.LegendVerticalAlignment.TOP;
            float mid = top ? area.top + rowH / 2 : area.bottom - rowH / 2;
            for (int i = 0; i < labels.size(); i++) {
                paint.setColor(colors.get(i));
                if (legend.form == Legend.LegendForm.CIRCLE) c.drawCircle(x + form / 2, mid, form / 2, paint);
                else c.drawRect(x, mid - form / 2, x + form, mid + form / 2, paint);
                x += form + 4 * dp;
                paint.setColor(legend.textColor);
                c.drawText(labels.get(i), x, mid + paint.getTextSize() / 3, paint);
                x += paint.measureText(labels.get(i)) + legend.xEntrySpace * dp;
            }
            if (!legend.drawInside) {
                if (top) area.top += rowH + 4 * dp;
                else area.bottom -= rowH + 4 * dp;
            }
        }
        drawData(c, area);
        if (description.enabled && description.text != null && !description.text.isEmpty()) {
            text(description.textSize, description.textColor);
            paint.setTextAlign(Paint.Align.RIGHT);
            c.drawText(description.text, getWidth() - getPaddingRight() - 4 * dp, getHeight() - getPaddingBottom() - 4 * dp, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }
}
