/*
 * Shows the current user's smoking counts per brand as a pie chart. init wires the back button,
 * configures the chart once through setupChart, then calls loadBrands to fetch the counts. On a
 * 200 response, each returned model is appended to brandCounts as a brand-name/float pair. That
 * list is handed to populateChart, which builds one slice per pair and redraws with an animation.
 * The loading indicator is dismissed on both the success path and the error path; a non-200
 * response leaves the chart without data.
 */
package com.obdenex.record.diy.activity

import android.graphics.Color
import android.widget.Checkable
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF
import com.rxjava.rxlife.RxLife
import com.obdenex.record.diy.R
import com.obdenex.record.diy.ad.BannerAdActivity
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.entity.BaseModel
import com.obdenex.record.diy.entity.PieChartModel
import com.obdenex.record.diy.util.getLastClickTime
import com.obdenex.record.diy.util.setLastClickTime
import io.reactivex.rxjava3.functions.Consumer
import java.math.BigDecimal
import kotlinx.android.synthetic.main.activity_pie_chart.*
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class PieChartActivity : BannerAdActivity() {

    override fun getLayoutId() = R.layout.activity_pie_chart

    // 品牌统计数据
    private val brandCounts = arrayListOf<Pair<String, Float>>()

    override fun init() {
        topbar.setTitle("品牌统计")
        val backButton = topbar.addLeftBackImageButton()
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 200 毫秒内的重复点击不处理
            if (currentTimeMillis - getLastClickTime(backButton) > 200L || backButton is Checkable) {
                // Stores this click's time so the next click is measured against it; e.g. clicks
                // at 1000 ms and 1150 ms differ by 150, so the second is dropped unless the button
                // is Checkable.
                setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }

        // The chart is configured before the request starts, so data arriving later only needs
        // populateChart.
        setupChart()
        loadBrands()

    }

    /**
     * 设置饼状图
     */
    private fun setupChart() {
        // Slices carry the raw counts rather than values normalised to percentages.
        pieChart.setUsePercentValues(false)
        pieChart.getDescription().setEnabled(false)
        pieChart.setDrawHoleEnabled(false)
        pieChart.setRotationAngle(90f)
        pieChart.setRotationEnabled(true)
        pieChart.setHighlightPerTapEnabled(true)

        // 设置图例
        pieChart.setDrawEntryLabels(false)
        val legend = pieChart.getLegend()
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER)
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        legend.setDrawInside(false)
        legend.setForm(Legend.LegendForm.CIRCLE)
        legend.setFormSize(12f)
        legend.setTextSize(11f)
        legend.setXEntrySpace(8f)
        legend.setYEntrySpace(4f)

        // 设置点击事件
        pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Only PieEntry selections are read; a null or other entry type is ignored.
                if (e is PieEntry) {
                    val pieEntry = e
                    val label = pieEntry.getLabel()
                    val value = pieEntry.getValue()
                    val percentage = String.format("%.1f%%", value)
                }
            }

            override fun onNothingSelected() {

            }
        })
    }

    /**
     * 填充饼状图数据
     */
    private fun populateChart(data: List<Pair<String, Float>>) {
        // 准备饼状图数据
        val entries = data.map { (label, value) ->
            PieEntry(value, label)
        }

        // An empty label keeps a data-set title out of the legend, which lists one item per slice.
        val dataSet = PieDataSet(entries, "")
        // MPAndroidChart assigns colours by slice index and cycles through the list when there are
        // more slices than colours.
        dataSet.setColors(ColorTemplate.MATERIAL_COLORS.toList()) // 设置颜色
        dataSet.setDrawIcons(false)
        dataSet.setSliceSpace(2f)
        dataSet.setIconsOffset(MPPointF(0f, 40f))
        dataSet.setSelectionShift(8f)

        val pieData = PieData(dataSet)
        // PercentFormatter checks the chart's percent setting, which is disabled above, to decide
        // how the raw values are labelled.
        pieData.setValueFormatter(PercentFormatter(pieChart))
        pieData.setValueTextSize(12f)
        pieData.setValueTextColor(Color.parseColor("#ffffff"))

        pieChart.setData(pieData)
        // Forces a redraw so the new data shows immediately.
        pieChart.invalidate()

        // 动画效果
        pieChart.animateY(800, Easing.EaseInOutQuad)
    }

    /**
     * 加载品牌统计
     */
    private fun loadBrands() {
        showLoading()
        val request = RxHttp
            .get("/api/smoking/quit/getCount/brand")
            .add("appid", "YOUR_APP_ID")
            .add("userId", UserManager.getInstance().userId)
        // RxLife binds the subscription to this activity's lifecycle, so the callbacks do not run
        // after it is destroyed.
        request
            .asParser(object : SimpleParser<BaseModel<List<PieChartModel>>>() {})
            .to(RxLife.to(this))
            .subscribe(Consumer<BaseModel<List<PieChartModel>>> { model ->
                dismissLoadingDialog()
                // Any other code is ignored, and the chart stays as it was.
                if (model.code == 200) {
                    // A null data list adds nothing, but populateChart still runs on the current
                    // list; a count such as 12 becomes 12.0f through BigDecimal.
                    model.data?.forEach { pieChartModel ->
                        brandCounts.add(pieChartModel.brandName to BigDecimal(pieChartModel.count).toFloat())
                    }
                    populateChart(brandCounts)
                }
            }, Consumer<Throwable> { error ->
                dismissLoadingDialog()
            })
    }
}
