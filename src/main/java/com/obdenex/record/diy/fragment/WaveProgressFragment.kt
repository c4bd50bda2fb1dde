/*
 * Shows a circular wave gauge, styled once in initKotlinWidget, whose title depends on mode: 0 for
 * today's smoking amount, any other value for days the target was met. Tapping the gauge calls
 * resetToChart on the hosting MainActivity. updateProgress turns a target count and a day count
 * into a percentage. That percentage sets the title color, wave color, title text and fill level.
 * It calls requireView, so it must run only while the fragment's view exists.
 */
package com.obdenex.record.diy.fragment

import android.graphics.Color
import com.obdenex.record.diy.R
import com.obdenex.record.diy.ad.AdFragment
import com.obdenex.record.diy.activity.MainActivity
import com.obdenex.record.diy.view.WaveLoadingView

class WaveProgressFragment(private val mode:Int) : AdFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_data
    }

    override fun initKotlinWidget() {
        requireView().findViewById<WaveLoadingView>(R.id.wview).setShapeType(WaveLoadingView.ShapeType.CIRCLE)
        requireView().findViewById<WaveLoadingView>(R.id.wview).setWaveColor(Color.parseColor("#F0BC56"))
        requireView().findViewById<WaveLoadingView>(R.id.wview).setBorderColor(Color.parseColor("#F0BC56"))
        requireView().findViewById<WaveLoadingView>(R.id.wview).setBorderWidth(com.qmuiteam.qmui.util.QMUIDisplayHelper.dpToPx(4));
        if (mode==0){
            requireView().findViewById<WaveLoadingView>(R.id.wview).setCenterTitle("今日抽烟量")
        }else{
            requireView().findViewById<WaveLoadingView>(R.id.wview).setCenterTitle("达标天数")
        }

        requireView().findViewById<WaveLoadingView>(R.id.wview).setAnimDuration(3000);
        requireView().findViewById<WaveLoadingView>(R.id.wview).setOnClickListener {
            (activity as MainActivity).resetToChart()
        }
    }
    fun updateProgress(dayCount:Int,targetCount:Int){
        // A zero dayCount fills the gauge to 100 and skips the division; title and colors keep
        // their earlier values.
        if (dayCount==0){
            requireView().findViewById<WaveLoadingView>(R.id.wview).setProgressValue(100);
        }else{
            // Integer division truncates: a targetCount of 7 with a dayCount of 20 gives 35, which
            // means a black title and the middle wave color.
            val percent=targetCount*100/dayCount
            if (percent<60){
                requireView().findViewById<WaveLoadingView>(R.id.wview).setCenterTitleColor(Color.BLACK)
            }else{
                requireView().findViewById<WaveLoadingView>(R.id.wview).setCenterTitleColor(Color.WHITE)
            }
            // Three wave color bands: below 30, from 30 to below 80, and 80 or more.
            if (percent<30){
                requireView().findViewById<WaveLoadingView>(R.id.wview).setWaveColor(Color.parseColor("#FFE58F"))
            }else  if (percent<80){
                requireView().findViewById<WaveLoadingView>(R.id.wview).setWaveColor(Color.parseColor("#FFD666"))
            } else{
                requireView().findViewById<WaveLoadingView>(R.id.wview).setWaveColor(Color.parseColor("#FAAD14"))
            }
            if (mode==0){
                // Mode 0 shows the count still allowed today; 20 and 7 show 13.
                requireView().findViewById<WaveLoadingView>(R.id.wview).setCenterTitle("今日还可抽烟${dayCount-targetCount}支")
            }else{
                requireView().findViewById<WaveLoadingView>(R.id.wview).setCenterTitle("已完成戒烟目标${targetCount}天")
            }
            requireView().findViewById<WaveLoadingView>(R.id.wview).setProgressValue(percent)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
