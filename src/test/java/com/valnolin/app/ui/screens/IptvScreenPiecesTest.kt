/*
 * Drives individual screen lambdas and small composables under Robolectric. Each test hands them
 * plain MutableState holders, then checks what those holders, the app store, SharedPreferences or
 * the launched intents contain afterwards. Most lambda classes take an integer selector that picks
 * the branch they run, and the test invokes them directly or inside setContent. Work that runs on
 * a coroutine scope taken from composition is awaited with waitUntil before anything is asserted:
 * the IPTV add, the confirm save and the flag load.
 */
package com.valnolin.app.ui.screens

import android.content.Intent
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import coil.Coil
import coil.ImageLoader
import com.valnolin.app.HikariApp
import com.valnolin.app.LocalServer
import com.valnolin.app.data.LibraryCategory
import com.valnolin.app.data.ProviderConfig
import com.valnolin.app.data.ProviderType
import com.valnolin.app.pair.PairTarget
import com.valnolin.app.ui.FlagIcon
import com.valnolin.app.ui.navigation.ShimmerItem
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class IptvScreenPiecesTest {
    /**
     * An Android compose rule launches a real ComponentActivity, so the tests can reach its
     * application and, through its shadow, the activities it starts.
     */
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()
    /**
     * This is a getter, so the application is read on each access, after the rule has launched the
     * activity.
     */
    private val app get() = rule.activity.application as HikariApp

    /**
     * The unchecked cast widens a typed state to MutableState<Any?>, so one helper can feed
     * constructors that take untyped holders. A value of the wrong type only fails where it is
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> state(value: T) = mutableStateOf(value) as MutableState<Any?>

    @Test
    fun addReplacesTheEditedPlaylistAndClearsTheForm() {
        // Seeds a provider with the id that editingId points at, so the test can check that the
        // add replaces it instead of appending a second entry.
        app.store.addProvider(ProviderConfig("iptv|old", "Old", ProviderType.IPTV, "/gone.m3u"))
        val busy = mutableStateOf(false)
        val name = mutableStateOf("Evening")
        val url = mutableStateOf("")
        val editingId = mutableStateOf<String?>("iptv|old")
        val version = mutableStateOf(0)
        val status = mutableStateOf<String?>(null)
        // The served playlist has one EXTINF entry, which is where the expected "1 channels"
        // status comes from.
        LocalServer(mapOf("/list.m3u" to "#EXTM3U\n#EXTINF:-1,One\nhttp://s.example/1\n".toByteArray())).use { server ->
            url.value = server.url("/list.m3u")
            rule.setContent {
                val scope = rememberCoroutineScope()
                // The trailing () runs the returned lambda inside composition. The extra
                // mutableStateOf(true) is a fresh holder that the test never reads.
                IptvScreenActions(app, scope, app, busy, name, url, editingId, version, mutableStateOf(true), status)()
            }
            rule.onNodeWithText("Add").performClick()
            // Waiting for a status and also for busy to drop back to false ensures the assertions
            // see the finished add, not an intermediate state.
            rule.waitUntil(5_000) { status.value != null && !busy.value }
        }
        assertEquals("Added IPTV playlist (1 channels)", status.value)
        assertEquals(listOf("Evening"), app.store.providers().map { it.name })
        // A successful add empties name and url, clears editingId and bumps version from 0 to 1.
        assertEquals(listOf("", "", null, 1), listOf(name.value, url.value, editingId.value, version.value))
    }

    @Test
    fun confirmSavesOnlyAnAllowedValue() {
        val input = mutableStateOf("1080p")
        val error = mutableStateOf<String?>(null)
        val busy = mutableStateOf(false)
        val done = mutableStateOf(false)
        val selection = mutableStateOf<String?>(null)
        rule.setContent {
            val scope = rememberCoroutineScope()
            // The allowed list contains an empty string, but the error message below leaves it
            // out: "480p, 720p".
            IptvConfirmButton(selection, busy, input, error, done, app, "quality", "Quality", listOf("480p", "720p", ""), scope)()
        }
        rule.onNodeWithText("Save").performClick()
        assertEquals("Quality must be one of: 480p, 720p", error.value)
        assertFalse(done.value)
        // The leading space still saves "720p", so the input is trimmed before it is compared with
        // the allowed values.
        input.value = " 720p"
        rule.onNodeWithText("Save").performClick()
        rule.waitUntil { done.value }
        assertEquals(listOf(null, "720p", false), listOf(error.value, selection.value, busy.value))
        // The value is stored under "setting_" plus the id passed to the button, here "quality".
        assertEquals("720p", app.store.prefs.getString("setting_quality", null))
    }

    @Test
    fun cancelClearsTheForm() {
        val name = mutableStateOf("a")
        val url = mutableStateOf("b")
        val editingId = mutableStateOf<String?>("c")
        val error = mutableStateOf<String?>("d")
        val formOpen = mutableStateOf(true)
        val pending = mutableStateOf<String?>("e")
        // Cancel resets all six holders: the two text fields become empty, editingId, error and
        // pending become null, and formOpen becomes false.
        rule.setContent { IptvCancelButton(name, url, editingId, error, formOpen, pending)() }
        rule.onNodeWithText("Cancel").performClick()
        assertEquals(listOf("", "", null, null, false, null), listOf(name.value, url.value, editingId.value, error.value, formOpen.value, pending.value))
    }

    @Test
    fun theRemoveDialogWarnsOfTheFileOnlyForALocalPlaylist() {
        // All three cards pass selector 1 except the first, and the two general warnings counted
        // below come from those selector-1 calls. Only the card built with true gets the extra
        // line about the stored file.
        rule.setContent {
            Column {
                IptvCardLambda(IptvCard("1", "Mine", true), 0)()
                IptvCardLambda(IptvCard("1", "Mine", true), 1)()
                IptvCardLambda(IptvCard("2", "Link", false), 1)()
            }
        }
        rule.onNodeWithText("Remove Mine?").assertExists()
        assertEquals(2, rule.onAllNodesWithText("Its channels disappear from Home, search and the player's server list.").fetchSemanticsNodes().size)
        assertEquals(1, rule.onAllNodesWithText("The playlist file stored in the app is deleted too.").fetchSemanticsNodes().size)
    }

    @Test
    fun settingsBodyShowsEachStateAndEditsThroughTheSetters() {
        val loading = mutableStateOf(true)
        val error = mutableStateOf<String?>("Boom")
        val empty = mutableStateOf(true)
        // The second array element, 7, is not an object, yet only the "quality" entry ends up in
        // values and labels. Its default 720p seeds the value field.
        val list = mutableStateOf<JSONArray?>(JSONArray("""[{"id":"quality","label":"Quality","default":"720p"}, 7]"""))
        val values = mutableStateOf<Map<String, String>>(emptyMap())
        val labels = mutableStateOf<Map<String, String>>(emptyMap())
        rule.setContent { IptvScreenContent(loading, error, empty, list, values, labels)() }
        // Each flag is cleared in turn, so the text that appears shows the precedence: loading
        // first, then error, then the empty message, then the setting fields.
        rule.onNodeWithText("Loading settings…").assertExists()
        loading.value = false
        rule.onNodeWithText("Boom").assertExists()
        error.value = null
        rule.onNodeWithText("This extension declares no settings of its own.").assertExists()
        empty.value = false
        // Editing the value field writes into values under the setting's id, replacing the default
        // with "1080p".
        rule.onNodeWithText("720p").performTextReplacement("1080p")
        // The second editable field belongs to the same setting's label. Its edit lands in labels,
        // separately from values.
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement("Resolution")
        assertEquals(mapOf("quality" to "1080p"), values.value)
        assertEquals(mapOf("quality" to "Resolution"), labels.value)
    }

    @Test
    fun labelsTogglesAndTheUserscriptEditor() {
        val open = state(true)
        val script = state("")
        val searching = state(true)
        rule.setContent {
            Column {
                // Each lambda is called with the current composer passed explicitly. Selector 0
                // gives a "Close search" button that sets its state to false, 11 shows "Add
                // userscript", 12 binds the "Script" field, and 99 shows an icon whose description
                // follows the boolean.
                StateContentLambda(open, 0).invoke(currentComposer, 0)
                StateContentLambda(state(null), 11).invoke(currentComposer, 0)
                StateContentLambda(script, 12).invoke(currentComposer, 0)
                StateContentLambda(searching, 99).invoke(currentComposer, 0)
            }
        }
        rule.onNodeWithText("Close search").performClick()
        assertEquals(false, open.value)
        rule.onNodeWithText("Add userscript").assertExists()
        rule.onNodeWithText("Script").performTextInput("alert(1)")
        assertEquals("alert(1)", script.value)
        rule.onNodeWithContentDescription("Close search").assertExists()
        // Flipping searching to false recomposes the icon with the "Search this chat" description.
        searching.value = false
        rule.onNodeWithContentDescription("Search this chat").assertExists()
    }

    @Test
    fun pickersLaunchForTheirTypes() {
        rule.setContent {
            // These are real registered contracts. Robolectric records the intent each launcher
            // starts, and the activity shadow reads it back below.
            val docs = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) {}
            val images = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) {}
            Column {
                // remember keeps one lambda instance across recompositions. Selector 5 launches
                // the document picker and selector 2 the image picker.
                Button(remember { PickerLaunchLambda(docs, 5) }) { Text("Import") }
                Button(remember { PickerLaunchLambda(images, 2) }) { Text("Image") }
            }
        }
        val activity = shadowOf(rule.activity)
        rule.onNodeWithText("Import").performClick()
        val doc = activity.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, doc.action)
        // The MIME types must match in this exact order: plain text, then JSON, then any type.
        assertEquals(listOf("text/plain", "application/json", "*/*"), doc.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        rule.onNodeWithText("Image").performClick()
        val image = activity.nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_PICK_IMAGES, image.action)
        assertEquals("image/*", image.type)
    }

    @Test
    fun aGroupOpensItsCatalogAndACategoryIsSavedTrimmed() {
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, "start") {
                composable("start") {}
                // The route pattern has to match the one the lambda navigates to. Otherwise
                // navigate fails because no destination matches.
                composable("catalog/{providerId}/{catalogId}?title={title}&provider={provider}&type={type}&kind={kind}") {}
            }
        }
        // Navigation runs on the UI thread. The "News & Talk" id and title read back intact, so
        // the ampersand and spaces survive the route, while type MOVIE and kind channel are fixed
        // values.
        rule.runOnUiThread { IptvPlaylistLambda(nav, "iptv|1", IptvGroupTile("News & Talk", "News & Talk", 4), "Mine")() }
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(listOf("iptv|1", "News & Talk", "News & Talk", "Mine", "MOVIE", "channel"),
            listOf("providerId", "catalogId", "title", "provider", "type", "kind").map { args.getString(it) })

        val saved = mutableListOf<Pair<String, String>>()
        val editing = mutableStateOf<String?>("cat1")
        // This second constructor takes a save callback, a category, a name state and the editing
        // id. It passes the category id with the trimmed name "Films" and then clears the editing
        // id.
        IptvPlaylistLambda({ id: String, name: String -> saved += id to name }, LibraryCategory("cat1"), mutableStateOf("  Films "), editing)()
        assertEquals(listOf("cat1" to "Films"), saved)
        assertNull(editing.value)
    }

    @Test
    fun pairingSubmitAndReset() {
        val s = List(6) { state(null) }
        // Selector 1 reads s[0] as the address and s[1] as the code, and writes the resulting
        // PairTarget into s[5].
        val submit = FormStatesLambda(s[0], s[1], s[2], s[3], s[4], s[5], 1)
        s[0].value = " tv.local "; s[1].value = "4321"; s[2].value = true; s[3].value = "4321"; s[4].value = "Wrong code"
        submit()
        // With no port in the address, the default 8787 is used. The submit also resets s[2], s[3]
        // and s[4] to false, "" and null.
        assertEquals(PairTarget("tv.local", 8787, "4321", ""), s[5].value)
        assertEquals(listOf(false, "", null), listOf(s[2].value, s[3].value, s[4].value))
        // An explicit host:port overrides the default, giving port 9000.
        s[0].value = "tv.local:9000"
        submit()
        assertEquals(9000, (s[5].value as PairTarget).port)
        // An empty address still yields a target, with host "" and port 0 rather than 8787.
        s[0].value = ""
        submit()
        assertEquals(PairTarget("", 0, "4321", ""), s[5].value)

        // Selectors 0 and 2 write other values into the same six holders. The expected lists show
        // the full result of each: 0 writes two falses and four empty strings, and 2 writes three
        // empty strings, false, false and true.
        FormStatesLambda(s[0], s[1], s[2], s[3], s[4], s[5], 0)()
        assertEquals(listOf(false, false, "", "", "", ""), s.map { it.value })
        FormStatesLambda(s[0], s[1], s[2], s[3], s[4], s[5], 2)()
        assertEquals(listOf("", "", "", false, false, true), s.map { it.value })
    }

    @Test
    fun togglesAndClearingMangaProgress() {
        // Mode 0 is MODE_PRIVATE. The entry is there to show that selector 24 empties this file.
        val progress = app.getSharedPreferences("manga_progress", 0)
        progress.edit().putInt("one-piece", 12).commit()
        val flag = state(true)
        // Selector 14 only flips the flag. Selector 24 flips it and also clears manga_progress,
        // and selector 21 increments the numeric count.
        StateToggleLambda(flag, 14)()
        assertEquals(false, flag.value)
        flag.value = true
        StateToggleLambda(flag, 24)()
        assertEquals(false, flag.value)
        assertTrue(progress.all.isEmpty())
        val count = state(2L)
        StateToggleLambda(count, 21)()
        assertEquals(3, count.value)
    }

    @Test
    fun shimmerItemsArePlaceholderRows() {
        rule.setContent { LazyColumn(Modifier.testTag("list")) { items(3) { ShimmerItem(it) } } }
        // Three rows add up to 204.dp, so each ShimmerItem is 68.dp tall, including any spacing it
        // draws.
        rule.onNodeWithTag("list").assertHeightIsEqualTo(204.dp)
    }

    @Test
    fun aFlagThatFailsToLoadShowsItsEmoji() {
        // Every request through this global loader throws IOException, so the flag image always
        // fails and FlagIcon must fall back to its emoji text.
        Coil.setImageLoader(ImageLoader.Builder(app)
            .okHttpClient { OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build() }.build())
        rule.setContent { FlagIcon("jp", 24.dp) }
        // The failure arrives asynchronously, so the test polls for up to five seconds for the
        // fallback text.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("\uD83C\uDDEF\uD83C\uDDF5").fetchSemanticsNodes().isNotEmpty() }
    }
}
