package com.valnolin.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valnolin.app.HikariApp
import com.valnolin.app.R
import com.valnolin.app.player.PlayerControl
import com.valnolin.app.player.PlayerControlSlot
import com.valnolin.app.ui.components.GlassShape
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A Move menu entry's click: closes the menu, puts [control] in [slot] and stores the layout. */
internal fun moveControlTo(
    control: PlayerControl,
    slot: PlayerControlSlot,
    scope: CoroutineScope,
    moveMenuFor: MutableState<PlayerControl?>,
    app: HikariApp,
    layout: MutableState<Map<PlayerControl, PlayerControlSlot>>,
): () -> Unit = {
    moveMenuFor.value = null
    val next = layout.value + (control to slot)
    layout.value = next
    scope.launch { app.movePlayerControls(next) }
}

/** The controls placed in [slot], in control order; an unplaced control sits in its default slot. */
internal fun Map<PlayerControl, PlayerControlSlot>.overlaySketchInSlot(slot: PlayerControlSlot): List<PlayerControl> =
    PlayerControl.entries.filter { (this[it] ?: it.defaultSlot) == slot }

/** A control's chip in the overlay sketch: its label, tinted, with its icon when given. */
@Composable
internal fun SketchChip(label: String, tint: Color, icon: Int?) {
    // Clip comes before background so the 15% tint fill follows GlassShape.
    Row(
        Modifier.clip(GlassShape).background(tint.copy(alpha = 0.15f)).padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an icon the spacer is skipped too, so the label starts flush with the padding.
        if (icon != null) {
            // No content description, since the label beside it names the control.
            Icon(painterResource(icon), null, Modifier.size(14.dp), tint = tint)
            Spacer(Modifier.width(4.dp))
        }
        Text(label, color = tint, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Drawable for each control. The when is exhaustive, so a new PlayerControl entry will not compile
 * until it gets an icon here.
 */
internal fun PlayerControl.controlIcon(): Int = when (this) {
    PlayerControl.BACK -> R.drawable.control_back
    PlayerControl.SPEED -> R.drawable.control_speed
    PlayerControl.RESIZE -> R.drawable.control_resize
    PlayerControl.AUDIO -> R.drawable.control_audio
    PlayerControl.SUBTITLES -> R.drawable.control_subtitles
}
