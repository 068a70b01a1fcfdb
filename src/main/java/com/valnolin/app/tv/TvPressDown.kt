package com.valnolin.app.tv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TvPressDown(
    private val state: HoldState,
    private val onHold: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A key held for half a second counts as a long press.
        delay(500L)
        // The flag is set before onHold runs, so the handler already sees the hold.
        state.held = true
        onHold()
    }
}
