package com.valnolin.app.ui.screens

import com.valnolin.app.HikariApp
import androidx.compose.runtime.MutableState
import com.valnolin.app.data.TileShapes

/** Cycle and persist the IPTV tile shape (poster → square → wide → poster). */
private suspend fun saveIptvShape(
    app: HikariApp,
    shapeState: MutableState<String>,
) {
    // Any value normalize does not map to poster or square falls back to poster, so unknown shapes
    // restart the cycle.
    val next = when (TileShapes.normalize(shapeState.value)) {
        "poster" -> "square"
        "square" -> "wide"
        else -> "poster"
    }
    // Only the store is written; shapeState itself is left unchanged here.
    app.store.setIptvShape(next)
}
