/*
 * A callback for checkAppUpdate that ignores the returned code.
 */
package com.obdenex.record.diy.util

/**
 * 检测更新回调
 */
object CheckAppVersionCallback:(Int)->Unit{
    override fun invoke(code:Int) {
        // 无需处理返回码
    }
}
