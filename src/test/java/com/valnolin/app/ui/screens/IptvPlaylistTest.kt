package com.valnolin.app.ui.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import com.valnolin.app.HikariApp
import com.valnolin.app.LocalServer
import com.valnolin.app.data.ProviderConfig
import com.valnolin.app.data.ProviderType
import com.valnolin.app.data.Store
import com.valnolin.app.providers.IptvProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Robolectric supplies the HikariApp application, so every test reads and writes that app's own
 * store and files directory.
 */
@RunWith(RobolectricTestRunner::class)
class IptvPlaylistTest {
    @get:Rule val rule = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<HikariApp>()

    /**
     * Three channels, two of them in "News, World"; the comma inside the quoted group-title must
     * not split the group, and the first logo in that group becomes its art.
     */
    private val playlist = """
        #EXTM3U
        #EXTINF:-1 tvg-logo="http://logo.example/one.png" group-title="News, World",One News
        http://stream.example/one
        #EXTINF:-1 group-title="Sport",Sport 1
        http://stream.example/sport
        #EXTINF:-1 tvg-logo="http://logo.example/two.png" group-title="News, World",Two News
        http://stream.example/two
    """.trimIndent()

    /**
     * nanoTime keeps each call's file name distinct, so several playlists in one test never
     * overwrite each other.
     */
    private fun playlistFile(text: String = playlist) =
        File(app.filesDir, "iptv/list-${System.nanoTime()}.m3u").apply { parentFile!!.mkdirs(); writeText(text) }

    @Test
    fun addsAPlaylistFromAFileAndFromALink() = runBlocking {
        val file = playlistFile()
        assertEquals(3, addIptvPlaylist(file.path, "", "", app).getOrThrow())
        LocalServer(mapOf("/tv/list.m3u" to playlist.toByteArray())).use { server ->
            assertEquals(3, addIptvPlaylist(null, server.url("/tv/list.m3u"), " Home ", app).getOrThrow())
        }
        val saved = app.store.providers()
        // A file playlist with a blank name takes the file name without its extension; a link's
        // name is trimmed, so " Home " is saved as "Home".
        assertEquals(listOf(file.nameWithoutExtension, "Home"), saved.map { it.name })
        // The saved configs and the live provider list must hold the same ids in the same order.
        assertEquals(saved.map { it.id }, app.providers.all.map { it.config.id })
    }

    @Test
    fun badInputFailsWithItsMessage() = runBlocking {
        assertEquals("Paste an M3U/M3U8 link, or pick a playlist file",
            addIptvPlaylist(null, "  ", "", app).exceptionOrNull()!!.message)
        assertEquals("That is not an M3U/M3U8 playlist",
            addIptvPlaylist(playlistFile("just some text").path, "", "", app).exceptionOrNull()!!.message)
        assertEquals("That is not a link — paste a full http(s) URL",
            addNetworkStream(app, "not a link", "").exceptionOrNull()!!.message)
        // None of the failures may leave a provider behind.
        assertTrue(app.store.providers().isEmpty())
    }

    @Test
    fun addNowAddsAStreamOrAPickedFileAndClosesTheSheet() = runBlocking {
        // Seven states are made, but only the first four are destructured and passed to addNow.
        val states = List(7) { mutableStateOf("") }
        val (link, name, label, path) = states
        val addStream = mutableStateOf(true)
        val adding = mutableStateOf(true)
        val showAdd = mutableStateOf(true)
        addNow(app, "www.example.com/live/stream.m3u8", "", "", addStream, adding, app, showAdd, link, name, label, path)
        assertEquals("Added network stream", ShadowToast.getTextOfLatestToast())
        val stream = app.store.providers().single()
        assertEquals(listOf("example", "https://www.example.com/live/stream.m3u8", "netstream"), listOf(stream.name, stream.url, stream.streamMode))

        showAdd.value = true
        addNow(app, "", "Kitchen", playlistFile().path, addStream, adding, app, showAdd, link, name, label, path)
        assertEquals("Added IPTV playlist (3 channels)", ShadowToast.getTextOfLatestToast())
        assertEquals("Kitchen", app.store.providers().last().name)
        // A successful add must clear both the sheet flag and the adding flag.
        assertFalse(showAdd.value || adding.value)
    }

    @Test
    fun removingDeletesTheAppsCopyOnlyWhenNothingElseUsesIt() = runBlocking {
        val file = playlistFile()
        addIptvPlaylist(file.path, "", "Mine", app)
        val card = readCard(app.providers.all.single() as IptvProvider)
        assertTrue(card.local)
        // Another profile still uses the file: it stays.
        Store(app, "kids").addProvider(ProviderConfig("iptv|kids", "Kids", ProviderType.IPTV, file.path))
        removePlaylist(app, card)
        assertTrue(app.store.providers().isEmpty())
        // Removing also drops the cached channel count for that id.
        assertFalse(IptvProvider.channelCounts.containsKey(card.id))
        assertTrue(file.exists())

        Store(app, "kids").removeProvider("iptv|kids")
        addIptvPlaylist(file.path, "", "Mine", app)
        // A second config in the current profile sharing the path also keeps the file, until it is
        // removed too.
        app.store.addProvider(ProviderConfig("iptv|other", "Same file", ProviderType.IPTV, file.path))
        removePlaylist(app, card)
        assertTrue(file.exists())
        removePlaylist(app, card.copy(id = "iptv|other"))
        assertFalse(file.exists())
    }

