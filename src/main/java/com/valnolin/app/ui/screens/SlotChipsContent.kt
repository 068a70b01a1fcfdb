package com.valnolin.app.ui.screens

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valnolin.app.player.PlayerControl
import com.valnolin.app.player.PlayerControlSlot

/** Chips of the controls placed in one overlay slot; classId picks top bar, bottom left or bottom right. */
internal fun SlotChipsContent(
    controlSlots: Map<PlayerControl, PlayerControlSlot>,
    tint: Color,
    showIcons: Boolean,
    classId: Int,
): @Composable FlowRowScope.() -> Unit = {
    val slot = when (classId) {
        // Only 0 and 1 are matched; any other classId, negative ones included, falls through to
        // the bottom right slot.
        0 -> PlayerControlSlot.TOP_BAR
        1 -> PlayerControlSlot.BOTTOM_LEFT
        else -> PlayerControlSlot.BOTTOM_RIGHT
    }
    for (control in controlSlots.overlaySketchInSlot(slot)) {
        // The icon is passed as null when icons are hidden, so the chip shows only its label.
        SketchChip(
            control.label,
            tint,
            if (showIcons) control.controlIcon() else null,
        )
    }
}
