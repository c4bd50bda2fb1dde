// Stand-in for the EFS memory-leak SDK (com.efs.sdk.memleaksdk.monitor.internal.DeviceInfo): the
// device facts its filters test.
package com.efs.sdk.memleaksdk.monitor.internal

class DeviceInfo(val manufacturer: String, val sdkVersion: Int)
