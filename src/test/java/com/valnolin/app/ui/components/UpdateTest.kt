package com.valnolin.app.ui.components

import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.valnolin.app.HikariApp
import com.valnolin.app.LocalServer
import com.valnolin.app.clearFileProviderRoots
import com.valnolin.app.net.Updater
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val app = ApplicationProvider.getApplicationContext<HikariApp>()
    /**
     * Byte values cycle through the whole range, so a truncated or shifted copy fails the
     * comparison below.
     */
    private val apk = ByteArray(200_000) { it.toByte() }
    private val server = LocalServer(mapOf("/hikari.apk" to apk))
    /**
     * A non-APK asset is listed first, so the check must pick the .apk entry by name.
     */
    private val release = LocalServer(mapOf("/latest" to """{"tag_name":"v0.11.0","assets":[
        {"name":"notes.txt","browser_download_url":"${server.url("/notes.txt")}"},
        {"name":"hikari-signed.apk","browser_download_url":"${server.url("/hikari.apk")}"}]}""".toByteArray()))

    /**
     * Both servers are closed after each test so their ports are released.
     */
    @After fun stop() { server.close(); release.close() }

    /** Every value the download progress takes, in order. */
    private class Recorder : MutableState<Float?> {
        val seen = mutableListOf<Float?>()
        /**
         * The setter records every assignment, including the final reset.
         */
        override var value: Float? = null
            set(v) { field = v; seen += v }
        override fun component1() = value
        override fun component2(): (Float?) -> Unit = { value = it }
    }

    private fun install(status: Updater.UpdateStatus, canInstall: Boolean): Triple<Recorder, String?, Boolean> = runBlocking {
        // Clears the FileProvider cache so the roots match this test's files folder.
        clearFileProviderRoots()
        // Sets whether the package manager reports install permission for the app.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(canInstall)
        val downloading = Recorder()
        val error = mutableStateOf<String?>(null)
        val installed = mutableStateOf(false)
        // runBlocking's own scope is passed, so anything launched finishes before the results are
        // read.
        downloadAndInstall(app, status, downloading, this, error, installed)
        Triple(downloading, error.value, installed.value)
    }

    @Test
    fun theCheckFillsTheStatusUnlessOneIsGiven() = runBlocking {
        Updater.releaseUrl = release.url("/latest")
        val status = mutableStateOf<Updater.UpdateStatus?>(null)
        val checking = mutableStateOf(true)
        checkForUpdateOnOpen(null, status, checking)
        assertEquals("v0.11.0", status.value!!.version)
        assertEquals(server.url("/hikari.apk"), status.value!!.apkUrl)
        assertFalse(checking.value)

        val given = Updater.UpdateStatus("v1", null)
        status.value = given
        checking.value = true
        Updater.releaseUrl = release.url("/missing")
        // A given status skips the check: the status stays the same object and checking is not
        // cleared.
        checkForUpdateOnOpen(given, status, checking)
        assertSame(given, status.value)
        assertTrue(checking.value)
        // With nothing given and a 404 release URL, the status becomes null.
        checkForUpdateOnOpen(null, status, checking)
        assertNull(status.value)
    }

    @Test
    fun theDownloadReportsProgressAndOpensTheInstaller() {
        val (downloading, error, installed) = install(Updater.UpdateStatus("v2", server.url("/hikari.apk")), true)
        assertNull(error)
        assertTrue(installed)
        // dropLast removes the final null reset. The rest must run from 0 to 1 without going down.
        val fractions = downloading.seen.dropLast(1)
        assertEquals(0f, fractions.first())
        assertEquals(1f, fractions.last())
        assertEquals(fractions.sortedBy { it }, fractions)
        assertNull(downloading.value)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The authority is the package name plus ".fileprovider".
        assertEquals("com.valnolin.app.fileprovider", intent.data!!.authority)
        assertEquals(apk.toList(), app.contentResolver.openInputStream(intent.data!!)!!.readBytes().toList())
    }

    @Test
    fun aFailedDownloadSetsItsError() {
        val (downloading, error, installed) = install(Updater.UpdateStatus("v2", server.url("/gone.apk")), true)
        assertEquals("Download failed: HTTP 404", error)
        assertFalse(installed)
        assertNull(downloading.value)
    }

    @Test
    fun blockedUnknownAppsOpenTheSettingsPage() {
        val (_, error, installed) = install(Updater.UpdateStatus("v2", server.url("/hikari.apk")), false)
        assertTrue(error!!.startsWith("Unknown apps are blocked for Hikari."))
        assertFalse(installed)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, intent.action)
        // The settings page is opened for this app's own package.
        assertEquals("package:com.valnolin.app", intent.dataString)
    }
}
