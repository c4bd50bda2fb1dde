/*
 * Shows smoking statistics for one chosen day: a date label, arrow buttons that step the label
 * back or forward, two summary lines with highlighted numbers, and a line chart of daily counts.
 * Each date change rewrites the label first. loadWeekCount then reads that label back, sends it as
 * a yyyy-MM-dd request through RxHttp, and passes a successful BaseModel to renderChart.
 * renderChart rebuilds the chart and both summary texts from scratch, so each response replaces
 * the one before. The selected date is stored only in tv_time's text, which the click handlers and
 * the request both read.
 */
package com.obdenex.record.diy.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.rxjava.rxlife.RxLife
import com.obdenex.record.diy.R
import com.obdenex.record.diy.ad.BannerAdActivity
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.entity.BaseModel
import com.obdenex.record.diy.entity.WeekCountModel
import com.obdenex.record.diy.util.DateUtil
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Utils
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.android.synthetic.main.activity_chats.*
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

@SuppressLint("all")
class ChatsActivity : BannerAdActivity() {

    private var weekStart : String? = null
    private var weekEnd: String? = null
    private var monthStart: String? = null

    init {
        DateUtil.year()
        DateUtil.month()
        DateUtil.day()
    }

    /**
     * Sets the label to today before the first request. This order matters because loadWeekCount
     * takes its date from tv_time, not from a field.
     */
    override fun init() {
        topBar.setTitle("抽烟统计")
        topBar.addLeftBackImageButton().setOnClickListener {

            finish()
        }
        tv_time.text = DateUtil.year().toString() + "年" + DateUtil.month().toString() + "月" + DateUtil.day().toString() + "日"
        cyfx.text = "${DateUtil.periodLabel(tv_time.text.toString())}抽烟分析"
        loadWeekCount()
        qib_up.setOnClickListener {
            tv_time.text = DateUtil.previousDay(tv_time.text.toString())
            weekStart = DateUtil.weekStart(tv_time.text.toString())
            weekEnd = DateUtil.weekEnd(tv_time.text.toString())
            monthStart = DateUtil.monthStart(tv_time.text.toString())
            loadWeekCount()
            // Stepping back always leaves a later day available, so the forward arrow goes back to
            // its normal right icon.
            qib_down.setImageResource(R.mipmap.right)
            cyfx.text = "${DateUtil.periodLabel(tv_time.text.toString())}抽烟分析"
        }
        qib_down.setOnClickListener {
            tv_time.text = DateUtil.nextDay(tv_time.text.toString())
            weekStart = DateUtil.weekStart(tv_time.text.toString())
            weekEnd = DateUtil.weekEnd(tv_time.text.toString())
            monthStart = DateUtil.monthStart(tv_time.text.toString())
            cyfx.text = "${DateUtil.periodLabel(tv_time.text.toString())}抽烟分析"
            // When DateUtil.nextDay returns the label unchanged, there is no further day to move
            // to, and the forward arrow shows rightline instead of right.
            if (TextUtils.equals(DateUtil.nextDay(tv_time.text.toString()),tv_time.text.toString())){
                qib_down.setImageResource(R.mipmap.rightline)
            }else{
                qib_down.setImageResource(R.mipmap.right)
            }
            loadWeekCount()
        }
    }

    fun loadWeekCount() {
        // The pattern has no trailing 日, and parsing stops after the day digits, so the whole
        // label converts. Month and day without leading zeros are still accepted and come out
        // zero-padded in yyyy-MM-dd.
        val dataday=TimeUtils.date2String(TimeUtils.string2Date(tv_time.text.toString(), "yyyy年MM月dd"), "yyyy-MM-dd")
        RxHttp.get("/api/smoking/quit/getWeekCount")
            .add("appid", "YOUR_APP_ID")
            .add("userId", UserManager.getInstance().userId)
            .add("date",dataday)
            .add("direction", 0)
            .asParser(WeekCountParser())
            .to(RxLife.to(this@ChatsActivity))
            .run {
                // Only code 200 with non-null data reaches renderChart. Any other code, or a
                // request error swallowed by the second consumer, leaves the previous chart and
                // texts on screen. RxLife.to disposes this subscription together with the
                // activity, so a late response does not touch destroyed views.
                subscribe(Consumer<BaseModel<WeekCountModel>> { result: BaseModel<WeekCountModel> ->
                    if (result.code == 200) {
                        //加载数据
                        result.data?.let {
                           renderChart(it)
                        }
                    }
                }, Consumer { t: Throwable? -> })
            }
    }

