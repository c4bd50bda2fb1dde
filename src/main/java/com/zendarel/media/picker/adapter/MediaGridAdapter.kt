/*
 * Binds one grid cell per media item: the cover image (cleared and optionally tinted for audio), a
 * duration for video and audio, the selection number or checkbox, and a play or pause icon for
 * audio. Taps change the base class's shared selection list. Tapping a selected item removes it
 * and rebinds every item after it so their numbers shift down. Tapping an unselected item adds it
 * while under max, swaps out the single selection when max is 1, and otherwise reports the limit
 * to the listener. With needPreview, the cover opens a preview and selection moves to the number
 * oval or check mask. Without it, the cover itself toggles selection.
 */
package com.zendarel.media.picker.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendarel.media.picker.R
import com.zendarel.media.picker.model.MediaModel
import com.zendarel.media.picker.model.MediaPickerParameter
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import android.graphics.drawable.GradientDrawable

class MediaGridAdapter(parameter: MediaPickerParameter, listener: SelectListener) :
    BaseMediaPickerAdapter(parameter, listener, R.layout.media_picker_item) {

    override fun convert(holder: BaseViewHolder, item: MediaModel) {
        // The position is looked up from the item on every bind and is compared with the playing
        // position below.
        val position = getItemPosition(item)
        val cover = holder.getView<QMUIRadiusImageView2>(R.id.mediaPicker_cover)
        // 类型 3：音频，2：视频
        if (item.type == 3) {
            // Audio rows load no image, and drop one a recycled row still shows. They are tinted
            // only when a colour other than colorPrimary is configured.
            Glide.with(context).clear(cover)
            if (getPickerParameter().audioIconColorRes != R.color.colorPrimary) {
                cover.setColorFilter(ContextCompat.getColor(context, getPickerParameter().audioIconColorRes))
            }
        } else {
            // A recycled cell may still carry an audio tint. Clearing it keeps images from showing
            // tinted.
            cover.clearColorFilter()
            Glide.with(context).load(item.path).into(cover)
        }
        // Only video and audio show a duration. Other types get empty text, so a recycled cell
        // loses its old value.
        if (item.type == 2 || item.type == 3) {
            holder.setText(R.id.mediaPicker_duration, item.durationTransform)
        } else {
            holder.setText(R.id.mediaPicker_duration, "")
        }
        val checkBox = holder.getView<CheckBox>(R.id.mediaPicker_check)
        val checkMask = holder.getView<View>(R.id.mediaPicker_check_mask)
        val textViewNum = holder.getView<TextView>(R.id.mediaPicker_num)
        val textViewNumOval = holder.getView<TextView>(R.id.mediaPicker_num_oval)
        val audioOperator = holder.getView<ImageView>(R.id.mediaPicker_audio_op)


        // 默认都不可见
        checkBox.visibility = View.GONE
        checkMask.visibility = View.GONE

        // The check state is set even while the box is hidden, so it is already right when a
        // branch below shows it.
        checkBox.isChecked = getSelectedItems().contains(item)
        textViewNum.visibility = View.GONE
        textViewNumOval.visibility = View.GONE

        // The selection order is the list index plus one, so the third item picked shows 3.
        // Unselected items get empty text.
        val index = getSelectedItems().indexOf(item)
        textViewNum.text = if (index < 0) "" else (index + 1).toString()
        textViewNumOval.text = if (index < 0) "" else (index + 1).toString()
        // The badge border is redrawn on every bind as a 1 dp stroke in numBorderColorRes.
        textViewNum.background.let {
            val gradientDrawable = it as GradientDrawable
            gradientDrawable.setStroke(QMUIDisplayHelper.dp2px(context, 1), ContextCompat.getColor(context, getPickerParameter().numBorderColorRes))
            textViewNum.background = gradientDrawable
        }
        if (item.type == 3) {
            audioOperator.visibility = View.VISIBLE
            // Only the row at the base class's playing position shows pause. setPlayingPosition
            // rebinds the old and new rows so their icons swap.
            if (getCurrentPlayingPosition() == position) {
                audioOperator.setImageResource(R.drawable.media_picker_pause)
            } else {
                audioOperator.setImageResource(R.drawable.media_picker_play)
            }
        } else {
            audioOperator.visibility = View.GONE
        }

        // 预览
        if (getPickerParameter().needPreview) {
            // In preview mode, a tap on the cover passes the view and item to the listener instead
            // of selecting.
            cover.setOnClickListener {
                getListener().onPreview(
                    cover,
                    item
                )
            }
            // 显示数字、数字小圆圈 点击选择
            if (getPickerParameter().showNum) {
                // The oval shows for every item in this mode, empty when unselected, because it is
                // the tap target for selection.
                textViewNumOval.visibility = View.VISIBLE
                textViewNumOval.setOnClickListener {
                    if (getSelectedItems().contains(item)) {
                        val indexItem = getSelectedItems().indexOf(item)
                        getSelectedItems().removeAt(indexItem)
                        // Removal shifts later numbers down by one. For example, removing the 2nd
                        // of four selected items rebinds the items now at indexes 1 and 2, which
                        // then show 2 and 3.
                        for (i in indexItem until getSelectedItems().size) {
                            val p = getItemPosition(getSelectedItems()[i])
                            notifyItemChanged(p)
                        }
                        // This cell's own text is cleared directly rather than by rebinding it.
                        textViewNumOval.text = ""
                    } else if (getSelectedItems().size < getPickerParameter().max) {
                        getSelectedItems().add(item)
                        // The new item goes at the end of the list, so its number equals the new
                        // list size.
                        textViewNumOval.text = getSelectedItems().size.toString()
                    } else {
                        // 单张模式直接替换
                        if (getPickerParameter().max == 1) {
                            // This branch is reached only when the list is full. With max 1 that
                            // means exactly one item, which is replaced; its old cell is rebound
                            // so it loses its number.
                            val lastSelectItem = getSelectedItems()[0]
                            val lastPosition = getItemPosition(lastSelectItem)
                            getSelectedItems().clear()
                            getSelectedItems().add(item)
                            notifyItemChanged(lastPosition)
                            textViewNumOval.text = getSelectedItems().size.toString()
                        } else {
                            // 达到最大限制
                            getListener().onMaxCountReached()
                        }
                    }
                }
            } else {
                // Without numbers, the mask over the cell takes the taps and the checkbox only
                // displays the state.
                checkBox.visibility = View.VISIBLE
                checkMask.visibility = View.VISIBLE
                // 不显示数字 点击选择
                checkMask.setOnClickListener {
                    // Follows the same remove, add, replace and limit rules as the oval handler,
                    // but shows the result through the checkbox.
                    if (getSelectedItems().contains(item)) {
                        val indexItem = getSelectedItems().indexOf(item)
                        getSelectedItems().removeAt(indexItem)
                        // 移除后，后面的序号大于该序号的多选框序号需要重新排序
                        for (i in indexItem until getSelectedItems().size) {
                            val p = getItemPosition(getSelectedItems()[i])
                            notifyItemChanged(p)
                        }
                        checkBox.isChecked = false
                    } else if (getSelectedItems().size < getPickerParameter().max) {
                        getSelectedItems().add(item)
                        checkBox.isChecked = true
                    } else {
                        // 单张模式直接替换
                        if (getPickerParameter().max == 1) {
                            val lastSelectItem = getSelectedItems()[0]
                            val lastPosition = getItemPosition(lastSelectItem)
                            getSelectedItems().clear()
                            getSelectedItems().add(item)
                            notifyItemChanged(lastPosition)
                            checkBox.isChecked = true
                        } else {
                            // 达到最大限制
                            getListener().onMaxCountReached()
                        }
                    }
                }
            }

        } else {
            // 直接选择
            if (getPickerParameter().showNum) {
                // Direct mode shows the number only on selected items, since there is no oval to
                // tap.
                if (getSelectedItems().contains(item)) {
                    textViewNum.visibility = View.VISIBLE
                } else {
                    textViewNum.visibility = View.GONE
                }
            } else {
                checkBox.visibility = View.VISIBLE
            }
            // Without preview, the cover toggles selection under the same rules. It updates both
            // the checkbox and the number, so either display mode stays right without a rebind.
            cover.setOnClickListener {
                if (getSelectedItems().contains(item)) {
                    val indexItem = getSelectedItems().indexOf(item)
                    getSelectedItems().removeAt(indexItem)
                    // 移除后，后面的序号大于该序号的多选框序号需要重新排序
                    for (i in indexItem until getSelectedItems().size) {
                        val p = getItemPosition(getSelectedItems()[i])
                        notifyItemChanged(p)
                    }
                    checkBox.isChecked = false
                    // The number hides on removal, matching the bind rule that unselected items
                    // show no number.
                    textViewNum.visibility = View.GONE
                } else if (getSelectedItems().size < getPickerParameter().max) {
                    getSelectedItems().add(item)
                    checkBox.isChecked = true
                    textViewNum.text = getSelectedItems().size.toString()
                    // The number view appears only when showNum is set. The checkbox is updated
                    // either way, even if it is hidden.
                    if (getPickerParameter().showNum)
                        textViewNum.visibility = View.VISIBLE
                } else {
                    // 单张模式直接替换
                    if (getPickerParameter().max == 1) {
                        val lastSelectItem = getSelectedItems()[0]
                        val lastPosition = getItemPosition(lastSelectItem)
                        getSelectedItems().clear()
                        getSelectedItems().add(item)
                        // The previous single selection's cell is rebound so it drops its check
                        // and number.
                        notifyItemChanged(lastPosition)
                        checkBox.isChecked = true
                        textViewNum.text = getSelectedItems().size.toString()
                        if (getPickerParameter().showNum)
                            textViewNum.visibility = View.VISIBLE
                    } else {
                        // 达到最大限制
                        getListener().onMaxCountReached()
                    }
                }
            }
        }
    }

}
