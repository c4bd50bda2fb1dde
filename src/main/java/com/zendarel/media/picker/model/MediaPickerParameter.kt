package com.zendarel.media.picker.model

import com.zendarel.media.picker.R
import java.io.Serializable

/** What the picking screen offers: how many may be chosen and how a choice is shown. */
class MediaPickerParameter : Serializable {
    var max = 1
    val pickerData: ArrayList<MediaModel> = arrayListOf()
    var needPreview = false
    var showNum = true
    var audioIconColorRes = R.color.colorPrimary
    var numBorderColorRes = R.color.colorPrimary

    fun max(max: Int): MediaPickerParameter = apply { this.max = max }
}
