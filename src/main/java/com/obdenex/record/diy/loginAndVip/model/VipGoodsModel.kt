package com.obdenex.record.diy.loginAndVip.model

import java.io.Serializable

/**
 * One VIP product. productPrice is the list price, zPrice/zPaperWork the retention offer
 * (an empty zPrice means the product has no retention offer); isSelect == 1 marks the preselected one.
 */
class VipGoodsModel(
    var productKey: String = "",
    var accName: String = "",
    var productPrice: String = "",
    var productOriginalPrice: String = "",
    var paperWork: String = "",
    var zPrice: String = "",
    var zPaperWork: String = "",
    var isSelect: Int = 0
) : Serializable
