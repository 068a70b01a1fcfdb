package com.valnolin.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.valnolin.app.data.ProviderConfig
import com.valnolin.app.data.ProviderType
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun listsTheStoredProviders() {
        val app = ApplicationProvider.getApplicationContext<HikariApp>()
        app.store.addProvider(ProviderConfig("iptv|1", "News playlist", ProviderType.IPTV, "https://example.com/news.m3u"))
        app.store.addProvider(ProviderConfig("iptv|2", "Concert", ProviderType.IPTV, "https://example.com/live", "netstream"))
        // Refreshed before the activity is built, so its first composition already sees both
        // entries.
        app.providers.refresh()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        rule.onNodeWithText("News playlist").assertIsDisplayed()
        rule.onNodeWithText("Concert").assertIsDisplayed()
    }

    /** The start: MainActivity set up in Robolectric, its screen written to target/screen.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun screenshot() {
        // Robolectric gives each test a fresh application, so the providers added elsewhere are
        // absent and the empty state shows.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rule.onNodeWithText("Extensions").assertIsDisplayed()
        rule.onNodeWithText("No extensions yet. Added playlists and streams show up here.").assertIsDisplayed()
        val view = activity.window.decorView
        // The qualifiers fix 360×640 dp at xhdpi (2×), so the bitmap is 720×1280 px.
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        val out = File("target/screen.png")
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The size check fails if nothing, or almost nothing, was written.
        assertTrue(out.length() > 1000)
    }
}
