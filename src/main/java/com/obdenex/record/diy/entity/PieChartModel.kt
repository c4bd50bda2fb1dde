/*
 * Pairs a brand name with an integer count and an integer id.
 */
package com.obdenex.record.diy.entity

data class PieChartModel(
    val brandName: String,
    val count: Int,
    val id: Int
)
