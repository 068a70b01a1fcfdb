package com.valnolin.app.tv

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class TvToggleAction(
    private val enabled: Boolean,
    private val value: Boolean,
    private val onValueChange: (Boolean) -> Unit,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val ke = p1 as KeyEvent
        val ne = ke.nativeKeyEvent
        // A disabled toggle consumes nothing, so the key passes to other handlers.
        if (!enabled) return false
        if (ke.type != KeyEventType.KeyDown) return false
        val k = Key(ne.getKeyCode())
        return when {
            isPressKey(k) -> { onValueChange(!value); true }
            // Left and right flip the value too, so each horizontal press toggles it rather than
            // choosing a side.
            k == Key.DirectionLeft || k == Key.DirectionRight -> { onValueChange(!value); true }
            else -> false
        }
    }
}
