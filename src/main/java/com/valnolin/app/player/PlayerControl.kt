package com.valnolin.app.player

import org.json.JSONObject

/**
 * Slot keys are what the stored JSON holds; renaming one makes saved layouts fall back to the
 * default slots.
 */
enum class PlayerControlSlot(val key: String, val label: String) {
    TOP_BAR("top_bar", "Top bar"),
    BOTTOM_LEFT("bottom_left", "Bottom left"),
    BOTTOM_RIGHT("bottom_right", "Bottom right"),
}

/** The player's controls, each with the slot it sits in unless moved. */
enum class PlayerControl(val key: String, val label: String, val desc: String, val defaultSlot: PlayerControlSlot) {
    /**
     * Control keys are the JSON field names decode looks up, so saved layouts depend on them
     * staying as they are.
     */
    BACK("back", "Back", "Leave the player", PlayerControlSlot.TOP_BAR),
    SPEED("speed", "Speed", "Playback speed", PlayerControlSlot.BOTTOM_LEFT),
    RESIZE("resize", "Resize", "Fit, fill or zoom the picture", PlayerControlSlot.BOTTOM_LEFT),
    AUDIO("audio", "Audio", "Pick the audio track", PlayerControlSlot.BOTTOM_RIGHT),
    SUBTITLES("subtitles", "Subtitles", "Pick or turn off subtitles", PlayerControlSlot.BOTTOM_RIGHT),
}

object PlayerControlsConfig {
    /** The stored layout (control key to slot key); an unknown or missing key, or bad JSON, gives the default slot. */
    fun decode(json: String): Map<PlayerControl, PlayerControlSlot> {
        // Text that isn't a JSON object gives null, and every control then takes its default slot.
        val stored = runCatching { JSONObject(json) }.getOrNull()
        // Every control is in the result. For example, {"speed":"top_bar"} puts SPEED in TOP_BAR
        // and the other four controls in their default slots.
        return PlayerControl.entries.associateWith { control ->
            val key = stored?.optString(control.key)
            // optString gives an empty string for a missing control, which matches no slot key.
            PlayerControlSlot.entries.firstOrNull { it.key == key } ?: control.defaultSlot
        }
    }
}
