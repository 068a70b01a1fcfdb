/*
 * Hands the native Android key event, the hold and click callbacks, the shared HoldState and the
 * scope to tvPressHandle, and returns its result; both classId branches are identical.
 */
package com.valnolin.app.tv

import androidx.compose.ui.input.key.KeyEvent
import kotlinx.coroutines.CoroutineScope

internal class TvPressAction(
    private val onHold: () -> Unit,
    private val onClick: () -> Unit,
    private val state: HoldState,
    private val scope: CoroutineScope,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any = when (classId) {
        0 -> tvPressHandle(onHold, onClick, state, scope, (arg as KeyEvent).nativeKeyEvent)
        else -> tvPressHandle(onHold, onClick, state, scope, (arg as KeyEvent).nativeKeyEvent)
    }
}
