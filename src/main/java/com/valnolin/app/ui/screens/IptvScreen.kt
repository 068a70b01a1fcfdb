package com.valnolin.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope

import com.valnolin.app.HikariApp
import com.valnolin.app.data.MediaItem
import com.valnolin.app.data.MediaType
import com.valnolin.app.data.TileShapes
import com.valnolin.app.providers.IptvProvider
import com.valnolin.app.ui.IptvArt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads the playlist's groups on the IO dispatcher; without a playlist the list is empty.
internal suspend fun loadIptvGroups(playlist: IptvProvider?, groups: MutableState<List<IptvGroupTile>>) {
  if (playlist == null) {
    groups.value = emptyList()
    return
  }
  // Reading the playlist runs off the main thread; the list is replaced whole, never merged.
  groups.value = withContext(Dispatchers.IO) { readGroups(playlist) }
}

// Cycles the tile shape: poster -> square -> wide -> poster.
internal suspend fun saveIptvShape(app: HikariApp, shape: MutableState<String>) {
  // Normalizing first means an unknown or legacy value falls to the else branch and restarts the
  // cycle at poster.
  val current = TileShapes.normalize(shape.value)
  val next = when (current) {
    "poster" -> "square"
    "square" -> "wide"
    else -> "poster"
  }
  // Only the store is written; the shape state is not updated here.
  app.store.setIptvShape(next)
}

// Resolves the artwork for a group tile on the IO dispatcher.
internal suspend fun ProduceStateScope<String?>.loadGroupArt(providerId: String, g: IptvGroupTile, name: String) {
  value = withContext(Dispatchers.IO) {
    // The group is wrapped as a movie item so the shared artwork lookup can resolve it by catalog
    // id.
    IptvArt.tile(MediaItem(providerId, g.catalogId, g.name, MediaType.MOVIE, providerName = name))
  }
}
