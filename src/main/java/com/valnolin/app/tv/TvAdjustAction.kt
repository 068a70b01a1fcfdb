package com.valnolin.app.tv

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import com.valnolin.app.providers.ContentProvider
import com.valnolin.app.ui.screens.ExtensionsSourceFolderAction

// Shared implementation of several lambdas, selected by classId.
internal class TvAdjustAction(
    private val onAdjust: (Any?) -> Unit,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any = when (classId) {
        // The cast fails with ClassCastException for any argument other than a KeyEvent; the
        // Boolean result tells Compose whether the key was consumed.
        0 -> { val ke = p1 as KeyEvent
            val ne = ke.nativeKeyEvent
            if (ke.type == KeyEventType.KeyDown) {
                val key = Key(ne.getKeyCode())
                when {
                    // Left and right map to a step of -1 and +1; every other key and every key-up
                    // passes through unconsumed.
                    key == Key.DirectionLeft -> { onAdjust(-1); true }
                    key == Key.DirectionRight -> { onAdjust(1); true }
                    else -> false
                }
            } else false }
        1 -> { val f = p1 as ContentProvider
            // The branch hands back a new ExtensionsSourceFolderAction bound to this provider
            // instead of calling onAdjust here.
            ExtensionsSourceFolderAction(onAdjust, f, 2) }
        2 -> { val p = p1 as ContentProvider
             onAdjust(p) }
        3 -> { val pr = p1 as ContentProvider
             // The provider's config id goes to the callback, not the provider itself.
             val pk = pr.config.id
             onAdjust(pk) }
        else -> { val p = p1 as ContentProvider
             val pk = p.config.id
             onAdjust(pk) }
    }
}
