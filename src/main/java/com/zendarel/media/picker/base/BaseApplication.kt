package com.zendarel.media.picker.base

import android.app.Application

/** Application base of the media picker module; the app's App extends it. */
open class BaseApplication : Application()
