package com.valnolin.app.ui.screens

import com.valnolin.app.providers.IptvProvider

/** Load one chunk's cards one after another (caller supplies the IO dispatcher). */
internal suspend fun loadChunkCards(chunk: List<IptvProvider>): List<IptvCard> {
    // Cards come back in the same order as the chunk, since each provider is read in turn.
    return chunk.map { p -> readCard(p) }
}
