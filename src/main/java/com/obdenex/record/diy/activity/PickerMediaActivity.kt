/*
 * Lets the user pick images, videos or audio from local storage and hands the choice back to the
 * caller. The caller sets the media kind and the maximum and minimum counts through intent extras.
 * initViews reads them, builds a four-column grid around a MediaAdapter and asks for storage
 * permission. Once access is granted, MediaLoader fills the adapter through a callback, and the
 * empty view switches between loading, no-data and permission-denied states. The right top-bar
 * button checks the selection against the minimum, then finishes with RESULT_OK and the selection
 * under "pickerMedia".
 */
package com.obdenex.record.diy.activity

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.obdenex.record.diy.R
import com.obdenex.record.diy.ViewIds
import com.obdenex.record.diy.c.MediaAdapter
import com.obdenex.record.diy.base.BaseActivity
import com.obdenex.record.diy.entity.MediaModel
import com.obdenex.record.diy.f.MediaLoader
import java.util.ArrayList
import java.util.HashMap

class PickerMediaActivity : BaseActivity() {

    private lateinit var adapter: MediaAdapter

    /**
     * Media kind from the "type" extra: 1 means images, 2 means videos, and any other value means
     * audio. The same mapping picks both the title and the loader.
     */
    private var type = 1

    /**
     * Set in initViews and read by the tips and empty-view texts, so those run only after
     * initViews.
     */
    private lateinit var title: String

    /**
     * Passed to the adapter once, at construction, so changing it later does not reach the
     * adapter.
     */
    private var maxCount = 1

    private var minCount = 1

    /**
     * Created on the first findCachedView call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId() = R.layout.activity_picker_media

    override fun initViews() {
        findCachedView<QMUITopBarLayout>(ViewIds.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        findCachedView<QMUITopBarLayout>(ViewIds.topBar).addRightTextButton("确定", R.id.top_bar_right_text).setOnClickListener {
            confirmSelection()
        }

        // Missing extras keep the field defaults, so an intent with no extras gives single-image
        // picking.
        type = intent.getIntExtra("type", type)
        title = when (type) {
            1 -> "图片"
            2 -> "视频"
            else -> "音频"
        }
        findCachedView<QMUITopBarLayout>(ViewIds.topBar).setTitle(title)
        maxCount = intent.getIntExtra("max", maxCount)
        minCount = intent.getIntExtra("min", minCount)

        adapter = MediaAdapter(arrayListOf(), maxCount)
        findCachedView<RecyclerView>(ViewIds.recyclerPickerMedia).layoutManager = GridLayoutManager(this, 4)
        findCachedView<RecyclerView>(ViewIds.recyclerPickerMedia).adapter = adapter
        (findCachedView<RecyclerView>(ViewIds.recyclerPickerMedia).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val request = XXPermissions.with(this)
        request.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        request.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // A partial grant is treated as a denial; loading starts only when all requested
                // permissions are granted.
                if (all) {
                    when (type) {
                        1 -> loadImages()
                        2 -> loadVideos()
                        else -> loadAudio()
                    }
                } else {
                    showPermissionDenied()
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                showPermissionDenied()
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // Loading starts here only if access is already held; otherwise it waits for the
        // permission callback set up in initViews. The loading text is shown only on this path.
        if (XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            findCachedView<QMUIEmptyView>(ViewIds.emptyView).show(true, "正在加载...", null, null, null)
            when (type) {
                1 -> loadImages()
                2 -> loadVideos()
                else -> loadAudio()
            }
        }
    }

    private fun loadImages() {
        // Each loader callback replaces the adapter's list, then sets the empty view from the new
        // item count.
        MediaLoader.loadImages(this, object : MediaLoader.MediaLoadCallback {
            override fun onLoaded(list: ArrayList<MediaModel>) {
                adapter.setList(list)
                updateEmptyView()
            }
        })
    }

    private fun loadVideos() {
        MediaLoader.loadVideos(this, object : MediaLoader.MediaLoadCallback {
            override fun onLoaded(list: ArrayList<MediaModel>) {
                adapter.setList(list)
                updateEmptyView()
            }
        })
    }

    private fun loadAudio() {
        MediaLoader.loadAudio(this, object : MediaLoader.MediaLoadCallback {
            override fun onLoaded(list: ArrayList<MediaModel>) {
                adapter.setList(list)
                updateEmptyView()
            }
        })
    }

    private fun confirmSelection() {
        if (adapter.getSelectedMedia().isEmpty()) {
            showTopBarTip(findCachedView<QMUITopBarLayout>(ViewIds.topBar), "请选择$title")
            return
        } else if (adapter.getSelectedMedia().size < minCount) {
            val s = if (type == 1) "张" else "个"
            showTopBarTip(findCachedView<QMUITopBarLayout>(ViewIds.topBar), "最少$minCount$s" + title)
            return
        }
        val intent = Intent()
        // The caller reads the selected list back from the "pickerMedia" extra of the result
        // intent.
        intent.putExtra("pickerMedia", adapter.getSelectedMedia())
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun updateEmptyView() {
        if (adapter.itemCount > 0) {
            findCachedView<QMUIEmptyView>(ViewIds.emptyView).hide()
        } else {
            findCachedView<QMUIEmptyView>(ViewIds.emptyView).show(false, "暂无$title", null, null, null)
        }
    }

    private fun showPermissionDenied() {
        // The button opens the permission settings for both storage permissions.
        findCachedView<QMUIEmptyView>(ViewIds.emptyView).show(
            false,
            "未授予访问存储权限，无法访问本地" + title + '！',
            "",
            "去授权"
        ) { XXPermissions.startPermissionActivity(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE) }
    }

    // Looks views up once by id and caches them, including misses
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        // A null entry, whether stored or absent, triggers a fresh findViewById, so ids that were
        // not found are looked up again next time.
        if (view == null) {
            view = findViewById(id)
            cache[id] = view
        }
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        return view as T
    }

}
