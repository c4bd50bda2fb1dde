/*
 * Groups cumulative, daily and chart data into one weekly-count value.
 */
package com.obdenex.record.diy.entity

data class WeekCountModel(
    val cumulative: Cumulative,
    val day: Day,
    val echarts: Echarts
)
