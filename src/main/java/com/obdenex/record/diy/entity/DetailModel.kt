/*
 * Smoking record detail: a count, three integer lists and a planned time.
 */
package com.obdenex.record.diy.entity

data class DetailModel(          // 抽烟记录详情
    val count: Int,
    val day: List<Int>,
    val item: List<Int>,
    val plannedTime: Int,       // 自定义戒烟时间
    val total: List<Int>,
)
