package com.valnolin.app.ui.screens

import com.valnolin.app.HikariApp
import com.valnolin.app.data.Profiles
import com.valnolin.app.providers.IptvProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes one saved provider, its transient IPTV state and its on-disk playlist file.
 *
 * The file is deleted only when it lives under `filesDir/iptv/`, no other saved
 * provider still points at it, and no other profile references it.
 */
suspend fun removePlaylist(app: HikariApp, card: IptvCard) {
    // The URL is read before removal because the saved config is gone once the provider is
    // removed.
    val p = app.store.providers().firstOrNull { it.id == card.id }
    val url = p?.url.orEmpty()

    // Drop this provider and its transient state. Keep the shared playlist file
    // alone if another saved provider still references it.
    app.store.removeProvider(card.id)
    app.providers.refresh()
    IptvProvider.iptvErrors.remove(card.id)
    IptvProvider.channelCounts.remove(card.id)
    IptvProvider.loadedAt.remove(card.id)
    val iptvDir = app.filesDir.absolutePath + "/iptv/"
    // Files outside the app's iptv folder are never deleted.
    if (!url.startsWith(iptvDir)) return
    // Runs after removeProvider, so this only matches other providers sharing the same file.
    if (app.store.providers().any { it.url == url }) return
    if (Profiles.otherProfilesReference(app, url)) return

    withContext(Dispatchers.IO) { removePlaylistFile(url) }
}
