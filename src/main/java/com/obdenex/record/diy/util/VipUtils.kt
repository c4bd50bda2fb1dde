package com.obdenex.record.diy.util

import com.obdenex.record.diy.loginAndVip.model.VipGoodsModel

/** The VIP products on sale; the first one is preselected. */
object VipUtils {
    val listVipPriceConfig: List<VipGoodsModel> = listOf(
        VipGoodsModel("永久会员", "永久会员", "59.9", "99.9", "推荐", "49.9", "限时特惠", 1),
        VipGoodsModel("季度会员", "季度会员", "29.9", "39.9"),
        VipGoodsModel("月度会员", "月度会员", "12.9", "19.9")
    )
}
