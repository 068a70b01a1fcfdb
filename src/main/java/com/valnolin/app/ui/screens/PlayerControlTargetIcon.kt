/*
 * Marks the slot a control currently occupies and draws nothing for the other slots.
 */
package com.valnolin.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valnolin.app.player.PlayerControl
import com.valnolin.app.player.PlayerControlSlot

/** Check mark on the move menu entry of the slot the control currently sits in. */
@Composable
internal fun PlayerControlTargetIcon(
    c: PlayerControl,
    s: PlayerControlSlot,
    layout: MutableState<Map<PlayerControl, PlayerControlSlot>>,
) {
    // A control with no layout entry counts as being in its defaultSlot. For example, an empty
    // layout checks only the default slot's entry.
    if ((layout.value[c] ?: c.defaultSlot) == s) {
        Icon(
            Icons.Rounded.CheckCircle,
            null,
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
