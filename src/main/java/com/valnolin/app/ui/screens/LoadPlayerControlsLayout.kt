/*
 * Replaces the layout state with the decoded form of the stored JSON string.
 */
package com.valnolin.app.ui.screens

import androidx.compose.runtime.MutableState
import com.valnolin.app.player.PlayerControl
import com.valnolin.app.player.PlayerControlSlot
import com.valnolin.app.player.PlayerControlsConfig

/** Decodes the stored JSON into the layout state. */
internal suspend fun loadPlayerControlsLayout(
    json: MutableState<String>,
    layout: MutableState<Map<PlayerControl, PlayerControlSlot>>,
) {
    // Assigning the whole map makes any composable that reads layout.value redraw.
    layout.value = PlayerControlsConfig.decode(json.value)
}
