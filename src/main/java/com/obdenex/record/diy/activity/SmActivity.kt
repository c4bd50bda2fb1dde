/*
 * Shows life statistics worked out from the "time" intent extra, then lists stored MemoryModel
 * records grouped by year: a vertical list whose rows each hold a horizontal strip of images.
 * getData reads the records and the distinct years from LitePal on a worker thread and builds the
 * groups on the UI thread. It runs once from init and again whenever AddRecordActivity returns
 * RESULT_OK through mLauncher. Deleting a row asks for confirmation, then removes every record of
 * that row's year from the database and drops the row from mAdapter. Tapping an image opens it
 * full screen in PhotoViewer, which loads it with Glide.
 */
package com.obdenex.record.diy.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.obdenex.record.diy.R
import com.obdenex.record.diy.base.BaseActivity
import com.obdenex.record.diy.entity.MemoryModel
import com.obdenex.record.diy.util.DateUtil
import com.obdenex.record.diy.util.getLastClickTime
import com.obdenex.record.diy.util.setLastClickTime
import com.wanglu.photoviewerlibrary.PhotoViewer
import org.litepal.LitePal
import android.widget.Checkable
import kotlin.concurrent.thread

class SmActivity : BaseActivity() {

    /**
     * Adapter for one year's horizontal strip; it loads each record's img into a rounded image
     * view and gives it an ImageClickListener that opens the picture.
     */
    class ChildAdapter(list: ArrayList<MemoryModel>, private val activity: SmActivity) :
        BaseQuickAdapter<MemoryModel, BaseViewHolder>(R.layout.item_memory_child, list) {

        // 加载数据
        override fun convert(childHolder: BaseViewHolder, chilItem: MemoryModel) {

            val view: QMUIRadiusImageView2 = childHolder.getView(R.id.radius_img)
            Glide.with(activity).load(chilItem.img).into(view)
            view.setOnClickListener(
                ImageClickListener(
                    view,
                    200L,
                    chilItem,
                    view,
                    activity
                )
            )
        }

        /**
         * Opens model.img in PhotoViewer, but ignores taps that come within delay milliseconds of
         * the last accepted tap on viewA.
         */
        class ImageClickListener(
            val viewA: View,
            val delay: Long,
            val model: MemoryModel,
            val imageView: QMUIRadiusImageView2,
            val activity: SmActivity
        ) :
            View.OnClickListener {
            override fun onClick(p0: View) {
                val currentTime = System.currentTimeMillis()
                // 防止重复点击
                if (currentTime - getLastClickTime(viewA) > delay || viewA is Checkable) {
                    // The time is stored before the viewer opens, so a quick second tap is
                    // measured against this one.
                    setLastClickTime(viewA, currentTime)
                    PhotoViewer.setClickSingleImg(model.img, imageView).setShowImageViewInterface(GlideImageLoader()).start(activity)

                }
            }

        }

        /**
         * Loader that PhotoViewer calls to fill its own image view, using Glide with that view's
         * context.
         */
        class GlideImageLoader : PhotoViewer.ShowImageViewInterface {
            override fun show(iv: ImageView, url: String) {
                Glide.with(iv.context).load(url).into(iv)
            }

        }
    }

    /**
     * Parent adapter; each item is the list of records for one year.
     */
    private lateinit var mAdapter: BaseQuickAdapter<ArrayList<MemoryModel>, BaseViewHolder>
    /**
     * Registered inside init, because registerForActivityResult has to be called before the
     * activity is started.
     */
    private lateinit var mLauncher: ActivityResultLauncher<Intent>

    override fun getLayoutId(): Int {
        return R.layout.activity_sm
    }

    /**
     * 初始化
     */
    @SuppressLint("SetTextI18n")
    override fun init() {
        // 返回
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("余生")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener(this::onBackClick)

        val time = intent.getStringExtra("time")
        // The result is read through its "day" and "week" keys; when "day" is absent, none of the
        // statistics text is set.
        val map = DateUtil.calcDaysAndWeeks(time)

        val day = map["day"]
        day?.let {
            // The day count is shown as a fraction of 365 days; for example, 9125 days shows 25.0.
            findViewById<TextView>(R.id.et_nc).text = (it.toDouble() / 365).toString()
            findViewById<TextView>(R.id.tv_launch).text = "吃了" + (it.toDouble() * 3).toString() + "顿饭"
            findViewById<TextView>(R.id.tv_sleep).text = "睡了" + (it.toDouble() * 8).toString() + "小时觉"
            findViewById<TextView>(R.id.tv_week).text = "度过" + map["week"].toString() + "个周末"
            // Below 8030 days the not-working text is shown; otherwise the days past 8030 count at
            // 8 hours each, so 9000 days gives 970 days and "工作7760小时".
            if (it < 8030) {
                findViewById<TextView>(R.id.tv_work).text = "您还未参加工作"
            } else {
                val workDays = it - 8030
                findViewById<TextView>(R.id.tv_work).text = "工作" + (workDays * 8).toString() + "小时"
            }

        }

        // 初始化按钮
        mLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                this.onAddResult(result)
            };
        findViewById<ImageView>(R.id.img_add).setOnClickListener(this::onAddClick)

