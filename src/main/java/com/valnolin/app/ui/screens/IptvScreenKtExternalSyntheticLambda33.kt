package com.valnolin.app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition lambda for two composables; the id chooses IptvHeader or CoverSection.
 */
@Suppress("UNCHECKED_CAST")
class IptvScreenKtExternalSyntheticLambda33 : (Any?, Any?) -> Any? {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: String
    @JvmField val `f$1`: String
    /**
     * f$2 and f$3 are stored in swapped order relative to the constructor arguments; each branch
     * passes them back in the callee's order.
     */
    @JvmField val `f$3`: String
    @JvmField val `f$2`: Function<*>
    @JvmField val `f$4`: Function<*>
    @JvmField val `f$5`: Function<*>
    /**
     * Holds a function for id 0 and a String for id 1, hence Any?.
     */
    @JvmField val `f$6`: Any?
    @JvmField val `f$7`: Int

    constructor(
        str: String,
        str2: String,
        function0: Function0<Unit>,
        str3: String,
        function02: Function0<Unit>,
        function03: Function0<Unit>,
        function04: Function0<Unit>,
        i: Int
    ) {
        this.`$r8$classId` = 0
        this.`f$0` = str
        this.`f$1` = str2
        this.`f$2` = function0
        this.`f$3` = str3
        this.`f$4` = function02
        this.`f$5` = function03
        this.`f$6` = function04
        this.`f$7` = i
    }

    constructor(
        str: String,
        str2: String,
        str3: String,
        function1: Function1<Any?, Unit>,
        function12: Function1<Any?, Unit>,
        function13: Function1<Any?, Unit>,
        str4: String,
        i: Int
    ) {
        this.`$r8$classId` = 1
        this.`f$0` = str
        this.`f$1` = str2
        this.`f$3` = str3
        this.`f$2` = function1
        this.`f$4` = function12
        this.`f$5` = function13
        this.`f$6` = str4
        this.`f$7` = i
    }

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        when (this.`$r8$classId`) {
            0 -> {
                val composer = composerArg as Composer
                IptvHeader(
                    this.`f$0`,
                    this.`f$1`,
                    this.`f$2` as Function0<Unit>,
                    this.`f$3`,
                    this.`f$4` as Function0<Unit>,
                    this.`f$5` as Function0<Unit>,
                    this.`f$6` as Function0<Unit>,
                    composer,
                    updateChangedFlags(this.`f$7` or 1)
                )
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                CoverSection(
                    this.`f$0`,
                    this.`f$1`,
                    this.`f$3`,
                    this.`f$2` as Function1<Any?, Unit>,
                    this.`f$4` as Function1<Any?, Unit>,
                    this.`f$5` as Function1<Any?, Unit>,
                    this.`f$6` as String,
                    composer,
                    updateChangedFlags(this.`f$7` or 1)
                )
                return Unit
            }
        }
    }
}
