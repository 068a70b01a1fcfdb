/*
 * Toggles a boolean setting from a D-pad key-down. When enabled, a key accepted by isPressKey,
 * Left or Right passes the inverse of the captured value to onValueChange and consumes the event.
 */
package com.valnolin.app.tv

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class TvToggleAction(
    private val enabled: Boolean,
    private val value: Boolean,
    private val onValueChange: (Boolean) -> Unit,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        val event = arg as KeyEvent
        // A disabled toggle returns false for every event, so no key is consumed.
        if (!enabled) return false
        if (event.type != KeyEventType.KeyDown) return false
        val k = event.key
        return when {
            isPressKey(k) -> { onValueChange(!value); true }
            k == Key.DirectionLeft || k == Key.DirectionRight -> { onValueChange(!value); true }
            else -> false
        }
    }
}
