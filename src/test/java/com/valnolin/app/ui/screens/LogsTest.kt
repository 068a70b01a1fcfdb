/*
 * Exercises the log screen actions and the log card against real files under Robolectric.
 * writeLogs creates both logs: an app log through scrollLog, and a crash log by handing an
 * exception to the installed default uncaught-exception handler. It then lists them with
 * Logs.existingFiles. Sharing is checked through the chooser intent that the shadow application
 * records, and saving through the latest toast and the copies written to Downloads/Hikari.
 */
package com.valnolin.app.ui.screens

import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.valnolin.app.HikariApp
import com.valnolin.app.clearFileProviderRoots
import com.valnolin.app.data.Logs
import com.valnolin.app.ui.components.scrollLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogsTest {
    @get:Rule val rule = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<HikariApp>()
    /**
     * Copies made by the save actions are read back from here. One test blocks this path with a
     * plain file.
     */
    private val downloads = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Hikari")

    private fun writeLogs(): List<Logs.LogFile> {
        clearFileProviderRoots()
        scrollLog("restored key=home")
        // The handler is called directly instead of throwing, so the test thread keeps running
        // while the handler writes crash.log. The !! requires that a handler is installed.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        return Logs.existingFiles(app)
    }

    /**
     * Share actions wrap the real intent in ACTION_CHOOSER, and this unwraps the inner
     * EXTRA_INTENT.
     */
    private fun startedChooser(): Intent {
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun theAppLogAndTheCrashLogExistOnceWritten() {
        assertTrue(Logs.existingFiles(app).isEmpty())
        val files = writeLogs()
        // The app log comes before the crash log, and isCrash tells them apart.
        assertEquals(listOf(false, true), files.map { it.isCrash })
        assertTrue(files[0].file.readText().contains("restored key=home"))
        assertTrue(files[1].file.readText().contains("IllegalStateException: boom"))
    }

    @Test
    fun withNoLogsShareAndSaveSaySo() {
        // Selector 0 shares and selector 1 saves. With no files, each only shows a toast.
        LogsScreenContextActions(app, 0)()
        assertEquals("No logs to share yet", ShadowToast.getTextOfLatestToast())
        LogsScreenContextActions(app, 1)()
        assertEquals("No logs to save yet", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareAllSendsBothLogsInOneChooser() {
        writeLogs()
        LogsScreenContextActions(app, 0)()
        val send = startedChooser()
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        @Suppress("DEPRECATION")
        val uris = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Both files go out in one SEND_MULTIPLE, with URIs from the app's FileProvider authority.
        assertEquals(listOf("app.log", "crash.log"), uris.map { it.lastPathSegment })
        assertTrue(uris.all { it.authority == "com.valnolin.app.fileprovider" })
    }

    @Test
    fun saveAllCopiesBothLogs() {
        val files = writeLogs()
        LogsScreenContextActions(app, 1)()
        assertEquals("Saved 2 file(s) to Downloads/Hikari/", ShadowToast.getTextOfLatestToast())
        assertEquals(files.map { it.file.readText() }, listOf("app.log", "crash.log").map { File(downloads, it).readText() })
    }

    @Test
    fun aSaveThatFailsToastsItsReason() {
        val files = writeLogs()
        downloads.parentFile!!.mkdirs()
        // A regular file sitting where the folder belongs makes the save fail. Both the
        // single-file save and save-all then toast "Could not save: " followed by the reason.
        downloads.writeText("a file where the folder belongs")
        LogsScreenFileActions(app, files[0], 1)()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not save: "))
        LogsScreenContextActions(app, 1)()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not save: "))
    }

    @Test
    fun aCardSharesAndSavesItsFileAndAnEmptyOneOffersNothing() {
        val log = writeLogs()[1]
        // 1536 bytes is 1.5 KB, and the card shows "2 KB", so the size is rounded rather than cut
        // down.
        log.file.writeText("x".repeat(1536))
        // This file is never created, so its card shows the empty message. The Share and Save
        // buttons clicked below are therefore the first card's.
        val empty = Logs.LogFile(File(app.filesDir, "none.log"), "Other log", "Nothing here", false)
        rule.setContent {
            Column { logFileCard(log, true, app) }
            Column { logFileCard(empty, false, app) }
        }
        rule.onNodeWithText("2 KB · updated", substring = true).assertExists()
        rule.onNodeWithText("Empty — nothing recorded yet").assertExists()
        rule.onNodeWithText("Share").performClick()
        assertEquals(Intent.ACTION_SEND, startedChooser().action)
        rule.onNodeWithText("Save").performClick()
        assertEquals("Saved to Downloads/Hikari/crash.log", ShadowToast.getTextOfLatestToast())
        assertEquals(1536L, File(downloads, "crash.log").length())
    }

    @Test
    fun communityLinksOpenInAViewer() {
        // Selectors 4 and 3 each start an ACTION_VIEW intent for a link.
        LogsScreenContextActions(app, 4)()
        val forum = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, forum.action)
        assertEquals("https://forum.example/community", forum.dataString)
        LogsScreenContextActions(app, 3)()
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
    }
}
