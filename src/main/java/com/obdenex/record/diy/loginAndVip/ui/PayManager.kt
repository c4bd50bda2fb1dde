package com.obdenex.record.diy.loginAndVip.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.obdenex.record.diy.entity.SwitchSetData
import com.obdenex.record.diy.util.DismissEvent
import com.obdenex.record.diy.util.FuncSwitchUtils
import com.obdenex.record.diy.util.VipUtils
import org.greenrobot.eventbus.EventBus

/**
 * Quick pay offer: asks for the pay way of the product named vipType, offering the ways the switch
 * config allows. Cancelling gives up the offer and posts DismissEvent.
 */
object PayManager {
    fun launch(activity: Activity, vipType: String, listener: PayListener) {
        val goods = VipUtils.listVipPriceConfig.firstOrNull { it.productKey == vipType } ?: VipUtils.listVipPriceConfig[0]
        val ways = when (FuncSwitchUtils.getPayMethod()) {
            SwitchSetData.PAY_METHOD_WECHAT -> listOf("微信支付" to "wxpay")
            SwitchSetData.PAY_METHOD_ALIPAY -> listOf("支付宝支付" to "alipay")
            else -> listOf("微信支付" to "wxpay", "支付宝支付" to "alipay")
        }
        AlertDialog.Builder(activity)
            .setTitle("${goods.accName} ¥${goods.productPrice}")
            .setItems(ways.map { it.first }.toTypedArray()) { _, which -> listener.onPay(goods.productPrice, ways[which].second) }
            .setNegativeButton("取消") { _, _ ->
                listener.onCancel()
                EventBus.getDefault().post(DismissEvent())
            }
            .setCancelable(false)
            .show()
    }
}
