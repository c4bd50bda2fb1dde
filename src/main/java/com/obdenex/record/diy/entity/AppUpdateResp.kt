/*
 * A response envelope whose obj defaults to an empty AppUpdateModel.
 */
package com.obdenex.record.diy.entity

class AppUpdateResp {
    var code: Int = 0
    var msg: String = ""
    var obj: AppUpdateModel = AppUpdateModel()
}
