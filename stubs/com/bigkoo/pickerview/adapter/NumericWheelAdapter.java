// Stand-in for PickerView's NumericWheelAdapter (unserved): the whole numbers from min to max as the
// items of a wheel.
package com.bigkoo.pickerview.adapter;

public class NumericWheelAdapter {
    private final int min, max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public Object getItem(int index) {
        return min + index;
    }

    public int indexOf(Object item) {
        return (Integer) item - min;
    }
}
