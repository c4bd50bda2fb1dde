package com.zendarel.media.picker.result

import com.zendarel.media.picker.model.MediaModel

/** What the picking screen returned; isPicker is false when the user left without choosing. */
class MediaPickerResult(val isPicker: Boolean, val data: List<MediaModel>) {
    fun getPathData(): List<String> = data.map { it.path }
}
