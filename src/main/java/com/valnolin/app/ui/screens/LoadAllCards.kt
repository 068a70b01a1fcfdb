/*
 * Reads cards on the IO dispatcher three playlists at a time, publishing the growing list after
 * each chunk while readingState is true.
 */
package com.valnolin.app.ui.screens

import androidx.compose.runtime.MutableState
import com.valnolin.app.providers.IptvProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Read the playlists in chunks of 3, delivering cards in batches. */
internal suspend fun loadAllCards(
    playlists: List<IptvProvider>,
    cardsState: MutableState<List<IptvCard>>,
    readingState: MutableState<Boolean>,
) {
    if (playlists.isEmpty()) {
        cardsState.value = emptyList()
        return
    }
    readingState.value = true
    val all = ArrayList<IptvCard>(playlists.size)
    playlists.chunked(3).forEach { chunk ->
        val loaded = withContext(Dispatchers.IO) { loadChunkCards(chunk) }
        all += loaded
        // Published as a new copy each time; for example, 7 playlists yield lists of 3, 6, then 7
        // cards.
        cardsState.value = all.toList()
    }
    readingState.value = false
}
