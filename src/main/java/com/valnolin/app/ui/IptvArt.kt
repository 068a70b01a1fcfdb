package com.valnolin.app.ui

import com.valnolin.app.HikariApp
import com.valnolin.app.data.MediaItem
import com.valnolin.app.providers.IptvProvider

object IptvArt {
    /** A group's artwork: the logo of the first channel in the group whose catalog id is [item]'s id. */
    fun tile(item: MediaItem): String? {
        // The providers are reached through HikariApp.instance, so no Context is needed; an id
        // with no matching IPTV provider gives null.
        val playlist = HikariApp.instance.providers.all
            .firstOrNull { it.config.id == item.providerId } as? IptvProvider ?: return null
        // Reading channels may start the playlist's first read, network included, on the calling
        // thread. The result is null when the group has no channel or its first channel has no
        // logo.
        return playlist.channels.firstOrNull { it.group == item.id }?.logo
    }
}
