package com.obdenex.record.diy.loginAndVip.model

import com.obdenex.record.diy.App
import com.obdenex.record.diy.R

/** The channel id sent with server requests: the app's channel name. */
object ChannelIdConfig {
    fun getValue(): String = App.getInstance().getString(R.string.app_channel)
}
