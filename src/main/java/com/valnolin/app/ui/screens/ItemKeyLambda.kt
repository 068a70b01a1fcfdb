/*
 * One callable whose meaning is fixed by classId at construction: most ids cast the item to an
 * expected model type and return its key, while the span ids read the argument as a grid span
 * scope and return a span. An item of the wrong type throws ClassCastException.
 */
package com.valnolin.app.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.valnolin.app.data.LibraryCategory
import com.valnolin.app.data.MediaItem
import com.valnolin.app.data.Profiles
import com.valnolin.app.manga.MangaChapter
import com.valnolin.app.manga.MangaProgress
import com.valnolin.app.manga.MangaProvider
import com.valnolin.app.manga.MangaRecord
import com.valnolin.app.player.PlayerControl

// Item keys and full-line spans for the lazy lists and grids, picked by classId.
class ItemKeyLambda(private val classId: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (classId) {
        0 -> (item as IptvGroupTile).catalogId
        1 -> (item as IptvCard).id
        // Here the argument is the span scope, not an item, and maxLineSpan makes the cell fill
        // its whole row: for example, span 3 in a 3-column grid.
        2, 3, 4, 5, 9, 13, 14, 16, 17, 18, 19, 20, 22 -> {
            val scope = item as LazyGridItemSpanScope
            GridItemSpan(scope.maxLineSpan)
        }
        6 -> (item as MediaItem).uniqueId
        7 -> (item as LibraryCategory).name
        // The prefixes keep keys from different item kinds distinct when they share one list,
        // since lazy-list keys must be unique.
        8 -> {
            val id = (item as LibraryCategory).id
            "chip-$id"
        }
        10 -> {
            val url = (item as MangaChapter).url
            "ch-$url"
        }
        11 -> {
            val p = item as String
            "g-$p"
        }
        12 -> (item as MangaProvider).config.id
        15 -> {
            val key = (item as MangaRecord).key
            "lib-$key"
        }
        21 -> {
            val uniqueId = (item as MediaItem).uniqueId
            "res-$uniqueId"
        }
        23 -> {
            val mangaKey = (item as MangaProgress).mangaKey
            "prog-$mangaKey"
        }
        24 -> {
            val key = (item as MangaRecord).key
            "my-lib-$key"
        }
        25 -> {
            val mangaKey = (item as MangaProgress).mangaKey
            "my-prog-$mangaKey"
        }
        26 -> (item as Pair<*, *>).first
        27 -> (item as PlayerControl).label
        28 -> (item as PlayerControl).key
        else -> (item as Profiles.Profile).id
    }
}
