/*
 * Serves as the hub that opens three statistics screens (time chart, history and pie chart). The
 * back button and each entry share one per-view click guard built on getLastClickTime and
 * setLastClickTime.
 */
package com.obdenex.record.diy.activity

import android.content.Intent
import android.widget.Checkable
import com.obdenex.record.diy.R
import com.obdenex.record.diy.ad.BannerAdActivity
import com.obdenex.record.diy.util.getLastClickTime
import com.obdenex.record.diy.util.setLastClickTime
import kotlinx.android.synthetic.main.activity_all_tongji.*

class AlltongjiActivity : BannerAdActivity() {
    override fun init() {
        topbar.setTitle("抽烟统计")
        // 每个点击在200毫秒内只响应一次
        topbar.addLeftBackImageButton().setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap passes when more than 200 ms have passed since this view's last accepted tap.
            // For example, with the last accepted at 1000 ms, a tap at 1150 ms is dropped and one
            // at 1201 ms passes. Checkable views always pass.
            if (currentTimeMillis - getLastClickTime(it) > 200L || it is Checkable) {
                // Only accepted taps update the stored time, so dropped taps do not stretch the
                // 200 ms window.
                setLastClickTime(it, currentTimeMillis)
                finish()
            }
        }
        // The guard is keyed on the clicked view, so a recent tap on one entry does not block a
        // tap on another.
        ic_time_chart.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(it) > 200L || it is Checkable) {
                setLastClickTime(it, currentTimeMillis)
                startActivity(Intent(this, ChatsActivity::class.java))
            }
        }
        ic_hist.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(it) > 200L || it is Checkable) {
                setLastClickTime(it, currentTimeMillis)
                startActivity(Intent(this, HistActivity::class.java))
            }
        }
        ic_quit_tj.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(it) > 200L || it is Checkable) {
                setLastClickTime(it, currentTimeMillis)
                // This entry opens the pie chart screen under the same throttle as the others.
                startActivity(Intent(this, PieChartActivity::class.java))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_all_tongji
    }
}
