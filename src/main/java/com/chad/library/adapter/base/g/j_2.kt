package com.chad.library.adapter.base.g

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView as a
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView as b

object j_2 {
    /**
     * One instance is created for the whole process, and a() returns that same object on every
     * call.
     */
    private var a: a = b()

    /**
     * @return 默认的加载更多视图
     */
    @JvmStatic
    fun a(): a = a
}
