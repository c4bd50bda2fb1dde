/*
 * Screen opened by MediaPickerContract. It reads the parameter from the intent, shows the adapter
 * in a four-column grid, and on confirm returns the adapter's selected items with RESULT_OK.
 * Images are listed only once read permission is held: the query runs on a worker thread and the
 * list reaches the adapter on the main thread. The back button finishes without a result, which
 * the contract reports as nothing picked.
 */
package com.zendarel.media.picker.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zendarel.media.picker.R
import com.zendarel.media.picker.adapter.MediaGridAdapter
import com.zendarel.media.picker.adapter.SelectListener
import com.zendarel.media.picker.model.MediaModel
import com.zendarel.media.picker.model.MediaPickerParameter
import kotlin.concurrent.thread

/** Lists the device's images (MediaStore, newest first) and returns the chosen ones. */
class MediaPickerActivity : AppCompatActivity(), SelectListener {
    companion object {
        /**
         * These keys are shared with MediaPickerContract, so renaming one side breaks the round
         * trip.
         */
        const val EXTRA_PARAMETER = "parameter"
        const val EXTRA_RESULT = "pickerData"
    }

    private lateinit var parameter: MediaPickerParameter
    private lateinit var adapter: MediaGridAdapter
    /**
     * From API 33 on, image access needs the per-media permission; older versions use the storage
     * permission.
     */
    private val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
    else Manifest.permission.READ_EXTERNAL_STORAGE
    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the result API requires; a refusal only shows the empty text, and the grid stays empty.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) loadImages() else showEmpty("未授予访问相册权限")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_picker_activity)
        // A missing or wrong-typed extra falls back to a default parameter, which allows one
        // choice.
        parameter = intent.getSerializableExtra(EXTRA_PARAMETER) as? MediaPickerParameter ?: MediaPickerParameter()
        val topBar = findViewById<QMUITopBarLayout>(R.id.mediaPicker_topBar)
        topBar.setTitle("选择图片")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("确定", R.id.mediaPicker_confirm).setOnClickListener {
            // Returns whatever is selected, even nothing, which the contract then treats as not
            // picked.
            setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, adapter.getSelectedItemList()))
            finish()
        }
        adapter = MediaGridAdapter(parameter, this)
        val recycler = findViewById<RecyclerView>(R.id.mediaPicker_recycler)
        recycler.layoutManager = GridLayoutManager(this, 4)
        recycler.adapter = adapter
        // With permission already granted the images load now; otherwise the permission callback
        // loads them.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) loadImages()
        else permissionLauncher.launch(permission)
    }

    private fun loadImages() {
        // The query runs off the main thread, and the adapter is touched only from the posted
        // block on the main looper.
        thread {
            val list = ArrayList<MediaModel>()
            // Reads only the file path column, newest first by date added; each row becomes a
            // MediaModel with the default image type and zero duration, and a null cursor leaves
            // the list empty.
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DATA),
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
            )?.use { c -> while (c.moveToNext()) list.add(MediaModel(c.getString(0))) }
            Handler(Looper.getMainLooper()).post {
                adapter.setList(list)
                // The empty text is shown only for an empty result, and nothing here hides it
                // again.
                if (list.isEmpty()) showEmpty("暂无图片")
            }
        }
    }

    private fun showEmpty(text: String) {
        findViewById<TextView>(R.id.mediaPicker_empty).apply { this.text = text; visibility = View.VISIBLE }
    }

    // Items are chosen by tapping them in place; there is no separate preview page.
    override fun onPreview(view: View, item: MediaModel) {}

    override fun onMaxCountReached() {
        // The limit in the message comes from the parameter, so it matches the count the adapter
        // enforces.
        Toast.makeText(this, "最多选择${parameter.max}张", Toast.LENGTH_SHORT).show()
    }
}
