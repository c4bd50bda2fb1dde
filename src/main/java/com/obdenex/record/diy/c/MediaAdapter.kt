package com.obdenex.record.diy.c

import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdenex.record.diy.R
import com.obdenex.record.diy.entity.MediaModel

/** Grid of local media; a tap selects or unselects an item, at most [maxCount] at a time. */
class MediaAdapter(data: ArrayList<MediaModel>, private val maxCount: Int) :
    BaseQuickAdapter<MediaModel, BaseViewHolder>(R.layout.item_media, data) {

    private val selected = ArrayList<MediaModel>()

    fun getSelectedMedia(): ArrayList<MediaModel> = selected

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            when {
                selected.remove(item) -> {}
                // With one allowed, a new tap replaces the earlier choice.
                maxCount == 1 -> { selected.clear(); selected.add(item); notifyDataSetChanged() }
                selected.size < maxCount -> selected.add(item)
            }
            notifyItemChanged(position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MediaModel) {
        Glide.with(context).load(item.path).into(holder.getView<ImageView>(R.id.iv_media))
        holder.getView<CheckBox>(R.id.cb_media).isChecked = selected.contains(item)
    }
}
