/*
 * Resets or fills six form states in fixed patterns chosen by classId, so one class can serve
 * several buttons. Id 1 reads an address and a code from the first two states and puts a
 * PairTarget built from them into the sixth; every other id writes only constants. Each call
 * returns Unit.
 */
package com.valnolin.app.ui.screens

import androidx.compose.runtime.MutableState
import com.valnolin.app.pair.PairTarget

class FormStatesLambda(
    private val state0: MutableState<Any?>,
    private val state1: MutableState<Any?>,
    private val state2: MutableState<Any?>,
    private val state3: MutableState<Any?>,
    private val state4: MutableState<Any?>,
    private val state5: MutableState<Any?>,
    private val classId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                state0.value = false
                state1.value = false
                state2.value = ""
                state3.value = ""
                state4.value = ""
                state5.value = ""
                return Unit
            }
            1 -> {
                // state0 and state1 must hold Strings here; null or another type throws
                // ClassCastException.
                val address = (state0.value as String).trim()
                val pairTarget = if (address.isBlank()) {
                    PairTarget("", 0, state1.value as String, "")
                } else {
                    PairTarget(
                        address.substringBefore(':'),
                        address.substringAfter(':', "").toIntOrNull() ?: 8787,
                        state1.value as String,
                        ""
                    )
                }
                state2.value = false
                state3.value = ""
                state4.value = null
                state5.value = pairTarget
                return Unit
            }
            2 -> {
                state0.value = ""
                state1.value = ""
                state2.value = ""
                state3.value = false
                state4.value = false
                state5.value = true
                return Unit
            }
            3 -> {
                state0.value = ""
                state1.value = ""
                state2.value = ""
                state3.value = false
                state4.value = false
                state5.value = true
                return Unit
            }
            4 -> {
                state0.value = ""
                state1.value = ""
                state2.value = ""
                state3.value = false
                state4.value = false
                state5.value = true
                return Unit
            }
            else -> {
                // Differs from id 4 only in setting state4 to true.
                state0.value = ""
                state1.value = ""
                state2.value = ""
                state3.value = false
                state4.value = true
                state5.value = true
                return Unit
            }
        }
    }
}
