package com.obdenex.record.diy.b;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 可选中项的 RecyclerView 适配器基类。
 * <p>提供选中位置管理（getSelectedItem / setSelectedPosition），
 * 选中变化时刷新前后两个 item。
 *
 * @param <T>  实体类型
 * @param <VH> ViewHolder 类型
 */
public abstract class SelectableAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int selectedPosition = 0;

    public SelectableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public SelectableAdapter(int layoutResId) {
        super(layoutResId);
    }

    /** 获取当前选中的数据项，选中位置越界时返回 null */
    public T getSelectedItem() {
        // Bounds are checked against data items only, not headers or footers.
        if (selectedPosition >= 0 && selectedPosition < getDefItemCount()) {
            return getItem(selectedPosition);
        }
        return null;
    }

    /** The selected item (e.g. the chosen pack size). */
    public T checkData() {
        return getSelectedItem();
    }

    /**
     * 设置选中位置，刷新前后两个 item。
     *
     * @param position 目标位置
     * @return 是否成功（重复位置返回 false，越界返回 false）
     */
    public boolean setSelectedPosition(int position) {
        if (selectedPosition == position) return false;
        // Only the upper bound is checked; a negative position is stored, and getSelectedItem then
        // returns null.
        if (position > getItemCount() - 1) return false;
        int prev = selectedPosition;
        selectedPosition = position;
        // The old item is redrawn so its selected state clears, then the new one is drawn
        // selected.
        notifyItemChanged(prev);
        notifyItemChanged(selectedPosition);
        return true;
    }
}
