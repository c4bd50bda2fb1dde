/*
 * Renames SelectableAdapter's selection API. The checked-position getter and setter read and write
 * the inherited selectedPosition field. positionOf delegates to getItemPosition, and checkPosition
 * delegates to setSelectedPosition.
 */
package com.obdenex.record.diy.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdenex.record.diy.b.SelectableAdapter;

import java.util.List;

/**
 * SelectableAdapter under the names its other callers use: the checked position is the selected
 * position.
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends SelectableAdapter<T, VH> {

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getCheckedPosition() {
        return selectedPosition;
    }

    /**
     * Writes the field directly, whereas checkPosition goes through setSelectedPosition.
     */
    public void setCheckedPosition(int position) {
        selectedPosition = position;
    }

    public int positionOf(T item) {
        return getItemPosition(item);
    }

    public void checkPosition(int position) {
        setSelectedPosition(position);
    }
}
