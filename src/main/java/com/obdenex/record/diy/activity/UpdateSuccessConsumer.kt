/*
 * Handles the update response by hiding the loading dialog. On code 200 it posts a
 * TAG_REFRESH_QUIT_LIST event over EventBus and closes the screen.
 */
package com.obdenex.record.diy.activity

import com.obdenex.record.diy.entity.BaseModel
import com.obdenex.record.diy.entity.event.EventBusBean
import com.obdenex.record.diy.entity.event.EventTagConfig
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus

class UpdateSuccessConsumer<T : Any>(private val activity: QuiEditActivity) : Consumer<T> {

    fun onUpdateSuccess(t: BaseModel<Any?>) {
        activity.hideLoading()
        // Any other code leaves the form open with its entries intact.
        if (t.code == 200) {
            EventBus.getDefault().post(EventBusBean(EventTagConfig.TAG_REFRESH_QUIT_LIST))
            activity.finish()
        }
    }

    override fun accept(t: T) {
        onUpdateSuccess(t as BaseModel<Any?>)
    }

}
