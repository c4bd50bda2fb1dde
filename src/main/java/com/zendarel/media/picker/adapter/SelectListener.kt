package com.zendarel.media.picker.adapter

import android.view.View
import com.zendarel.media.picker.model.MediaModel

/** Callbacks of the picker adapters to their screen. */
interface SelectListener {
    fun onPreview(view: View, item: MediaModel)

    fun onMaxCountReached()
}
