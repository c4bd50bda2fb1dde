/*
 * Describes an app update; isRenew defaults to 1 when not set.
 */
package com.obdenex.record.diy.entity

class AppUpdateModel {
    var appName: String = ""
    var apkUrl: String = ""
    var renewContent: String = ""
    var versionName: String = ""
    var isRenew: Int = 1
}
