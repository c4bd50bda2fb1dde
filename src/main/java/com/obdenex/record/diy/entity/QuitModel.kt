/*
 * Holds brand, price, tar content and per-box values as mutable strings; Serializable lets it go
 * through Java serialization.
 */
package com.obdenex.record.diy.entity

import java.io.Serializable

data class QuitModel(
    var id: String,
    var brandName: String,
    var cigarettePrices: String,
    var tarContent: String,
    var perBox: String,
) : Serializable
