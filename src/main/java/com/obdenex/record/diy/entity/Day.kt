/*
 * Per-day figures: average, daily price and daily tar, all kept as strings.
 */
package com.obdenex.record.diy.entity

data class Day(
    val average: String,
    val dayPrice: String,
    val dayTar: String
)
