package com.valnolin.app.tv

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A press of a remote's select key: whether its hold fired, and the hold still pending. */
class HoldState {
    /**
     * Reset on every new press and after every release.
     */
    var held = false
    var pending: Job? = null
}

/** The D-pad centre and the enter keys. */
fun isPressKey(key: Key) = key == Key.DirectionCenter || key == Key.Enter || key == Key.NumPadEnter

/**
 * A press key's down starts the hold timer; its up cancels it and clicks unless the hold fired.
 * Other keys pass.
 */
fun tvPressHandle(onHold: () -> Unit, onClick: () -> Unit, state: HoldState, scope: CoroutineScope, event: KeyEvent): Boolean {
    // Other keys return false so the next handler still sees them.
    if (!isPressKey(Key(event.keyCode))) return false
    if (event.action == KeyEvent.ACTION_DOWN) {
        // Auto-repeat downs while the key is held have repeatCount above 0 and are only consumed,
        // so the hold timer starts once per press.
        if (event.repeatCount == 0) {
            state.held = false
            state.pending = scope.launch(block = TvPressDown(state, onHold))
        }
    } else if (event.action == KeyEvent.ACTION_UP) {
        // Cancelling stops a hold that has not fired yet; a hold that fired leaves held true, and
        // that suppresses the click.
        state.pending?.cancel()
        state.pending = null
        if (!state.held) onClick()
        state.held = false
    }
    // Down, up and repeat events of press keys are all consumed, so no other handler acts on them
    // as well.
    return true
}

/** Hands a text field's keys to [TvTextFieldKeysAction] with the current focus manager and [text]. */
@Composable
fun tvTextFieldKeys(modifier: Modifier, text: String): Modifier {
    // Built anew on each composition, so it carries the current focus manager and text.
    val action = TvTextFieldKeysAction(0, LocalFocusManager.current, text)
    // The action's result is cast to Boolean, so it must return one or key handling throws
    // ClassCastException.
    return modifier.onPreviewKeyEvent { action(it) as Boolean }
}
