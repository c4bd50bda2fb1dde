// Stand-in for PickerView's WheelView (com.contrarywind.view, unserved): a column of items with the
// chosen one in the middle between two divider lines. Dragging moves it by whole items, a tap above
// or below the middle moves it by one; either way the listener hears the new index. Cyclic wheels
// wrap around at the ends.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private NumericWheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int current, dividerColor = 0xFFD5D5D5;
    private boolean cyclic = true, centerLabel = true;
    private String label = "";
    private float downY, offset;
    private final float itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only the base View reads attrs in this stub; PickerView's WheelView also reads its own
     * styling attributes, such as text size and colours.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = 40 * context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurrentItem(int index) {
        current = index;
        invalidate();
    }

    public int getCurrentItem() {
        return adapter == null ? current : Math.max(0, Math.min(current, adapter.getItemsCount() - 1));
    }

    public NumericWheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** The unit written after each item, or only after the middle one when centerLabel. */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightSpec) : (int) (itemHeight * 5);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), h);
    }

    @Override
    protected void onDraw(Canvas c) {
        if (adapter == null || adapter.getItemsCount() <= 0) return;
        int count = adapter.getItemsCount(), sel = getCurrentItem();
        float mid = getHeight() / 2f;
        for (int k = -3; k <= 3; k++) {
            int i = sel + k;
            if (cyclic) i = ((i % count) + count) % count;
            else if (i < 0 || i >= count) continue;
            float y = mid + k * itemHeight + offset;
            boolean middle = Math.abs(y - mid) < itemHeight / 2;
            paint.setTextSize(itemHeight * (middle ? 0.5f : 0.42f));
            paint.setColor(middle ? Color.rgb(42, 42, 42) : Color.rgb(168, 168, 168));
            c.drawText(adapter.getItem(i) + (centerLabel && !middle ? "" : label), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
        paint.setColor(dividerColor);
        c.drawLine(0, mid - itemHeight / 2, getWidth(), mid - itemHeight / 2, paint);
        c.drawLine(0, mid + itemHeight / 2, getWidth(), mid + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = ev.getY() - downY;
                invalidate();
                return true;
            // Release snaps straight to the nearest item in this stub, with no fling or settling
            // animation, unlike PickerView's WheelView, which keeps scrolling with inertia.
            case MotionEvent.ACTION_UP:
                float mid = getHeight() / 2f;
                int steps = Math.round(-offset / itemHeight);
                if (Math.abs(offset) < itemHeight / 4) steps = ev.getY() < mid - itemHeight / 2 ? -1 : ev.getY() > mid + itemHeight / 2 ? 1 : 0;
                offset = 0;
                select(getCurrentItem() + steps);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void select(int index) {
        if (adapter == null) return;
        int count = adapter.getItemsCount();
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        current = index;
        invalidate();
        if (listener != null) listener.onItemSelected(index);
    }
}
