package com.valnolin.app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.delay

internal suspend fun restoreColumnScroll(key: String, state: ScrollState) {
    val pos = ScrollKeeper.load(key) ?: run {
        scrollLog("miss key=$key")
        return
    }
    // Offset 0 is the top of the column, so there is nothing to restore.
    if (pos.offset <= 0) return
    scrollLog("load key=$key off=${pos.offset}")

    // Wait for the content to be tall enough, but never past the timeout. If we
    // hit it, stop WITHOUT touching scroll position: no scrollTo(MaxValue), no
    // scrollBy, nothing. A wrong-but-stable spot beats jumping the user.
    val deadline = System.currentTimeMillis() + 10_000L
    while (System.currentTimeMillis() < deadline) {
        if (state.isScrollInProgress) {
            scrollLog("stand-down key=$key (user grabbed column)")
            return
        }
        // Until maxValue reaches the offset, a scroll would be clamped short of the saved
        // position.
        if (state.maxValue >= pos.offset) {
            if (state.value != pos.offset) {
                // scrollBy takes a delta: at value 200 with offset 900 it scrolls by 700.
                runCatching { state.scrollBy((pos.offset - state.value).toFloat()) }
            }
            scrollLog("restored key=$key off=${pos.offset}")
            return
        }
        delay(100)
    }

    scrollLog("give-up key=$key off=${pos.offset} max=${state.maxValue} (staying, no end jump)")
}
