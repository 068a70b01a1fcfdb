/*
 * Draws one player control's card content and its slot-picker menu. With classId 0 it draws the
 * control row: an icon, the label and description, and a Move button that shows the current slot.
 * Any other classId draws only the slot entries, straight into the caller's column. The shared
 * moveMenuFor state holds the control whose menu is open, and a row's DropdownMenu is expanded
 * only while that value equals its own control. Each slot entry gets its click handler from
 * moveControlTo and its check mark from PlayerControlTargetIcon, and both read the same layout
 * state.
 */
package com.valnolin.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.valnolin.app.HikariApp
import com.valnolin.app.i18n.tr
import com.valnolin.app.player.PlayerControl
import com.valnolin.app.player.PlayerControlSlot
import com.valnolin.app.ui.components.GlassShape
import kotlinx.coroutines.CoroutineScope

/**
 * Card content for one player control: with classId 0 the control row with its
 * "Move" button and menu, otherwise the menu's slot entries.
 */
internal class PlayerControlMenus(
    private val classId: Int,
    private val control: PlayerControl,
    private val moveMenuFor: MutableState<PlayerControl?>,
    private val layout: MutableState<Map<PlayerControl, PlayerControlSlot>>,
    private val scope: CoroutineScope,
    private val app: HikariApp,
) {

    @Composable
    private fun ColumnScope.MenuItems() {
        // Makes one entry for each slot, in the enum's declaration order.
        for (s in PlayerControlSlot.entries) {
            // Keyed on scope, app, control and slot, so the handler is rebuilt only when one of
            // those changes, not on every recomposition.
            val placeHere =
                remember(scope, app, control, s) {
                    moveControlTo(control, s, scope, moveMenuFor, app, layout)
                }
            DropdownMenuItem(
                text = { Text(s.label) },
                onClick = placeHere,
                leadingIcon = { PlayerControlTargetIcon(control, s, layout) },
            )
        }
    }

    @Composable
    private fun PlayerControlRow() {
        Row(
            Modifier.fillMaxWidth().padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A tinted square behind the control's icon.
            Box(
                Modifier.size(32.dp)
                    .clip(GlassShape)
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painterResource(control.controlIcon()),
                    null,
                    Modifier.size(17.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            Spacer(Modifier.width(11.dp))
            // Weight 1f lets the text take the free width, which pushes the Move button to the
            // row's end.
            Column(Modifier.weight(1f)) {
                Text(control.label, style = MaterialTheme.typography.titleSmall)
                Text(
                    control.desc,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(Modifier.width(8.dp))
            Box {
                // Opening the menu for this control replaces any other control in moveMenuFor, so
                // a menu opened for another row closes.
                val openMenu = remember(control) { { moveMenuFor.value = control } }
                Column(
                    Modifier.clip(GlassShape)
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.15f))
                        .clickable(onClick = openMenu)
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        tr("Move"),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    // Falls back to defaultSlot when the control has no layout entry, the same
                    // rule PlayerControlTargetIcon uses, so the button label and the checked entry
                    // agree.
                    Text(
                        (layout.value[control] ?: control.defaultSlot).label,
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                // Anchored to the enclosing Box, so the menu opens next to the Move button;
                // dismissing it sets moveMenuFor to null.
                DropdownMenu(
                    expanded = moveMenuFor.value == control,
                    onDismissRequest = remember { { moveMenuFor.value = null } },
                ) {
                    MenuItems()
                }
            }
        }
    }

    @Composable
    fun ColumnScope.Render() {
        // Row mode returns early, so its menu items appear only inside the dropdown.
        if (classId == 0) {
            PlayerControlRow()
            return
        }
        MenuItems()
    }
}
