package com.valnolin.app.tv

import kotlinx.coroutines.CoroutineScope

internal class TvPressAction(
    private val onHold: () -> Unit,
    private val onClick: () -> Unit,
    private val state: HoldState,
    private val scope: CoroutineScope,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any = when (classId) {
        0 -> { val ke = p1 as androidx.compose.ui.input.key.KeyEvent
            val ne = ke.nativeKeyEvent
            // Both classId branches do the same work: unwrap the native event and delegate to
            // tvPressHandle with the shared HoldState and scope.
            tvPressHandle(onHold, onClick, state, scope, ne) }
        else -> { val ke = p1 as androidx.compose.ui.input.key.KeyEvent
            val ne = ke.nativeKeyEvent
            tvPressHandle(onHold, onClick, state, scope, ne) }
    }
}
