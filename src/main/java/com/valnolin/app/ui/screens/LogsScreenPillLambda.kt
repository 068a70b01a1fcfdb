/*
 * Wraps ActionPill or TgSectionPill as a (Composer, Int) lambda holding the icon, text, enabled
 * flag and click handler, so the pill can be recomposed alone. The two public constructors differ
 * only in whether the icon or the text comes first, which sets the private classId; their trailing
 * Int is ignored.
 */
package com.valnolin.app.ui.screens

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

/** Recomposes an action pill (classId 0) or a section pill (classId 1). */
class LogsScreenPillLambda private constructor(
    private val classId: Int,
    private val icon: ImageVector,
    private val text: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : Function2<Composer, Int, Unit> {

    /**
     * Icon first gives classId 0, which draws an ActionPill.
     */
    constructor(icon: ImageVector, text: String, enabled: Boolean, onClick: () -> Unit, unused: Int) :
        this(0, icon, text, enabled, onClick)

    /**
     * Text first gives classId 1, which draws a TgSectionPill.
     */
    constructor(text: String, icon: ImageVector, enabled: Boolean, onClick: () -> Unit, unused: Int) :
        this(1, icon, text, enabled, onClick)

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (classId) {
            // Both branches ignore the incoming changed value and pass a fixed flag through
            // updateChangedFlags.
            0 -> ActionPill(AnchoredGroupPath.updateChangedFlags(385), composer, icon, text, onClick, enabled)
            else -> TgSectionPill(AnchoredGroupPath.updateChangedFlags(1), composer, icon, text, onClick, enabled)
        }
    }
}