    @Test
    fun cardsArriveInBatchesOfThree() = runBlocking {
        // Seven playlists arrive in batches of 3, 3 and 1, so the state is assigned three times,
        // with running totals of 3, 6 and 7.
        val playlists = (1..7).map { IptvProvider(ProviderConfig("iptv|$it", "P$it", ProviderType.IPTV, playlistFile().path)) }
        val batches = mutableListOf<Int>()
        // This hand-made MutableState records the list size on every assignment, which is how the
        // batch boundaries are observed.
        val cards = object : MutableState<List<IptvCard>> {
            override var value: List<IptvCard> = emptyList()
                set(v) { field = v; batches += v.size }
            override fun component1() = value
            override fun component2(): (List<IptvCard>) -> Unit = { value = it }
        }
        val reading = mutableStateOf(false)
        loadAllCards(playlists, cards, reading)
        assertEquals(listOf(3, 6, 7), batches)
        assertEquals((1..7).map { "P$it" }, cards.value.map { it.name })
        // Loading the cards fills channelCounts as a side effect.
        assertEquals(3, IptvProvider.channelCounts["iptv|7"])
        assertFalse(reading.value)
    }

    @Test
    fun groupsAndTheirArtComeFromThePlaylist() {
        runBlocking { addIptvPlaylist(playlistFile().path, "", "Mine", app) }
        val provider = app.providers.all.single() as IptvProvider
        val groups = mutableStateOf(emptyList<IptvGroupTile>())
        runBlocking { loadIptvGroups(provider, groups) }
        assertEquals(listOf(IptvGroupTile("News, World", "News, World", 2), IptvGroupTile("Sport", "Sport", 1)), groups.value)
        val art = mutableMapOf<String, String?>()
        rule.setContent {
            for (g in groups.value) {
                // "loading" is used as the sentinel because null is a real result, meaning the
                // group has no art.
                val url by produceState<String?>("loading", g) { loadGroupArt(provider.config.id, g, "Mine") }
                art[g.name] = url
            }
        }
        rule.waitUntil { art.values.none { it == "loading" } }
        // A group takes the first tvg-logo found among its channels; a group with none gets null.
        assertEquals(mapOf("News, World" to "http://logo.example/one.png", "Sport" to null), art)
    }

    @Test
    fun theTileShapeCyclesPosterSquareWide() = runBlocking {
        // The capital letter and trailing space check that the current value is normalised before
        // cycling square → wide → poster → square.
        val shape = mutableStateOf("Square ")
        val seen = (1..3).map {
            saveIptvShape(app, shape)
            shape.value = app.store.prefs.getString("iptv_shape", null)!!
            shape.value
        }
        assertEquals(listOf("wide", "poster", "square"), seen)
        // An unknown shape falls back to "poster".
        shape.value = "tall"
        saveIptvShape(app, shape)
        assertEquals("poster", app.store.prefs.getString("iptv_shape", null))
    }

    @Test
    fun aPickedFileIsCopiedIntoTheApp() = runBlocking {
        val picked = File(app.cacheDir, "picked.m3u8").apply { writeText(playlist) }
        val label = mutableStateOf("")
        val path = mutableStateOf("")
        loadPickedFile(app, Uri.fromFile(picked), label, path)
        assertEquals("picked.m3u8", label.value)
        // The pick is copied under filesDir/iptv/, and a blank-named playlist added from it is
        // named after the copy ("picked").
        assertTrue(path.value.startsWith(app.filesDir.absolutePath + "/iptv/"))
        assertEquals(playlist, File(path.value).readText())
        addIptvPlaylist(path.value, "", "", app)
        assertEquals("picked", app.store.providers().single().name)
        // A second pick of a file with the same name keeps the first copy.
        val first = File(path.value)
        picked.writeText("#EXTM3U")
        loadPickedFile(app, Uri.fromFile(picked), label, path)
        assertEquals(playlist, first.readText())
        // The second pick lands at a new path, so both copies exist side by side.
        assertEquals("#EXTM3U", File(path.value).readText())

        // A source that cannot be read shows a toast and leaves the previous label unchanged.
        loadPickedFile(app, Uri.fromFile(File(app.cacheDir, "missing.m3u")), label, path)
        assertEquals("Could not read that file", ShadowToast.getTextOfLatestToast())
        assertEquals("picked.m3u8", label.value)
    }
}
