/*
 * Hides the loading dialog when the update request fails; no message is shown.
 */
package com.obdenex.record.diy.activity

import io.reactivex.rxjava3.functions.Consumer

class UpdateErrorConsumer<T : Any>(private val activity: QuiEditActivity) : Consumer<T> {

    fun onUpdateError(t: Throwable?) {
        activity.hideLoading()
    }

    override fun accept(t: T) {
        onUpdateError(t as Throwable?)
    }
}
