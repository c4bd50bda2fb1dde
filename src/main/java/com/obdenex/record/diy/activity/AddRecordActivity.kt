/*
 * Lets the user pick a year and a set of images, then saves one MemoryModel row per image through
 * LitePal and returns RESULT_OK. The grid adapter starts with an empty string at position 0 that
 * acts as the add button. Tapping it opens the media picker, and the picked paths are appended
 * after it. Saving checks that a year is set and that at least one real image exists, skips the
 * placeholder, and writes on a background thread. It then finishes on the UI thread.
 */
package com.obdenex.record.diy.activity

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendarel.media.picker.model.MediaPickerParameter
import com.zendarel.media.picker.result.contract.MediaPickerContract
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.obdenex.record.diy.R
import com.obdenex.record.diy.ad.BannerAdActivity
import com.obdenex.record.diy.entity.MemoryModel
import com.obdenex.record.diy.util.DateUtil
import kotlinx.android.synthetic.main.activity_add_record.*
import org.litepal.LitePal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.concurrent.thread

class AddRecordActivity : BannerAdActivity() {
    /**
     * picker bitmap
     */
    private lateinit var pickerLauncher: ActivityResultLauncher<MediaPickerParameter>

    /**
     * adapter
     */
    private lateinit var adapter: BaseQuickAdapter<String, BaseViewHolder>

    /**
     * 记录年份
     */
    private var selectedYear: String = ""

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.setTitle("添加回忆录")
        tv_year.setOnClickListener { showYearPicker() }

        //初始化选择控件
        pickerLauncher = registerForActivityResult(MediaPickerContract()) { result ->
            if (result.isPicker) {
                // Each successful pick appends its paths after the existing items, so repeated
                // picks add up rather than replace earlier ones.
                val imagePathData = result.getPathData()
                adapter.addData(imagePathData)
            }
        }
        //初始化recyclerView
        rv_data.layoutManager = GridLayoutManager(this, 3)
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_add_pic) {
            override fun convert(childHolder: BaseViewHolder, chilItem: String) {
                val viewById = childHolder.getView<QMUIRadiusImageView2>(R.id.iv_bitmap)
                // Position is looked up by item value. The item at position 0, the empty
                // placeholder, shows the add-picture label and a fixed drawable, and image items
                // hide the label.
                childHolder.setGone(R.id.tv_add_pic, getItemPosition(chilItem) != 0)
                if (getItemPosition(chilItem) == 0) {
                    viewById.setImageResource(R.drawable.icon_turnip_holder)
                } else {
                    // Items after the placeholder are path strings from the picker, which Glide
                    // loads directly into the rounded image view.
                    Glide.with(this@AddRecordActivity).load(chilItem).into(viewById)
                }
            }
        }
        rv_data.adapter = adapter
        // The save handler treats this empty entry as non-image: an itemCount of 1 means nothing
        // was picked, and the save loop skips empty strings.
        adapter.addData("")//添加第一个显示加号的数据
        //子条目点击事件
        adapter.setOnItemClickListener { _, _, i ->
            when (i) {
                //去选择
                0 -> {
                    // One pick is capped at 365, but since results append, the grid can hold more
                    // across several picks.
                    pickerLauncher.launch(
                        MediaPickerParameter()
                            .max(365)
                    )
                }
            }
        }
        //存储的事件
        ib_save.setOnClickListener {
            // Year is validated before images, so with neither set the user sees only the year
            // message.
            if (selectedYear.isEmpty()) {
                Toast.makeText(this, "请选择年份", Toast.LENGTH_SHORT).show()
            } else if (adapter.itemCount == 1) {
                Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show()
            } else {
                val data = ArrayList<MemoryModel>()
                for (imgUri in adapter.data) {
                    // Filters out the empty placeholder, so the list holds exactly the picked
                    // paths, each tagged with the same selected year.
                    if (imgUri.isNotEmpty()) {
                        val memInfo = MemoryModel()
                        memInfo.setYear(selectedYear)
                        memInfo.setImg(imgUri)
                        data.add(memInfo)
                    }
                }
                // The loading dialog is shown before the background write and is not dismissed
                // here; the activity just finishes afterwards.
                showNonCancelableLoading()
                thread {
                    // The database write runs off the main thread. Result, finish and toast are
                    // posted back to the UI thread because they touch the activity.
                    LitePal.saveAll(data)
                    runOnUiThread {
                        setResult(Activity.RESULT_OK)
                        finish()
                        Toast.makeText(this, "保存成功~", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Builds a year-only picker bounded from 80 years back up to today. The chosen year is stored
     * as a four-digit string and shown in tv_year.
     */
    private fun showYearPicker() {
        // 默认显示时间
        val selectedDate = Calendar.getInstance()
        // 开始时间
        val startDate = Calendar.getInstance()
        // 结束时间
        val year = DateUtil.getYearOrMonth(true)
        val month = DateUtil.getYearOrMonth(false)
        val day = DateUtil.getDay()
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so month 1 is February. With current year Y, the range
        // starts on February 1 of Y - 80 and ends today (DateUtil's month is one-based).
        startDate.set(year - 80, 1, 1)
        endDate.set(year, month - 1, day)
        // 时间选择器
        val pvTime =
            TimePickerBuilder(this) { date: Date, _ ->
                val sdf =
                    SimpleDateFormat("yyyy")
                // For example, a picked date in 1999 becomes "1999", which the save handler later
                // writes into every MemoryModel.
                selectedYear = sdf.format(date)
                tv_year.text = selectedYear
            }
                .setDate(selectedDate)
                .setRangDate(startDate, endDate) // 起始终止年月日设定
                .setLayoutRes(
                    R.layout.pickerview_custom_time
                ) { }.setType(
                    booleanArrayOf(
                        true,
                        false,
                        false,
                        false,
                        false,
                        false
                    )
                )
                .isCenterLabel(false)
                .setDividerColor(0)
                .build()
        // Calling returnData on dismiss pushes the wheel's current date to the select callback, so
        // closing the dialog still sets a year.
        pvTime.setOnDismissListener { pvTime.returnData() }
        pvTime.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_record
    }
}
