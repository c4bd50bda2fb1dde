/*
 * Chart data, held as a list of counts and a list of date strings.
 */
package com.obdenex.record.diy.entity

data class Echarts(
    val counts: List<Int>,
    val dates: List<String>
)
