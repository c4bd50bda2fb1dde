/*
 * Holds payment switch settings: a referer string, a VIP-needed flag and two pay-method codes,
 * both defaulting to showing every method.
 */
package com.obdenex.record.diy.entity

class SwitchSetData {
    companion object {
        const val PAY_METHOD_BOTH = 1
        const val PAY_METHOD_WECHAT = 2
        const val PAY_METHOD_ALIPAY = 3
    }

    var payReferer: String = ""
    var if_need_vip: Boolean = false
    var wxPayMethod: Int = PAY_METHOD_BOTH  // 默认都显示
    var payMethod: Int = PAY_METHOD_BOTH  // 默认都显示
}
