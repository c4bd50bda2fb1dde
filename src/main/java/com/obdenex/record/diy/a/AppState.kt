package com.obdenex.record.diy.a

/** Process-wide UI state flags. */
object AppState {
    /** Whether the pages showing the user state must reload it. */
    var needRefresh = false
}
