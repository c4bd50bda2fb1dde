/*
 * Shows each integer count as a cell with the count followed by a unit character, and highlights
 * the cell whose position matches the adapter's selectedPosition; convert only delegates to
 * bindCount.
 */
package com.obdenex.record.diy.fragment

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdenex.record.diy.R
import com.obdenex.record.diy.b.SelectableAdapter

class CountPickerAdapter(list: ArrayList<Int>?) : SelectableAdapter<Int, BaseViewHolder>(R.layout.item_count, list) {
    protected open fun bindCount(
        holder: BaseViewHolder,
        count: Int
    ) {
        // The position comes from looking up the value in the list, not from the holder, so the
        // highlight check depends on that lookup.
        val position: Int = getItemPosition(count)
        val tv_name: TextView = holder.getView<TextView>(R.id.tv_data)
        tv_name.text = count.toString() + "支"
        if (selectedPosition == position) {
            tv_name.setBackgroundResource(R.drawable.round_white9302)
            tv_name.setTextColor(Color.parseColor("#FFB202"))
        } else {
            tv_name.setBackgroundResource(R.drawable.round_white7f3)
            tv_name.setTextColor(Color.parseColor("#ADADAD"))
        }
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        bindCount(holder, item)
    }
}
