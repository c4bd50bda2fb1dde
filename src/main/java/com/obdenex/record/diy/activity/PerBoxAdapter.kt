/*
 * Shows each per-box cigarette count as an "N支" chip. The chip at the adapter's selectedPosition
 * gets the selected background and text colour, and every other chip gets the unselected style.
 */
package com.obdenex.record.diy.activity

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdenex.record.diy.R
import com.obdenex.record.diy.b.SelectableAdapter

class PerBoxAdapter(data: ArrayList<Int>) : SelectableAdapter<Int, BaseViewHolder>(
    R.layout.item_per_box,
    data
) {
    override fun convert(helper: BaseViewHolder, item: Int) {
        // The position is looked up by value, which works because the list holds distinct counts;
        // a repeated count would always resolve to its first position.
        val pos = getItemPosition(item)
        val mTitle = helper.getView<TextView>(R.id.box_num)
        mTitle.text = "${item}支"
        if (selectedPosition == pos) {
            mTitle.setBackgroundResource(R.drawable.per_box_select_bk)
            mTitle.setTextColor(Color.parseColor("#FFB202"))
        } else {
            mTitle.setBackgroundResource(R.drawable.per_box_unselect_bk)
            mTitle.setTextColor(Color.parseColor("#ADADAD"))
        }
    }
}
