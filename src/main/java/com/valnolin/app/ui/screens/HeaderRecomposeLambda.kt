/*
 * Stores the arguments of an IptvHeader or CoverSection call and replays that call when invoked
 * with a Composer. The first constructor sets classId 0 and keeps strings and no-argument
 * callbacks for IptvHeader; the second sets classId 1 and keeps strings and one-argument callbacks
 * for CoverSection. invoke leaves its second argument unread and passes value7, with its lowest
 * bit set, through updateChangedFlags.
 */
package com.valnolin.app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

@Suppress("UNCHECKED_CAST")
class HeaderRecomposeLambda : (Any?, Any?) -> Any? {
    /**
     * 0 selects the IptvHeader replay; any other value selects CoverSection.
     */
    @JvmField val classId: Int
    @JvmField val value0: String
    @JvmField val value1: String
    /**
     * value2 and value3 are stored in swapped order relative to the constructor arguments; each
     * branch passes them back in the callee's order.
     */
    @JvmField val value3: String
    @JvmField val value2: Function<*>
    @JvmField val value4: Function<*>
    @JvmField val value5: Function<*>
    /**
     * A no-argument function in the classId 0 form, the fourth string in the classId 1 form.
     */
    @JvmField val value6: Any?
    @JvmField val value7: Int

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
        this.classId = 0
        this.value0 = str
        this.value1 = str2
        this.value2 = function0
        this.value3 = str3
        this.value4 = function02
        this.value5 = function03
        this.value6 = function04
        this.value7 = i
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
        this.classId = 1
        this.value0 = str
        this.value1 = str2
        this.value3 = str3
        this.value2 = function1
        this.value4 = function12
        this.value5 = function13
        this.value6 = str4
        this.value7 = i
    }

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        // Each branch's casts rely on the constructor that set classId; the fields are typed
        // broadly so both forms fit in them.
        when (this.classId) {
            0 -> {
                val composer = composerArg as Composer
                IptvHeader(
                    this.value0,
                    this.value1,
                    this.value2 as Function0<Unit>,
                    this.value3,
                    this.value4 as Function0<Unit>,
                    this.value5 as Function0<Unit>,
                    this.value6 as Function0<Unit>,
                    composer,
                    updateChangedFlags(this.value7 or 1)
                )
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                CoverSection(
                    this.value0,
                    this.value1,
                    this.value3,
                    this.value2 as Function1<Any?, Unit>,
                    this.value4 as Function1<Any?, Unit>,
                    this.value5 as Function1<Any?, Unit>,
                    this.value6 as String,
                    composer,
                    updateChangedFlags(this.value7 or 1)
                )
                return Unit
            }
        }
    }
}
