package com.valnolin.app.net

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object Updater {
    /** The newest release and its APK link. */
    class UpdateStatus(val version: String, val apkUrl: String?)

    /** The release page asked for the newest build; the system property hikari.releaseUrl points it elsewhere. */
    var releaseUrl: String = System.getProperty("hikari.releaseUrl")
        ?: "https://api.github.com/repos/example-user/hikari/releases/latest"

    /** The newest release, or null when the page can't be read. */
    fun checkForUpdate(): UpdateStatus? = runCatching {
        // Any failure here, including a non-2xx status from open or a missing tag_name, makes
        // checkForUpdate return null.
        val release = JSONObject(open(releaseUrl).inputStream.use { it.readBytes().decodeToString() })
        val assets = release.optJSONArray("assets")
        // No assets array counts as zero assets; assets!! only runs once a length above zero was
        // read from it.
        val apk = (0 until (assets?.length() ?: 0)).map { assets!!.getJSONObject(it) }
            .firstOrNull { it.optString("name").endsWith(".apk") }
        // Only the first asset whose name ends in .apk is used; without one, apkUrl is null.
        UpdateStatus(release.getString("tag_name"), apk?.optString("browser_download_url"))
    }.getOrNull()

    /** Streams [url] into the app's cache, reporting bytes done and the total (-1 when unknown). */
    suspend fun download(context: Context, progress: (Long, Long) -> Unit, url: String): Result<File> =
        withContext(Dispatchers.IO) {
            runCatching {
                val conn = open(url)
                // -1 when the server sends no Content-Length; progress receives it unchanged as
                // the total.
                val total = conn.contentLengthLong
                // The name is fixed, so each download overwrites the previous APK in the cache.
                val file = File(context.cacheDir, "updates/hikari.apk").apply { parentFile?.mkdirs() }
                conn.inputStream.use { input ->
                    file.outputStream().use { out ->
                        val buf = ByteArray(64 * 1024)
                        var done = 0L
                        while (true) {
                            val n = input.read(buf)
                            // read returns -1 only at end of stream.
                            if (n < 0) break
                            out.write(buf, 0, n)
                            done += n
                            // Called on the IO dispatcher after every chunk of up to 64 KiB; done
                            // grows while total stays fixed.
                            progress(done, total)
                        }
                    }
                }
                file
            }
        }

    private fun open(url: String): HttpURLConnection {
        val conn = URL(url).openConnection() as HttpURLConnection
        // 15 seconds to connect and 30 seconds without data between reads before a
        // SocketTimeoutException.
        conn.connectTimeout = 15_000
        conn.readTimeout = 30_000
        // Reading responseCode sends the request; any status outside 2xx throws, so callers only
        // get successful connections.
        if (conn.responseCode !in 200..299) throw IOException("HTTP ${conn.responseCode}")
        return conn
    }
}
