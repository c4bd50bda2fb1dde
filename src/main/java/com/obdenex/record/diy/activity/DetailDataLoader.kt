package com.obdenex.record.diy.activity

import android.widget.ProgressBar
import android.widget.TextView
import com.obdenex.record.diy.R
import com.obdenex.record.diy.entity.HbModel
import com.obdenex.record.diy.entity.SmokingModel
import com.obdenex.record.diy.util.DateUtil
import org.litepal.LitePal

/**
 * Fills the plan screen from the local LitePal database instead of the server. It reads all
 * smoking records, the first plan record and today's record on the calling thread, then posts
 * every view change to the UI thread. It writes the same views that DetailActivity.loadTargetCount
 * fills from the server response, so whichever finishes last decides what is shown. A plan record
 * must exist, since every view update reads hbModel.
 */
internal class DetailDataLoader(private val activity: DetailActivity) : () -> Unit {
    override fun invoke() {
        val smokingList: List<SmokingModel> = LitePal.findAll(SmokingModel::class.java)
        val hbModel = LitePal.findFirst(HbModel::class.java)
        val smokingData = LitePal.findAll(SmokingModel::class.java)
        val smokingModel = LitePal.where("dataday =?", DateUtil.today())
            .findFirst(SmokingModel::class.java)

        activity.runOnUiThread {
            activity.lineChartManager.showDailyPlan(smokingList, hbModel)
            // The end date counts the start date as day one, so a 30-day plan ends 29 days after
            // planStartDate.
            val startDate = hbModel.planStartDate
            val planDay = hbModel.days
            activity.findViewById<TextView>(R.id.tv_plan_end_date)
                .text = DateUtil.addDays(startDate, planDay - 1)

            // Adding 1 makes the start date day 1. The same count drives both tv_day and bar_day's
            // progress.
            val day = DateUtil.daysBetween(startDate, DateUtil.today()) + 1
            activity.findViewById<TextView>(R.id.tv_day).text = day.toString()
            activity.findViewById<TextView>(R.id.tv_total_days).text = "/${planDay}天"
            activity.findViewById<ProgressBar>(R.id.bar_day).max = planDay
            activity.findViewById<ProgressBar>(R.id.bar_day).progress = day
            activity.findViewById<ProgressBar>(R.id.bar_more).max = planDay

            val standard = hbModel.targetCount
            activity.findViewById<ProgressBar>(R.id.bar_count).max = hbModel.targetCount
            // With no record for today, the whole target is shown as remaining and bar_count stays
            // empty. Otherwise the remaining number is targetCount minus today's num. For example,
            // a target of 10 with num 3 shows 7, with bar_count at 3 of 10.
            if (smokingModel == null) {
                activity.findViewById<TextView>(R.id.tv_count)
                    .text = hbModel.targetCount.toString()
                activity.findViewById<ProgressBar>(R.id.bar_count).progress = 0
            } else {
                activity.findViewById<TextView>(R.id.tv_count)
                    .text = (hbModel.targetCount - smokingModel.num).toString()
                activity.findViewById<ProgressBar>(R.id.bar_count).progress = smokingModel.num
            }
            activity.findViewById<TextView>(R.id.tv_total_count)
                .text = "/${hbModel.targetCount}支"

            // Counts recorded days whose num is strictly above targetCount. A day exactly on
            // target is not counted.
            var more = 0
            if (smokingData.isNotEmpty()) {
                for (smoking in smokingData) {
                    if (smoking.num > standard) {
                        more++
                    }
                }
            }
            activity.findViewById<TextView>(R.id.tv_more_day).text = more.toString()
            activity.findViewById<TextView>(R.id.tv_plan_days).text = "/${planDay}天"
            activity.findViewById<ProgressBar>(R.id.bar_more).progress = more
        }
    }
}
