/*
 * Callback that changes one captured MutableState in a way fixed by classId: clearing it to null,
 * setting true or false, flipping a Boolean, incrementing a number, or calling a stored function.
 * Case 24 and the else branch also wipe all manga progress through MangaStore.
 */
package com.valnolin.app.ui.screens

import androidx.compose.runtime.MutableState
import com.valnolin.app.manga.MangaStore

/**
 * Zero-arg callback that updates a single state holder; [classId] selects the update.
 */
class StateToggleLambda(
    val state: MutableState<Any?>,
    val classId: Int,
) : Function0<Unit> {
    override operator fun invoke() {
        // Any classId outside 0 to 28 reaches else, which behaves exactly like case 24.
        when (classId) {
            0 -> state.value = null
            // Case 1 never writes state; it requires the value to be a Function0, and a null or
            // other value makes the cast throw.
            1 -> {
                (state.value as Function0<*>).invoke()
            }
            2 -> state.value = true
            3 -> state.value = true
            4 -> state.value = false
            5 -> state.value = true
            6 -> state.value = null
            7 -> state.value = true
            8 -> state.value = null
            9 -> state.value = null
            10 -> state.value = false
            11 -> state.value = true
            12 -> state.value = false
            13 -> state.value = false
            // Toggle cases cast to Boolean, so the state must already hold a non-null Boolean;
            // true becomes false and back.
            14 -> state.value = !(state.value as Boolean)
            15 -> state.value = !(state.value as Boolean)
            16 -> state.value = true
            17 -> state.value = false
            18 -> state.value = !(state.value as Boolean)
            19 -> state.value = false
            20 -> state.value = false
            // Counter case: 3 becomes 4, and any Number is truncated by toInt first, so 2.7
            // becomes 3.
            21 -> state.value = (state.value as Number).toInt() + 1
            22 -> state.value = false
            23 -> state.value = !(state.value as Boolean)
            24 -> {
                // The flag is written before clearAllProgress runs, so it stays false even if
                // clearing throws.
                state.value = false
                MangaStore.clearAllProgress()
            }
            25 -> state.value = false
            26 -> state.value = true
            27 -> state.value = true
            28 -> state.value = false
            else -> {
                state.value = false
                MangaStore.clearAllProgress()
            }
        }
    }
}
