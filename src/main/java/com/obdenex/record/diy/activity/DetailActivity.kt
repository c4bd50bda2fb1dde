/*
 * Shows progress toward the quit-smoking plan: days elapsed against planned days, cigarettes
 * counted against a cap, and a line chart drawn by LineChartHelper. init creates the chart helper
 * before sending the first request, so the response handler can always draw into it.
 */
package com.obdenex.record.diy.activity

import com.rxjava.rxlife.RxLife
import com.obdenex.record.diy.R
import com.obdenex.record.diy.ad.BannerAdActivity
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.entity.BaseModel
import com.obdenex.record.diy.entity.DetailModel
import com.obdenex.record.diy.util.LineChartHelper
import kotlinx.android.synthetic.main.activity_detail.*
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class DetailActivity : BannerAdActivity() {

    /**
     * Internal and lateinit so that DetailDataLoader can draw into the same chart. It can only be
     * used after init has run.
     */
    internal lateinit var lineChartManager: LineChartHelper

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.setTitle("计划目标")

        lineChartManager = LineChartHelper(mLineChart, false)
        loadTargetCount()
    }

    fun loadTargetCount() {
        RxHttp.get("/api/smoking/quit/getCount/target")
            .add("appid", "YOUR_APP_ID")
            .add("userId", UserManager.getInstance().userId)
            .asParser(DetailParser())
            .to(RxLife.to(this@DetailActivity))
            .run {
                // Only a 200 response with non-null data updates the views. data.total must hold
                // at least one element, because its first value is both the cap shown after the
                // slash and the maximum of bar_count.
                subscribe({ result: BaseModel<DetailModel> ->
                    if (result.code == 200) {
                        val data = result.data ?: return@subscribe
                        tv_day.text = data.plannedTime.toString()
                        tv_total_days.text = "/" + data.day.size + "天"
                        bar_day.max = data.day.size
                        bar_day.progress = data.plannedTime
                        tv_count.text = data.count.toString()
                        tv_total_count.text = "/" + data.total[0] + "支"
                        bar_count.max = data.total[0].toInt()
                        bar_count.progress = data.count
                        lineChartManager.showProgress(
                            data.total.map { it.toFloat() },
                            data.item.map { it.toFloat() },
                            data.day.map { it.toFloat() }
                        )
                    }
                }, { _: Throwable? -> })
            }
    }

    override fun getLayoutId(): Int = R.layout.activity_detail

    /**
     * Subclassed so the parser can take BaseModel<DetailModel> from its generic superclass.
     */
    class DetailParser : SimpleParser<BaseModel<DetailModel>>()
}
