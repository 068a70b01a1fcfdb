/*
 * Turns a provider config into channels: a "netstream" config becomes one channel at its own URL,
 * and any other is read from an http(s) link or a local file and parsed as an M3U playlist. The
 * first access to channels does this and records in shared maps, by provider id, the count or the
 * error plus the load time, so screens can show status without holding the provider. preview runs
 * the same read and parse without touching those maps.
 */
package com.valnolin.app.providers

import com.valnolin.app.data.ProviderConfig
import com.valnolin.app.i18n.I18n
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/** An M3U/M3U8 playlist from a file path or an http(s) link, or one network stream. */
class IptvProvider(config: ProviderConfig) : ContentProvider(config) {
    class Channel(val name: String, val url: String, val logo: String?, val group: String)

    /** Read once; the count or the error and the time are kept by provider id. */
    val channels: List<Channel> by lazy {
        val result = if (config.streamMode == "netstream") {
            Result.success(listOf(Channel(config.name, config.url, null, config.name)))
        } else {
            runCatching { parse(read(config.url)) }
        }
        /**
         * A success clears any earlier error for this id; a failure leaves the previous count in
         * channelCounts.
         */
        result.onSuccess { channelCounts[config.id] = it.size; iptvErrors.remove(config.id) }
            .onFailure { iptvErrors[config.id] = it.message ?: I18n.t("Could not read that playlist") }
        loadedAt[config.id] = System.currentTimeMillis()
        /**
         * Since lazy keeps this value, a failed read stays an empty list for this instance; only a
         * new instance reads again.
         */
        result.getOrDefault(emptyList())
    }

    companion object {
        val iptvErrors = ConcurrentHashMap<String, String>()
        val channelCounts = ConcurrentHashMap<String, Int>()
        val loadedAt = ConcurrentHashMap<String, Long>()

        /** An #EXTINF attribute: name="value". */
        private val attribute = Regex("""([\w-]+)="([^"]*)"""")

        /** The channel count of the playlist at [source], or why it can't be read. */
        fun preview(source: String): Result<Int> = runCatching { parse(read(source)).size }

        private fun read(source: String): String =
            if (source.startsWith("http://") || source.startsWith("https://")) {
                URL(source).openConnection().apply { connectTimeout = 15_000; readTimeout = 30_000 }
                    .getInputStream().use { it.readBytes().decodeToString() }
            } else {
                File(source).readText()
            }

        private fun parse(text: String): List<Channel> {
            val lines = text.removePrefix("\uFEFF").lines().map { it.trim() }
            // After a byte-order mark is dropped, the first non-blank line must start with #EXTM3U
            // or the whole file is refused.
            if (lines.firstOrNull { it.isNotEmpty() }?.startsWith("#EXTM3U") != true) {
                throw IOException(I18n.t("That is not an M3U/M3U8 playlist"))
            }
            val channels = ArrayList<Channel>()
            var info = ""
            for (line in lines) {
                when {
                    line.startsWith("#EXTINF") -> info = line
                    line.isEmpty() || line.startsWith("#") -> {}
                    else -> {
                        // Each URL line takes the latest #EXTINF before it, then clears it.
                        // Example: #EXTINF:-1 group-title="News",Channel One followed by a URL
                        // gives title Channel One and group News; a bare URL gets itself as title
                        // and "Ungrouped".
                        val attrs = attribute.findAll(info).associate { it.groupValues[1] to it.groupValues[2] }
                        // The title follows the first comma outside the quoted attributes.
                        val title = info.replace(attribute, "").substringAfter(',', "").trim()
                        channels += Channel(
                            title.ifBlank { line },
                            line,
                            attrs["tvg-logo"]?.ifBlank { null },
                            attrs["group-title"]?.ifBlank { null } ?: I18n.t("Ungrouped"),
                        )
                        info = ""
                    }
                }
            }
            return channels
        }
    }
}
