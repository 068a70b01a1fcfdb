/*
 * Passes one argument to onAdjust in a form picked by classId. A D-pad key-down becomes a step of
 * -1 or +1. A content provider is passed whole or as its config id. Branch 1 instead returns a new
 * ExtensionsSourceFolderAction built from onAdjust and the provider.
 */
package com.valnolin.app.tv

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.valnolin.app.providers.ContentProvider
import com.valnolin.app.ui.screens.ExtensionsSourceFolderAction

// Shared implementation of several lambdas, selected by classId.
internal class TvAdjustAction(
    private val onAdjust: (Any?) -> Unit,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any = when (classId) {
        0 -> { val event = arg as KeyEvent
            if (event.type == KeyEventType.KeyDown) {
                val key = event.key
                when {
                    // Returning true consumes Left and Right. Key-up events and other keys return
                    // false and are left unhandled here.
                    key == Key.DirectionLeft -> { onAdjust(-1); true }
                    key == Key.DirectionRight -> { onAdjust(1); true }
                    else -> false
                }
            } else false }
        1 -> ExtensionsSourceFolderAction(onAdjust, arg as ContentProvider, 2)
        2 -> onAdjust(arg as ContentProvider)
        3 -> onAdjust((arg as ContentProvider).config.id)
        else -> onAdjust((arg as ContentProvider).config.id)
    }
}
