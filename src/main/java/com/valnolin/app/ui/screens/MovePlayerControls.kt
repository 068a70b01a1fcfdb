package com.valnolin.app.ui.screens

import com.valnolin.app.HikariApp
import com.valnolin.app.player.PlayerControl
import com.valnolin.app.player.PlayerControlSlot
import org.json.JSONObject

/** Stores the layout after a move, mapping each control key to its slot key; unplaced controls use their default slot. */
internal suspend fun HikariApp.movePlayerControls(next: Map<PlayerControl, PlayerControlSlot>) =
    runCatching {
        store.setPlayerControls(JSONObject().apply {
            // Every control is written, placed or not, so the stored JSON always holds one entry
            // per PlayerControl entry.
            for (control in PlayerControl.entries) put(control.key, (next[control] ?: control.defaultSlot).key)
        }.toString())
    }
