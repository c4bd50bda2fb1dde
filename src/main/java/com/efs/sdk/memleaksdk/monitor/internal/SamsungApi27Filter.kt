/*
 * Matches a device only when its manufacturer equals lowercase "samsung" and its SDK is 27.
 */
package com.efs.sdk.memleaksdk.monitor.internal

/**
 * 检测当前设备是不是Samsung手机
 * 是否是api 27
 */
object SamsungApi27Filter : (DeviceInfo) -> Boolean {
    override fun invoke(deviceInfo: DeviceInfo): Boolean {
        return deviceInfo.manufacturer == "samsung" && deviceInfo.sdkVersion == 27
    }
}
