/*
 * A generic response envelope; msg and data stay null until they are filled in.
 */
package com.obdenex.record.diy.entity

class BaseModel<T>() {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