    /**
     * 渲染图表与统计文案
     */
    private fun renderChart(model: WeekCountModel) {
        // The whole chart is configured again on every call, so this method can run once for each
        // date change without leftover state.
        chart1.clear()
        val description: Description = Description()
        description.setText("抽烟记录")
        chart1.setDescription(description)
        chart1.setDrawGridBackground(true)

        val xAxis = chart1.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(true)
        xAxis.setDrawAxisLine(true)
        chart1.setScaleEnabled(false)

        val leftAxis = chart1.axisLeft
        leftAxis.setLabelCount(4, false)
        // Counts cannot be negative, so the y axis starts at zero instead of at the smallest
        // value.
        leftAxis.setAxisMinimum(0f)

        val cumulative = model.cumulative
        val countBox = cumulative.countBox
        val totalPrice = cumulative.totalPrice
        val totalTar = cumulative.totalTar
        val day = model.day
        val average = day.average
        val dayPrice = day.dayPrice
        val dayTar = day.dayTar

        val cumulativeText = "累计抽烟" + countBox + "支，花费" + totalPrice + "元，摄入焦油" + totalTar + "mg"
        val style1 = SpannableStringBuilder(cumulativeText)
        // The span offsets follow the fixed text around each number. There are 4 characters before
        // countBox, 4 between it and totalPrice, and 6 between totalPrice and totalTar, which
        // gives the constants 4, 8 and 14. For example, with countBox 12 and totalPrice 30.5, the
        // highlighted ranges start at 4, 10 and 20. Changing the template wording requires
        // changing these constants.
        style1.setSpan(
            ForegroundColorSpan(Color.parseColor("#F0BC56")),
            4,
            4 + countBox.toString().length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        style1.setSpan(
            ForegroundColorSpan(Color.parseColor("#F0BC56")),
            8 + countBox.toString().length,
            8 + countBox.toString().length + totalPrice.toString().length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        style1.setSpan(
            ForegroundColorSpan(Color.parseColor("#F0BC56")),
            14 + countBox.toString().length + totalPrice.toString().length,
            14 + countBox.toString().length + totalPrice.toString().length + totalTar.toString().length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        val dayText = "日均抽烟" + average + "支，花费" + dayPrice + "元，摄入焦油" + dayTar + "mg"
        val style2 = SpannableStringBuilder(dayText)
        // These offsets use the same 4, 8 and 14 layout as style1, but each value's length is read
        // directly instead of through toString.
        style2.setSpan(
            ForegroundColorSpan(Color.parseColor("#F0BC56")),
            4,
            4 + average.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        style2.setSpan(
            ForegroundColorSpan(Color.parseColor("#F0BC56")),
            8 + average.length,
            8 + average.length + dayPrice.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        style2.setSpan(
            ForegroundColorSpan(Color.parseColor("#F0BC56")),
            14 + average.length + dayPrice.length,
            14 + average.length + dayPrice.length + dayTar.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        findViewById<TextView>(R.id.tv_1).text = style1
        findViewById<TextView>(R.id.tv_2).text = style2

        chart1.setDragEnabled(true)
        chart1.setPinchZoom(false)

        val values = ArrayList<Entry>()
        val times = ArrayList<String>()
        var index = 0
        var t: Int
        // Each entry's x value is its position in counts. DateAxisFormatter uses that position to
        // look up the date at the same index in dates, so the two lists must line up and dates
        // must be at least as long as counts.
        for (v in model.echarts.counts) {
            t = v.toInt()
            values.add(Entry(index.toFloat(), t.toFloat()))
            index++
        }
        for (v in model.echarts.dates) {
            times.add(v)
        }

        // Forcing 7 labels spaces them evenly from the first x value to the last. With seven
        // counts they fall exactly on indices 0 to 6, one date each.
        xAxis.setLabelCount(7, true)
        xAxis.setValueFormatter(DateAxisFormatter(times))
        xAxis.setLabelRotationAngle(60f)

        val data: LineDataSet
        data = LineDataSet(values, "抽烟记录1")
        data.setLineWidth(2.5f)
        data.setCircleHoleRadius(0f)
        data.setColor(ContextCompat.getColor(this, R.color.color_q1))
        data.setHighLightColor(Color.WHITE)
        data.setDrawValues(true)

        // When Utils.getSDKInt() is at least 18, the area under the line is filled with the fade_red
        // drawable. Otherwise it uses a flat colour.
        if (Utils.getSDKInt() >= 18) {
            data.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_red))
        } else {
            data.setFillColor(ContextCompat.getColor(this, R.color.color_graph))
        }
        val chartData = LineData(data)
        chart1.setData(chartData)

        // Filling is switched on after setData, for every data set the chart now holds. Here that
        // is only the single set built above, and this step makes the fill set earlier visible.
        for (set in chart1.getData().dataSets) {
            (set as LineDataSet).setDrawFilled(true)
        }
        chart1.invalidate()
    }

    /**
     * Turns an axis value back into a date label by truncating it to an index. A value of 2.9
     * shows dates[2]. Every labelled value must fall within the list's indices.
     */
    private class DateAxisFormatter(private val dates: ArrayList<String>) : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            val i = value.toInt()
            return dates[i]
        }
    }

    /**
     * Declared as a subclass so SimpleParser can read BaseModel<WeekCountModel> from its generic
     * superclass when parsing the response.
     */
    class WeekCountParser : SimpleParser<BaseModel<WeekCountModel>>()

    override fun getLayoutId(): Int = R.layout.activity_chats
}
