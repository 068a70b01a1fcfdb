/*
 * Composes button content tied to two MutableState values and a Context. The context-first
 * constructor selects classId 0: one TextButton whose click handler is AppLockGateLambda over both
 * states. The state-first constructor selects classId 1: two IconButtons, with the trailing one
 * enabled only while the first state holds a non-empty list. Click handlers are cached in the slot
 * table and rebuilt only when their inputs change, so the remember calls must run in the same
 * order on every pass.
 */
package com.valnolin.app.ui.screens

import android.content.Context

import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.valnolin.app.tracker.TrackerApiLambda
import com.valnolin.app.ui.AppLockGateLambda

/** Button content driven by two states: a text button (classId 0) or a pair of icon buttons (classId 1). */
class LogsScreenStateLambda private constructor(
    private val classId: Int,
    private val context: Context,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>
) : Function2<Composer, Int, Unit> {

    constructor(context: Context, firstState: MutableState<*>, secondState: MutableState<*>) :
        this(0, context, firstState, secondState)

    constructor(firstState: MutableState<*>, context: Context, secondState: MutableState<*>) :
        this(1, context, firstState, secondState)

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (classId) {
            0 -> {
                // Recomposition is skipped when the changed-flags test passes and the composer is
                // skipping; the button then stays as it was.
                if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    val changedInstance = impl.changedInstance(context)
                    var onClick = impl.rememberedValue()
                    // The handler is keyed only on the context instance; the states are captured
                    // as objects, so later value changes reach the handler without rebuilding it.
                    if (changedInstance || onClick === Composer.Companion.Empty) {
                        onClick = AppLockGateLambda(22, context, firstState, secondState)
                        impl.updateRememberedValue(onClick)
                    }
                    TextButton(onClick as () -> Unit, null, false, null, null, null,
                        textButtonLabel, impl, 805306368, 510)
                }
            }
            else -> {
                if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    var onLeadingClick = impl.rememberedValue()
                    val empty = Composer.Companion.Empty
                    // The leading handler has no keys: it is created on first composition, kept
                    // for the life of this slot, and holds secondState.
                    if (onLeadingClick === empty) {
                        onLeadingClick = DetailScreenLambda(secondState, 12)
                        impl.updateRememberedValue(onLeadingClick)
                    }
                    IconButton(onLeadingClick as () -> Unit, null, false, null, leadingIconButtonContent, impl,
                        196614, 30)
                    val state: State<*> = firstState
                    // Reading state.value here subscribes this scope to firstState, so any change
                    // recomposes it and recomputes hasItems; an empty list gives false and
                    // disables the trailing button, and a value that is not a List makes the cast
                    // throw.
                    val hasItems = !(state.value as List<*>).isEmpty()
                    // The non-short-circuit `or` makes both changed checks run on every pass; with
                    // `||`, a true first check would skip the second slot read and shift the slots
                    // read after it.
                    val inputsChanged = impl.changed(state) or impl.changedInstance(context)
                    var onTrailingClick = impl.rememberedValue()
                    if (inputsChanged || onTrailingClick === empty) {
                        // The trailing handler is rebuilt when the state object or the context
                        // instance changes, or when nothing has been stored yet.
                        onTrailingClick = TrackerApiLambda(16, context, state)
                        impl.updateRememberedValue(onTrailingClick)
                    }
                    IconButton(onTrailingClick as () -> Unit, null, hasItems, null, trailingIconButtonContent, impl,
                        196608, 26)
                }
            }
        }
    }
}
