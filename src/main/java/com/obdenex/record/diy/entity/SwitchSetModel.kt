/*
 * Wraps a response code and message around a SwitchSetData payload, which starts as a default
 * instance.
 */
package com.obdenex.record.diy.entity

class SwitchSetModel {
    var code: Int = 0
    var data: SwitchSetData = SwitchSetData()
    var msg: String = ""
}
