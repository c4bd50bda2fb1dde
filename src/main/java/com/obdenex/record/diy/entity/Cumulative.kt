/*
 * Running totals for boxes, price and tar, each kept as a string.
 */
package com.obdenex.record.diy.entity

data class Cumulative(
    val countBox: String,
    val totalPrice: String,
    val totalTar: String
)
