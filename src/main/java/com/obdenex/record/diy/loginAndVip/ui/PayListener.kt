package com.obdenex.record.diy.loginAndVip.ui

/** Result of the pay-way choice made in PayManager. */
interface PayListener {
    fun onCancel()

    /** payType is "wxpay" or "alipay". */
    fun onPay(price: String, payType: String)
}
