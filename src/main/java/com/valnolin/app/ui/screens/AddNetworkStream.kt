package com.valnolin.app.ui.screens

import com.valnolin.app.HikariApp
import com.valnolin.app.data.NetworkStream
import com.valnolin.app.data.ProviderConfig
import com.valnolin.app.data.ProviderType
import com.valnolin.app.i18n.I18n

/**
 * Saves a direct network stream link as an IPTV provider and refreshes the
 * providers. Returns 1 on success; invalid input gives a [Result.failure].
 */
suspend fun addNetworkStream(app: HikariApp, link: String, name: String): Result<Int> {
    val url = link.trim().let { s ->
        // Accept a bare host ("player.vimeo.com/...") by assuming https://.
        if (s.startsWith("http://") || s.startsWith("https://")) s
        else if (s.isBlank()) "" else "https://$s"
    }
    if (url.isBlank()) {
        return Result.failure(Exception(I18n.t("Paste a link to the stream")))
    }
    if (!NetworkStream.isStreamLink(url)) {
        return Result.failure(Exception(I18n.t("That is not a link — paste a full http(s) URL")))
    }
    val provName = name.trim().ifBlank {
        NetworkStream.hostOf(url).removePrefix("www.").substringBefore('.').ifBlank { "Stream" }
    }
    app.store.addProvider(
        ProviderConfig(
            id = "iptv|${url.hashCode()}",
            name = provName,
            type = ProviderType.IPTV,
            url = url,
            streamMode = "netstream",
        )
    )
    app.providers.refresh()
    return Result.success(1)
}
