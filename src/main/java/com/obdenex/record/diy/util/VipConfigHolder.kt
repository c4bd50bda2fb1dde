/*
 * Holds one VIP config in memory for the process; it is null until set and can be set back to
 * null.
 */
package com.obdenex.record.diy.util

import com.obdenex.record.diy.loginAndVip.model.VipConfigModel

object VipConfigHolder {

    private var vipConfig: VipConfigModel? = null

    @JvmStatic
    fun getVipConfig(): VipConfigModel? {
        return vipConfig
    }

    @JvmStatic
    fun setVipConfig(vipConfig: VipConfigModel?) {
        this.vipConfig = vipConfig
    }
}
