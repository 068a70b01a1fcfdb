/*
 * Tests whether a string is an http(s) URL with a host, and extracts the host; parse errors give
 * false or "".
 */
package com.valnolin.app.data

import java.net.URI

object NetworkStream {
    /** A full http(s) URL with a host. */
    fun isStreamLink(url: String): Boolean = runCatching {
        val uri = URI(url)
        (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrBlank()
    }.getOrDefault(false)

    fun hostOf(url: String): String = runCatching { URI(url).host }.getOrNull().orEmpty()
}
