/*
 * Base adapter for media picker grids that keeps the selection and audio playback state its
 * subclasses draw from. The selection list starts with a copy of the parameter's pickerData.
 * Subclasses read and change it through protected getters. The public getter returns the same list
 * object, so callers see every change. setPlayingPosition moves the playing marker and rebinds
 * both affected rows.
 */
package com.zendarel.media.picker.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendarel.media.picker.model.MediaModel
import com.zendarel.media.picker.model.MediaPickerParameter

abstract class BaseMediaPickerAdapter(
    parameter: MediaPickerParameter,
    private val listener: SelectListener,
    layoutResId: Int
) : BaseQuickAdapter<MediaModel, BaseViewHolder>(layoutResId), LoadMoreModule {

    private val pickerParameter = parameter
    private val selectedItems: ArrayList<MediaModel> = arrayListOf()
    /**
     * Stays -1 until setPlayingPosition is called. Rows compare their own position against it to
     * choose the pause or play icon.
     */
    private var playingPosition: Int = -1

    init {
        selectedItems.addAll(parameter.pickerData)
    }

    fun getSelectedItemList(): java.util.ArrayList<MediaModel> {
        return selectedItems
    }

    fun getSelectedCount(): Int {
        return selectedItems.size
    }

    fun getPlayingPosition(): Int {
        return playingPosition
    }

    fun setPlayingPosition(position: Int) {
        if (position == playingPosition) return
        val lastPosition = playingPosition
        playingPosition = position
        // Rebinds the old row and then the new one. For example, moving from 2 to 5 redraws rows 2
        // and 5. An unchanged position returns early and redraws nothing.
        notifyItemChanged(lastPosition)
        notifyItemChanged(playingPosition)
    }

    protected fun getSelectedItems(): java.util.ArrayList<MediaModel> {
        return selectedItems
    }

    protected fun getCurrentPlayingPosition(): Int {
        return playingPosition
    }

    protected fun getPickerParameter(): MediaPickerParameter {
        return pickerParameter
    }

    protected fun getListener(): SelectListener {
        return listener
    }

}
