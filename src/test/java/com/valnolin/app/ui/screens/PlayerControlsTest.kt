/*
 * Checks how the player control layout is stored, decoded and edited. A layout maps each
 * PlayerControl to a PlayerControlSlot, and savePlayerControls writes it as JSON under
 * "player_controls", keyed by the control and slot keys asserted below. loadPlayerControlsLayout
 * turns a JSON state back into a layout state, falling back to the defaults. The menu test clicks
 * through the move menu, which updates the layout state and persists it asynchronously, while the
 * target icons follow each control's current slot.
 */
package com.valnolin.app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.valnolin.app.HikariApp
import com.valnolin.app.player.PlayerControl
import com.valnolin.app.player.PlayerControlSlot
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    @get:Rule val rule = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<HikariApp>()
    /**
     * The baseline layout puts every control in its defaultSlot, and this map is what bad input
     * decodes to.
     */
    private val defaults = PlayerControl.entries.associateWith { it.defaultSlot }
    private fun stored() = app.store.prefs.getString("player_controls", null)

    @Test
    fun aStoredLayoutDecodesBackAndBadJsonGivesTheDefaults() = runBlocking {
        // Moving AUDIO to the top bar must survive the save-and-load round trip as an equal map.
        val moved = LinkedHashMap(defaults + (PlayerControl.AUDIO to PlayerControlSlot.TOP_BAR))
        app.savePlayerControls(moved).getOrThrow()
        val json = mutableStateOf(stored()!!)
        val layout = mutableStateOf<Map<PlayerControl, PlayerControlSlot>>(emptyMap())
        loadPlayerControlsLayout(json, layout)
        assertEquals(moved, layout.value)
        // An unknown slot name and text that is not JSON both end in the defaults.
        json.value = """{"audio":"nowhere"}"""
        loadPlayerControlsLayout(json, layout)
        assertEquals(defaults, layout.value)
        json.value = "not json"
        loadPlayerControlsLayout(json, layout)
        assertEquals(defaults, layout.value)
    }

    @Test
    fun choosingASlotInTheMoveMenuMovesChecksAndStoresIt() {
        val moveMenuFor = mutableStateOf<PlayerControl?>(null)
        val layout = mutableStateOf(defaults)
        rule.setContent {
            val scope = rememberCoroutineScope()
            // Menu index 0 renders the SPEED control's menu. Render is reached through with
            // because it is a member of PlayerControlMenus.
            Column { with(PlayerControlMenus(0, PlayerControl.SPEED, moveMenuFor, layout, scope, app)) { Render() } }
            for (slot in PlayerControlSlot.entries) {
                Box(Modifier.testTag(slot.key)) { PlayerControlTargetIcon(PlayerControl.SPEED, slot, layout) }
            }
        }
        rule.onNodeWithText("Move").performClick()
        rule.onNodeWithText("Top bar").performClick()
        // The save runs on the composition scope, so the test waits until the preference appears.
        rule.waitUntil { stored() != null }
        assertNull(moveMenuFor.value)
        assertEquals(PlayerControlSlot.TOP_BAR, layout.value[PlayerControl.SPEED])
        assertEquals("top_bar", JSONObject(stored()!!).getString("speed"))
        rule.onNodeWithText("Top bar").assertExists()
        // After the move, the icon for SPEED's slot measures 24.dp and the old slot's measures
        // 0.dp, so only the chosen slot shows it.
        rule.onNodeWithTag("top_bar").assertHeightIsEqualTo(24.dp)
        rule.onNodeWithTag("bottom_left").assertHeightIsEqualTo(0.dp)
    }

    @Test
    fun theSketchListsEachSlotsControls() {
        val layout = defaults + (PlayerControl.SUBTITLES to PlayerControlSlot.TOP_BAR)
        rule.setContent {
            Column {
                // Each FlowRow lists chips for one classId, and only id 0 gets true. Moving
                // SUBTITLES to TOP_BAR puts it beside Back in the first group.
                for (classId in 0..2) FlowRow(Modifier.testTag("$classId"), content = SlotChipsContent(layout, Color.Red, classId == 0, classId))
            }
        }
        val chips = (0..2).map { id ->
            rule.onNodeWithTag("$id").onChildren().fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].single().text }
        }
        assertEquals(listOf(listOf("Back", "Subtitles"), listOf("Speed", "Resize"), listOf("Audio")), chips)
    }

    @Test
    fun swipeAndSlideSeekSettingsAreStored() = runBlocking {
        // The persist calls return a Result, and getOrThrow makes any failure fail the test. The
        // defaults given to getBoolean are the opposite of the stored values, so a missing key
        // would fail the assertion.
        app.persistPlayerSwipes(false).getOrThrow()
        app.persistPlayerSlideSeek(true).getOrThrow()
        assertEquals(false, app.store.prefs.getBoolean("player_swipes", true))
        assertEquals(true, app.store.prefs.getBoolean("player_slide_seek", false))
    }
}
