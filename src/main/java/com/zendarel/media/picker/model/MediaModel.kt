package com.zendarel.media.picker.model

import java.io.Serializable

/** A picked or listed media file; type 1 image, 2 video, 3 audio; duration in ms. */
data class MediaModel(val path: String, val type: Int = 1, val duration: Long = 0) : Serializable {
    /** Duration as m:ss. */
    val durationTransform: String
        get() = "%d:%02d".format(duration / 60000, duration / 1000 % 60)
}
