/*
 * Connects the activity result API to MediaPickerActivity. createIntent puts the serializable
 * parameter under EXTRA_PARAMETER, and parseResult reads the chosen media list back from
 * EXTRA_RESULT.
 */
package com.zendarel.media.picker.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zendarel.media.picker.model.MediaModel
import com.zendarel.media.picker.model.MediaPickerParameter
import com.zendarel.media.picker.result.MediaPickerResult
import com.zendarel.media.picker.ui.MediaPickerActivity

/** Opens [MediaPickerActivity] with a parameter and reads back the chosen media. */
class MediaPickerContract : ActivityResultContract<MediaPickerParameter, MediaPickerResult>() {
    override fun createIntent(context: Context, input: MediaPickerParameter): Intent =
        Intent(context, MediaPickerActivity::class.java).putExtra(MediaPickerActivity.EXTRA_PARAMETER, input)

    @Suppress("UNCHECKED_CAST")
    override fun parseResult(resultCode: Int, intent: Intent?): MediaPickerResult {
        // as? gives null when the extra is missing or not a List, and the intent itself can be
        // null on cancel.
        val list = intent?.getSerializableExtra(MediaPickerActivity.EXTRA_RESULT) as? List<MediaModel>
        // isPicker is true only for RESULT_OK with at least one item; cancel, a missing list or an
        // empty list all give false with empty data.
        return MediaPickerResult(resultCode == Activity.RESULT_OK && !list.isNullOrEmpty(), list ?: emptyList())
    }
}
