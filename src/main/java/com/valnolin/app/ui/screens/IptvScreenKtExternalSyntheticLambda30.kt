package com.valnolin.app.ui.screens

import androidx.compose.runtime.MutableState
import com.valnolin.app.pair.PairTarget

/**
 * Id-selected reset and submit actions over six captured states.
 */
class IptvScreenKtExternalSyntheticLambda30(
    state: MutableState<Any?>,
    state1: MutableState<Any?>,
    state2: MutableState<Any?>,
    state3: MutableState<Any?>,
    state4: MutableState<Any?>,
    state5: MutableState<Any?>,
    i: Int
) : () -> Any? {
    @JvmField val `$r8$classId`: Int = i
    @JvmField val `f$0`: MutableState<Any?> = state
    @JvmField val `f$1`: MutableState<Any?> = state1
    @JvmField val `f$2`: MutableState<Any?> = state2
    @JvmField val `f$3`: MutableState<Any?> = state3
    @JvmField val `f$4`: MutableState<Any?> = state4
    @JvmField val `f$5`: MutableState<Any?> = state5

    override fun invoke(): Any? {
        when (this.`$r8$classId`) {
            // Clears two flags and four text fields together so the form reopens empty.
            0 -> {
                this.`f$0`.value = false
                this.`f$1`.value = false
                this.`f$2`.value = ""
                this.`f$3`.value = ""
                this.`f$4`.value = ""
                this.`f$5`.value = ""
                return Unit
            }
            1 -> {
                val address = (this.`f$0`.value as String).trim()
                // A blank address keeps only the code; host "" and port 0 mark a code-only target.
                val pairTarget = if (address.isBlank()) {
                    PairTarget("", 0, this.`f$1`.value as String, "")
                } else {
                    PairTarget(
                        address.substringBefore(':'),
                        address.substringAfter(':', "").toIntOrNull() ?: 8787,
                        this.`f$1`.value as String,
                        ""
                    )
                }
                this.`f$2`.value = false
                this.`f$3`.value = ""
                this.`f$4`.value = null
                // The target is set last, after the code field and the error are cleared.
                this.`f$5`.value = pairTarget
                return Unit
            }
            // Ids 2 and 3 run identical steps.
            2 -> {
                this.`f$0`.value = ""
                this.`f$1`.value = ""
                this.`f$2`.value = ""
                this.`f$3`.value = false
                this.`f$4`.value = false
                this.`f$5`.value = true
                return Unit
            }
            3 -> {
                this.`f$0`.value = ""
                this.`f$1`.value = ""
                this.`f$2`.value = ""
                this.`f$3`.value = false
                this.`f$4`.value = false
                this.`f$5`.value = true
                return Unit
            }
            4 -> {
                this.`f$0`.value = ""
                this.`f$1`.value = ""
                this.`f$2`.value = ""
                this.`f$3`.value = false
                this.`f$4`.value = false
                this.`f$5`.value = true
                return Unit
            }
            else -> {
                // Differs from id 4 only in setting f$4 to true.
                this.`f$0`.value = ""
                this.`f$1`.value = ""
                this.`f$2`.value = ""
                this.`f$3`.value = false
                this.`f$4`.value = true
                this.`f$5`.value = true
                return Unit
            }
        }
    }
}
