package com.obdenex.record.diy.d

/** Maps a VIP product name to the vipType code sent with a pay order. */
object VipTypeHelper {
    fun toCode(vipType: String): Int = when (vipType) {
        "永久会员" -> 3
        "季度会员" -> 2
        else -> 1
    }
}
