package com.valnolin.app.ui.screens

import com.valnolin.app.HikariApp
import com.valnolin.app.data.ProviderConfig
import com.valnolin.app.data.ProviderType
import com.valnolin.app.i18n.I18n
import com.valnolin.app.providers.IptvProvider
import java.io.File

/**
 * Registers an M3U playlist from a [localPath] or a [link]; previews it to count
 * its channels, saves the provider config and refreshes the providers.
 * Returns the channel count; invalid input or an unreadable playlist gives a
 * [Result.failure] describing what went wrong.
 */
suspend fun addIptvPlaylist(
    localPath: String?,
    link: String,
    name: String,
    app: HikariApp,
): Result<Int> {
    // A non-blank local path wins over the link, and a local path is never given a scheme.
    val source = if (!localPath.isNullOrBlank()) localPath
        else link.trim().let { s ->
            // Add https:// when the scheme is missing.
            if (s.startsWith("http://") || s.startsWith("https://")) s
            else if (s.isBlank()) "" else "https://$s"
        }
    // Only a blank link can reach this, since every other link gets a scheme.
    if (source.isBlank()) {
        return Result.failure(Exception(I18n.t("Paste an M3U/M3U8 link, or pick a playlist file")))
    }

    // Preview the playlist to get its channel count.
    val count = IptvProvider.preview(source)
        .getOrElse { return Result.failure(Exception(it.message ?: I18n.t("Could not read that playlist"))) }

    // With no name given, a link uses its host ("example.com/list.m3u" gives "example.com") and a
    // file uses its name without extension.
    val provName = name.trim().ifBlank {
        if (source.startsWith("http")) source.substringAfter("://").substringBefore('/').ifBlank { "IPTV" }
        else File(source).nameWithoutExtension.ifBlank { "IPTV" }
    }
    // The id is derived from the source, so the same playlist maps to one provider.
    app.store.addProvider(
        ProviderConfig(
            "iptv|${source.hashCode()}",
            provName,
            ProviderType.IPTV,
            source,
        )
    )
    app.providers.refresh()
    return Result.success(count)
}