        // 进行记录展示
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(
            this@SmActivity, LinearLayoutManager.VERTICAL, false
        )
        // Each parent row labels itself with the year of its first record, so every group passed
        // in has to be non-empty; getData only builds groups for years that the table returned.
        mAdapter = object :
            BaseQuickAdapter<ArrayList<MemoryModel>, BaseViewHolder>(
                R.layout.item_memory_parent,
                null
            ) {
            override fun convert(holder: BaseViewHolder, item: ArrayList<MemoryModel>) {
                holder.setText(
                    R.id.tv_year,
                    item[0].year + "年"
                )
                val view = holder.getView<RecyclerView>(R.id.rv_child_data)
                view.layoutManager = LinearLayoutManager(
                    this@SmActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                // A new ChildAdapter is built on every bind, over that year's list.
                view.adapter = ChildAdapter(item, this@SmActivity)
            }
        }

        findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter

        // Registers the delete icon so that its taps reach onChildClick with the row position.
        mAdapter.addChildClickViewIds(R.id.img_delete)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            this@SmActivity.onChildClick(
                adapter,
                view,
                position
            )
        }

        getData()
    }

    /**
     * Database queries run on a worker thread while the loading dialog shows; grouping and setList
     * run in runOnUiThread. The GROUP BY query yields one row per distinct year, in the order the
     * database returns them, and each record joins the group whose year equals its own.
     */
    private fun getData() {
        showLoadingWithMessage("")
        thread {
            val listData = LitePal.findAll(MemoryModel::class.java)
            val groupList: ArrayList<String> = ArrayList()
            val data: ArrayList<ArrayList<MemoryModel>> = ArrayList()
            val c = LitePal.findBySQL("select year from MemoryModel group by year")
            if (c.moveToFirst()) {
                do {
                    groupList.add(c.getString(c.getColumnIndex("year")))
                } while (c.moveToNext())
            }
            // The cursor is closed once all years have been copied into groupList.
            c.close()
            runOnUiThread {
                // 按年份分组
                if (!groupList.isEmpty()) {
                    for (item in groupList) {
                        val arr = ArrayList<MemoryModel>();
                        for (se in listData) {
                            if (se.year == item) {
                                arr.add(se)
                            }
                        }
                        data.add(arr)
                    }
                }
                // An empty table gives an empty list, which clears any rows shown before.
                mAdapter.setList(data)
                dismissLoadingDialog()
            }
        }
    }


    /**
     * 返回
     */
    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * 加载结果
     */
    private fun onAddResult(result: ActivityResult) {
        // Only RESULT_OK reloads; a cancelled add leaves the list as it is.
        when (result.resultCode) {
            RESULT_OK -> getData()
        }
    }

    /**
     * 新增
     */
    private fun onAddClick(v: View) {
        mLauncher.launch(Intent(this, AddRecordActivity::class.java))
    }

    /**
     * 子条目点击
     */
    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.img_delete -> {
                toDel(position)
            }
        }
    }

    /**
     * 确认删除
     */
    private fun toDel(position: Int) {
        // Cancelable and outside-touch are turned off, so the dialog closes only through its two
        // actions.
        val builder = QMUIDialog.MessageDialogBuilder(this)
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        val dialog = builder
        dialog.setMessage("确定删除？")
        // The row's first record supplies the year that onConfirmDelete removes, so the whole year
        // group is deleted and not a single image.
        val model = mAdapter.getItem(position)[0]
        dialog.addAction("取消", this::onCancelDelete)
        dialog.addAction("确定") { p0, p1 ->
            this@SmActivity.onConfirmDelete(
                model,
                position,
                p0,
                p1
            )
        }
        dialog.show()
    }

    /**
     * Deletes all MemoryModel rows with the model's year on a worker thread, then removes position
     * from mAdapter on the UI thread; the dialog closes at once, without waiting for the delete.
     */
    private fun onConfirmDelete(model: MemoryModel, position: Int, dialog: QMUIDialog, index: Int) {
        thread {
            // With a null year no database rows are deleted, but the list row is still removed.
            if (model.year != null) {
                LitePal.deleteAll(
                    MemoryModel::class.java,
                    "year = ?",
                    model.year
                )
            }
            runOnUiThread {
                mAdapter.removeAt(position)
            }
        }
        dialog.dismiss()
    }

    /**
     * 取消删除
     */
    private fun onCancelDelete(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }

}
