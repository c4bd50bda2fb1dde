/*
 * Shows a circular wave gauge whose title depends on type. Type 0 shows today's smoking count, and
 * any other value shows days that met the target. initKotlinWidget styles the gauge and forwards
 * clicks to the host, which must be a MainActivity or the cast fails. updateProgress turns
 * progress and total into an integer percentage. It then picks the title color, wave color and
 * title text from that percentage.
 */
package com.obdenex.record.diy.fragment

import android.graphics.Color
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.obdenex.record.diy.R
import com.obdenex.record.diy.activity.MainActivity
import com.obdenex.record.diy.ad.AdFragment
import com.obdenex.record.diy.view.WaveLoadingView
import kotlinx.android.synthetic.main.fragment_data.*

class DataFragment(private val type: Int) : AdFragment() {
    override fun initKotlinWidget() {
        wview.setShapeType(WaveLoadingView.ShapeType.CIRCLE)
        wview.setWaveColor(Color.parseColor("#F0BC56"))
        wview.setBorderColor(Color.parseColor("#F0BC56"))
        wview.setBorderWidth(QMUIDisplayHelper.dpToPx(4))

        if(type==0){
            wview.setCenterTitle("今日抽烟量")
        }else{
            wview.setCenterTitle("达标天数")
        }
        wview.setAnimDuration(3000L)
        wview.setOnClickListener {
            (activity as MainActivity).onWaveViewClick()
        }
    }

    override fun getLayoutId() = R.layout.fragment_data

    fun  updateProgress(total:Int, progress:Int) {
        // A zero total would divide by zero, so the gauge is just filled to 100 and the title and
        // colors stay unchanged.
        if(total==0){
            wview.setProgressValue(100)
        }else{
            // Integer math truncates: progress 7 of total 20 gives 700/20 = 35, which means a
            // black title (below 60) and the middle wave color (30 up to 79).
            val rate=progress*100/total
            if (rate < 60) {
                wview.setCenterTitleColor(Color.BLACK)
            } else {
                wview.setCenterTitleColor(Color.WHITE)
            }
            if (rate < 30) {
                wview.setWaveColor(Color.parseColor("#FFE58F"))
            } else if (rate < 80) {
                wview.setWaveColor(Color.parseColor("#FFD666"))
            } else {
                wview.setWaveColor(Color.parseColor("#FAAD14"))
            }
            if(type==0){
                // total minus progress is shown as is, so it goes negative once progress exceeds
                // total.
                wview.setCenterTitle("今日还可抽烟" + (total - progress) + "支")
            }else{
                wview.setCenterTitle("已完成戒烟目标" + progress + "天")
            }
            wview.setProgressValue(rate)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
