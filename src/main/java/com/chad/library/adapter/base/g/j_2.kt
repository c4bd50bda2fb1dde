/*
 * Holds one SimpleLoadMoreView created with the object and returns that same instance from its
 * static accessor.
 */
package com.chad.library.adapter.base.g

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView

object j_2 {
    private var a: BaseLoadMoreView = SimpleLoadMoreView()

    /**
     * @return 默认的加载更多视图
     */
    @JvmStatic
    fun a(): BaseLoadMoreView = a
}
