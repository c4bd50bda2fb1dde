/*
 * Holds one history entry, with brand, creation time, date, price and tar content all as strings.
 */
package com.obdenex.record.diy.entity

data class HistModel(
    val brandName: String,
    val createTime: String,
    val date: String,
    val price: String,
    val tarContent: String
)
